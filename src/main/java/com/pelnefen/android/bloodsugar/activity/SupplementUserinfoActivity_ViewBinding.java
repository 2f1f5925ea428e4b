/*
 * Wires three views of the activity's layout (layout_age, layout_sex and bt_submit) so that clicks
 * on any of them reach the activity's one onViewClicked handler. The two-argument constructor
 * looks up each view under a root, keeps a reference to it and attaches a debouncing listener.
 * unbind reverses this and works only once.
 */
package com.pelnefen.android.bloodsugar.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class SupplementUserinfoActivity_ViewBinding implements Unbinder {
  private SupplementUserinfoActivity target;

  private View view2131296772;

  private View view2131296629;

  private View view2131296482;

  public SupplementUserinfoActivity_ViewBinding(SupplementUserinfoActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SupplementUserinfoActivity_ViewBinding(final SupplementUserinfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.layout_age, "method 'onViewClicked'");
    view2131296772 = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onViewClicked'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their hidden references to the activity.
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
