/*
 * Binds the rl_back_button, ar_aOe_time, bt_aOe_preservation and ar_aOe_foodClass views of the
 * activity's layout to one handler, onViewClicked, which receives the clicked view. The
 * constructor looks up each view, stores it in a field and gives it a debouncing listener. unbind,
 * which may run only once, reverses that for each field.
 */
package com.pelnefen.android.bloodsugar.activity.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class AddorEditSgValueActivity_ViewBinding implements Unbinder {
  private AddorEditSgValueActivity target;

  private View viewBackButton;

  private View viewTime;

  private View viewPreservation;

  private View viewFoodClass;

  public AddorEditSgValueActivity_ViewBinding(AddorEditSgValueActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AddorEditSgValueActivity_ViewBinding(final AddorEditSgValueActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, so a missing later id throws with the earlier views already
    // wired. For example, a missing ar_aOe_foodClass leaves three listeners set.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_aOe_time, "method 'onViewClicked'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_aOe_preservation, "method 'onViewClicked'");
    viewPreservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_aOe_foodClass, "method 'onViewClicked'");
    viewFoodClass = view;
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

    // Each field is released only after its listener is cleared, because the listener captures the
    // activity.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewPreservation.setOnClickListener(null);
    viewPreservation = null;
    viewFoodClass.setOnClickListener(null);
    viewFoodClass = null;
  }
}
