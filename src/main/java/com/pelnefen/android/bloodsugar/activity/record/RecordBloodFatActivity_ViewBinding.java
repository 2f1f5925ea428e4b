/*
 * Connects the submit button in the activity's layout to the activity's onViewClicked handler and
 * removes that link on unbind. The constructor finds and wires the view, and unbind can run only
 * once.
 */
package com.pelnefen.android.bloodsugar.activity.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class RecordBloodFatActivity_ViewBinding implements Unbinder {
  private RecordBloodFatActivity target;

  private View viewBtnSubmit;

  public RecordBloodFatActivity_ViewBinding(RecordBloodFatActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public RecordBloodFatActivity_ViewBinding(final RecordBloodFatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener holds the constructor's target parameter, so removing it is what stops further
    // callbacks.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
