/*
 * FIVE to TWENTY carry fractions 0.05 to 0.2; OTHER carries -1 instead.
 */
package com.ixtevex.oper.domain;

public enum TipValue {
    FIVE(0.05F), TEN(0.1F), FIFTEEN(0.15F), TWENTY(0.2F), OTHER(-1);

    private float value;

    TipValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
