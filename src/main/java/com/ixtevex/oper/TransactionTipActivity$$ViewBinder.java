/*
 * Binds the preset-tip screen onto a TransactionTipActivity after the toolbar binder has run. Text
 * views, the progress bar, two layouts and the other-tip button are stored as fields. The four
 * percent buttons each get a listener that forwards to onChangeTipAmountButton, and they are also
 * gathered into tipButtons. The set and cancel buttons only get listeners that call the activity's
 * methods, which take no arguments.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TransactionTipActivity$$ViewBinder<T extends TransactionTipActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tip, "field 'tipTextView'");
    target.tipTextView = finder.<TextView>castView(view, R.id.tip, "field 'tipTextView'");
    view = finder.findRequiredView(source, R.id.transaction_tip_amount, "field 'transactionTipAmountTextView'");
    target.transactionTipAmountTextView = finder.<TextView>castView(view, R.id.transaction_tip_amount, "field 'transactionTipAmountTextView'");
    // This single view is both the stored otherTipButton and the button whose tap opens the
    // other-tip screen.
    view = finder.findRequiredView(source, R.id.other_button, "field 'otherTipButton' and method 'onOtherTipButton'");
    target.otherTipButton = finder.<Button>castView(view, R.id.other_button, "field 'otherTipButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOtherTipButton();
      }
    });
    view = finder.findRequiredView(source, R.id.transaction_tip_progress_bar, "field 'transactionTipProgressBar'");
    target.transactionTipProgressBar = finder.<ProgressBar>castView(view, R.id.transaction_tip_progress_bar, "field 'transactionTipProgressBar'");
    view = finder.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
    target.tipLayout = view;
    // The root layout is kept as a field because the activity anchors its error snackbars on it.
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screen'");
    target.screen = view;
    // The percent buttons are looked up again for tipButtons below, and the same views are
    // returned both times.
    view = finder.findRequiredView(source, R.id.five_percent_button, "method 'onChangeTipAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeTipAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeTipAmountButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ten_percent_button, "method 'onChangeTipAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeTipAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeTipAmountButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fifteen_percent_button, "method 'onChangeTipAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeTipAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeTipAmountButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.twenty_percent_button, "method 'onChangeTipAmountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeTipAmountButton(finder.<Button>castParam(p0, "doClick", 0, "onChangeTipAmountButton", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.set_button, "method 'onSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSet();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The list order is five, ten, fifteen, twenty, and showTip picks the selected button by these
    // positions 0 to 3, so reordering the ids changes which button is highlighted.
    target.tipButtons = ButterKnife.Finder.listOf(
        finder.<Button>findRequiredView(source, R.id.five_percent_button, "field 'tipButtons'"),
        finder.<Button>findRequiredView(source, R.id.ten_percent_button, "field 'tipButtons'"),
        finder.<Button>findRequiredView(source, R.id.fifteen_percent_button, "field 'tipButtons'"),
        finder.<Button>findRequiredView(source, R.id.twenty_percent_button, "field 'tipButtons'")
    );
  }

  /**
   * Clears every field from bind, including the button list, and super then clears the toolbar
   * fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tipTextView = null;
    target.transactionTipAmountTextView = null;
    target.otherTipButton = null;
    target.transactionTipProgressBar = null;
    target.tipLayout = null;
    target.screen = null;
    target.tipButtons = null;
  }
}
