/*
 * Sends clicks on the submit button and the layout_micro view to the activity's single
 * onViewClicked method, which tells them apart by the view it receives. The constructor looks up
 * both views and keeps them in fields so that unbind, allowed once, can detach their listeners.
 */
package com.pelnefen.android.bloodsugar.activity.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class RecordMicroalbuminuriaActivity_ViewBinding implements Unbinder {
  private RecordMicroalbuminuriaActivity target;

  private View viewBtnSubmit;

  private View viewLayoutMicro;

  public RecordMicroalbuminuriaActivity_ViewBinding(RecordMicroalbuminuriaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordMicroalbuminuriaActivity_ViewBinding(final RecordMicroalbuminuriaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_micro, "method 'onViewClicked'");
    viewLayoutMicro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call fail here instead of touching views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLayoutMicro.setOnClickListener(null);
    viewLayoutMicro = null;
  }
}
