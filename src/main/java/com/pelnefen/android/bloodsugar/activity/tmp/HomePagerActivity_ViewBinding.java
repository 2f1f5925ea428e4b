/*
 * Wires the bt_startWear button to the activity's onViewClicked handler with a debounced listener,
 * and lets unbind remove it again, once only.
 */
package com.pelnefen.android.bloodsugar.activity.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class HomePagerActivity_ViewBinding implements Unbinder {
  private HomePagerActivity target;

  private View viewStartWear;

  public HomePagerActivity_ViewBinding(HomePagerActivity target) {
    // Searches the window's decor view, so the activity must have its layout set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomePagerActivity_ViewBinding(final HomePagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_startWear, "method 'onViewClicked'");
    viewStartWear = view;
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

    // Clearing the listener stops the view from calling into the activity after unbind.
    viewStartWear.setOnClickListener(null);
    viewStartWear = null;
  }
}
