/*
 * Support form contract: a result text, a submit toggle and a separate error for the content.
 */
package com.ixtevex.oper.view;

public interface SupportView extends ProgressView, ErrorView {

    void showResults(String message);

    void enableSubmitButton(boolean enable);

    void showContentError(String message);
}
