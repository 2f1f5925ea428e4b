/*
 * Connects the five views rl_hp_one through rl_hp_five to the activity's onViewClicked, passing
 * along the clicked view so the handler can tell which one was tapped. In the constructor each
 * view is found under the root, kept in its own field and given a debounced listener. unbind
 * removes all five listeners and references and rejects a second call.
 */
package com.pelnefen.android.bloodsugar.activity.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class HomePager2Activity_ViewBinding implements Unbinder {
  private HomePager2Activity target;

  private View viewHpOne;

  private View viewHpTwo;

  private View viewHpThree;

  private View viewHpFour;

  private View viewHpFive;

  public HomePager2Activity_ViewBinding(HomePager2Activity target) {
    // Binding against the decor view requires the layout to be set first, or the first lookup,
    // rl_hp_one, throws.
    this(target, target.getWindow().getDecorView());
  }

  public HomePager2Activity_ViewBinding(final HomePager2Activity target, View source) {
    this.target = target;

    View view;
    // Views are bound in order from one to five. If, say, rl_hp_four is missing, the exception
    // leaves rl_hp_one to rl_hp_three already wired.
    view = Utils.findRequiredView(source, R.id.rl_hp_one, "method 'onViewClicked'");
    viewHpOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hp_two, "method 'onViewClicked'");
    viewHpTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hp_three, "method 'onViewClicked'");
    viewHpThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hp_four, "method 'onViewClicked'");
    viewHpFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hp_five, "method 'onViewClicked'");
    viewHpFive = view;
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

    // Each listener must be removed because it captures the activity; dropping only the field
    // would leave the view calling into it.
    viewHpOne.setOnClickListener(null);
    viewHpOne = null;
    viewHpTwo.setOnClickListener(null);
    viewHpTwo = null;
    viewHpThree.setOnClickListener(null);
    viewHpThree = null;
    viewHpFour.setOnClickListener(null);
    viewHpFour = null;
    viewHpFive.setOnClickListener(null);
    viewHpFive = null;
  }
}
