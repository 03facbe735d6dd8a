/*
 * Wraps a result string array and offers getResults to merge it into one string.
 */
package com.ixtevex.oper.api.response;

public class SupportResponse {

    private String[] result;

    public String[] getResult() {
        return result;
    }

    /**
     * Appends the entries back to back with no separator: {"Sent", "!"} gives "Sent!". result must
     * be set beforehand.
     */
    public String getResults() {
        StringBuilder resultBuilder = new StringBuilder();
        for (String r : result) {
            resultBuilder.append(r);
        }
        return resultBuilder.toString();
    }

    public void setResult(String[] result) {
        this.result = result;
    }
}
