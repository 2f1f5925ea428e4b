/*
 * Gives the rl_back_button, ar_aOe_time, bt_aOe_preservation and ar_aOe_foodClass views of this
 * activity's layout a debounced click listener that calls onViewClicked with the clicked view, so
 * one method handles all four. The constructor sets up the links and unbind removes them. unbind
 * throws if it is called a second time.
 */
package com.pelnefen.android.bloodsugar.activity.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class AddorEditSgValueSgActivity_ViewBinding implements Unbinder {
  private AddorEditSgValueSgActivity target;

  private View viewBackButton;

  private View viewTime;

  private View viewPreservation;

  private View viewFoodClass;

  public AddorEditSgValueSgActivity_ViewBinding(AddorEditSgValueSgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and each required lookup throws an
   * IllegalStateException if its id is not found beneath it.
   */
  public AddorEditSgValueSgActivity_ViewBinding(final AddorEditSgValueSgActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    viewBackButton = view;
    // The anonymous listener captures the target parameter, not the field, so it keeps calling the
    // activity until unbind removes it.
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
    // Set to null first so that a repeated call trips the check above.
    target = null;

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
