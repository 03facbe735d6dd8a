/*
 * Binds the add-card screen's web view, info text, progress bar and root layout into an
 * AddCardActivity after the toolbar superclass binder has bound its own views, and clears those
 * same four fields on unbind so the activity keeps no view references.
 */
package com.ixtevex.oper;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // layout missing any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.init_info, "field 'initInfo'");
    target.initInfo = finder.castView(view, R.id.init_info, "field 'initInfo'");
    view = finder.findRequiredView(source, R.id.card_progress_bar, "field 'cardProgressBar'");
    target.cardProgressBar = finder.castView(view, R.id.card_progress_bar, "field 'cardProgressBar'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
    target.initInfo = null;
    target.cardProgressBar = null;
    target.screen = null;
  }
}
