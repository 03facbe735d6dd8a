/*
 * Binds the tip-entry screen's views and click handlers onto a TipActivity, after the toolbar
 * binder has bound the shared toolbar views. Each required lookup fails with the given description
 * if the layout lacks that id, so the layout and the activity's annotated fields must stay in
 * step. The amount text, set button and delete button are stored as fields. The ten digit buttons
 * and the cancel button get click listeners only. Every listener is a debouncing wrapper, so rapid
 * repeated taps do not stack calls into the activity.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TipActivity$$ViewBinder<T extends TipActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the toolbar and optional header fields are set before this screen's own views
    // are looked up.
    super.bind(finder, target, source);

    View view;
    // The description string is used only to name the field in the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.amount, "field 'amountTextView'");
    target.amountTextView = finder.castView(view, R.id.amount, "field 'amountTextView'");
    // The same set_button view is both stored in the field and given the listener below, so one
    // lookup covers both.
    view = finder.findRequiredView(source, R.id.set_button, "field 'setButton' and method 'onSet'");
    target.setButton = finder.castView(view, R.id.set_button, "field 'setButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through because onSet declares a View parameter.
        target.onSet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteButton' and method 'onDelete'");
    target.deleteButton = finder.castView(view, R.id.delete, "field 'deleteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDelete();
      }
    });
    // The zero through nine buttons each get their own listener, and all of them forward to
    // onDigit. castParam casts the clicked view to Button so that onDigit can read the button's
    // label as the digit.
    view = finder.findRequiredView(source, R.id.zero, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.one, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.two, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.three, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.four, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.five, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.six, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.seven, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.eight, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.nine, "method 'onDigit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDigit(finder.<Button>castParam(p0, "doClick", 0, "onDigit", 0));
      }
    });
    // The cancel button is not kept in a field and is reachable only through this listener.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  /**
   * Clears only the three fields bound here, while super clears the toolbar fields. The click
   * listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.amountTextView = null;
    target.setButton = null;
    target.deleteButton = null;
  }
}
