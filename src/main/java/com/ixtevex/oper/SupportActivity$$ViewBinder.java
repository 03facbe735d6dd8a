/*
 * Binds the support screen's submit button, message field, results text, progress bar and root
 * layout to SupportActivity, on top of the parent binder's fields, and wires two click handlers.
 * unbind clears the five fields it set, after the parent clears its own.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SupportActivity$$ViewBinder<T extends SupportActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The debounced listener means rapid taps call submit once.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'submit'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.support_text, "field 'supportText'");
    target.supportText = finder.castView(view, R.id.support_text, "field 'supportText'");
    view = finder.findRequiredView(source, R.id.results, "field 'resultsTextView'");
    target.resultsTextView = finder.castView(view, R.id.results, "field 'resultsTextView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // The root layout is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // This view is looked up only for its click, so no field is set and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.customer_line_support_number, "method 'callCustomerSupportLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callCustomerSupportLine();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.submitButton = null;
    target.supportText = null;
    target.resultsTextView = null;
    target.progressBar = null;
    target.screen = null;
  }
}
