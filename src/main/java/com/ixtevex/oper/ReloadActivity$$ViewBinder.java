/*
 * Binds ReloadActivity's keypad screen after the ToolbarActivity binder has run. The amount label,
 * the reload button and the delete button are stored in fields, and the reload and delete buttons
 * forward clicks to onReload and onDelete. The ten digit buttons are never stored; each one only
 * gets a listener that casts the clicked view to Button and passes it to onDigit. unbind clears
 * just the three stored fields.
 */
package com.ixtevex.oper;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ReloadActivity$$ViewBinder<T extends com.ixtevex.oper.ReloadActivity> extends com.ixtevex.oper.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amountTextView'");
    target.amountTextView = finder.castView(view, R.id.amount, "field 'amountTextView'");
    view = finder.findRequiredView(source, R.id.reload_button, "field 'reloadButton' and method 'onReload'");
    target.reloadButton = finder.castView(view, R.id.reload_button, "field 'reloadButton'");
    // The debouncing listener ignores a click that arrives before its posted re-enable has run, so
    // a quick double tap on reload reaches onReload only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onReload();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteButton' and method 'onDelete'");
    target.deleteButton = finder.castView(view, R.id.delete, "field 'deleteButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDelete();
      }
    });
    // The zero button has no field, but findRequiredView still runs on it, so a layout without it
    // fails at bind time with the "method 'onDigit'" description.
    view = finder.findRequiredView(source, R.id.zero, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // castParam turns the listener's View argument into the Button that onDigit expects. If
        // the view is not a Button, it fails with a message naming doClick and onDigit, argument 0
        // of each.
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    // The other nine digit blocks repeat the zero block and only the id changes. Each button gets
    // its own listener object, but all of them call the same onDigit, which reads the digit from
    // the button's own text.
    view = finder.findRequiredView(source, R.id.one, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.two, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.three, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.four, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.five, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.six, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.seven, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.eight, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.nine, "method 'onDigit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDigit(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
  }

  /**
   * Clears the three fields that bind stored, after the toolbar fields. The click listeners set in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.amountTextView = null;
    target.reloadButton = null;
    target.deleteButton = null;
  }
}
