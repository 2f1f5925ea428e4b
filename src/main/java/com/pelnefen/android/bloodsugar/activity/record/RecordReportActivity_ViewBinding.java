/*
 * Wires the submit button to the activity's onViewClicked handler and offers unbind to remove that
 * link. The view reference is kept only so unbind can clear its listener.
 */
package com.pelnefen.android.bloodsugar.activity.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class RecordReportActivity_ViewBinding implements Unbinder {
  private RecordReportActivity target;

  private View viewBtnSubmit;

  public RecordReportActivity_ViewBinding(RecordReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordReportActivity_ViewBinding(final RecordReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    // The debouncing listener filters rapid repeat clicks before it forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
