/*
 * Holds an amount typed digit by digit as a string of cents without leading zeros, and renders it
 * as a zero-padded digit string, a dollar string with commas, or a float. setAmount refills the
 * same buffer from a float.
 */
package com.ixtevex.oper.service;

public class AmountFormatter {

    private static final String ZERO = "000";
    private StringBuffer amountBuffer = new StringBuffer();

    public void addDigit(String digit) {
        // A leading "0" is skipped, so typing 0, 0, 5 stores "5".
        if (amountBuffer.length() != 0 || !"0".equals(digit)) {
            amountBuffer.append(digit);
        }
    }

    public void removeDigit() {
        if (amountBuffer.length() > 0) {
            amountBuffer.deleteCharAt(amountBuffer.length() - 1);
        }
    }

    public String getAmount() {
        String result;
        StringBuffer tmpBuffer = new StringBuffer(amountBuffer.toString());
        // Pads to at least three digits so the dot can sit before the last two: empty gives "000",
        // "5" gives "005", "45" gives "045".
        if (amountBuffer.length() == 0) {
            result = ZERO;
        } else {
            if (amountBuffer.length() == 1) {
                tmpBuffer.insert(0, "00");
            } else if (amountBuffer.length() == 2) {
                tmpBuffer.insert(0, "0");
            }
            result = tmpBuffer.toString();
        }
        return result;
    }

    public String getFormatedAmount() {
        StringBuffer tmpBuffer = new StringBuffer(getAmount());
        tmpBuffer.insert(tmpBuffer.length() - 2, ".");
        // Commas go every third digit left of the dot: "1234567" becomes "12345.67", and i = 2
        // turns it into "12,345.67".
        for (int i = tmpBuffer.length() - 6; i > 0; i -= 3) {
            tmpBuffer.insert(i, ",");
        }
        tmpBuffer.insert(0, "$");
        return tmpBuffer.toString();
    }

    public float getFloatAmount() {
        StringBuilder builder = new StringBuilder(getAmount());
        builder.insert(getAmount().length() - 2, '.');
        return Float.parseFloat(builder.toString());
    }

    public void setAmount(float amount) {
        amountBuffer.setLength(0);
        // Removing both '.' and ',' drops the decimal separator of any default locale; 0.05
        // becomes "005", which the two checks below cut to "5".
        String stringAmount = String.format("%.2f", amount).replace(".", "").replace(",", "");
        if (stringAmount.startsWith("0")) {
            stringAmount = stringAmount.substring(1);
        }
        if (stringAmount.startsWith("0")) {
            stringAmount = stringAmount.substring(1);
        }
        amountBuffer.append(stringAmount);
    }
}
