/*
 * Sends clicks from the submit button and the layout_urine view to the activity's onViewClicked,
 * one handler for both, which receives the clicked view to branch on. The constructor binds both
 * views in order, and unbind, usable once, removes both listeners and drops the references.
 */
package com.pelnefen.android.bloodsugar.activity.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class RecordUrineActivity_ViewBinding implements Unbinder {
  private RecordUrineActivity target;

  private View viewBtnSubmit;

  private View viewLayoutUrine;

  public RecordUrineActivity_ViewBinding(RecordUrineActivity target) {
    // The one-argument form binds against the window's decor view, so call it after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordUrineActivity_ViewBinding(final RecordUrineActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.layout_urine, "method 'onViewClicked'");
    viewLayoutUrine = view;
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

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    // If the listener were not removed, the view would keep the activity reachable through the
    // anonymous listener.
    viewLayoutUrine.setOnClickListener(null);
    viewLayoutUrine = null;
  }
}
