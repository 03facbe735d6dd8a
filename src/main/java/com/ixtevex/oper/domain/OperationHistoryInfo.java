/*
 * Wraps a list of OperationHistory records, held as given and null until set.
 */
package com.ixtevex.oper.domain;

import java.util.List;

public class OperationHistoryInfo {
    private List<OperationHistory> operations;

    public List<OperationHistory> getOperations() {
        return operations;
    }

    public void setOperations(List<OperationHistory> operations) {
        this.operations = operations;
    }
}
