/*
 * Binds the add_jianhuren and add_bei_jianhuren views to the activity's shared onViewClicked
 * handler, which gets the clicked view so it can tell the two apart. The constructor wires them in
 * order, and unbind, allowed once, detaches both.
 */
package com.pelnefen.android.bloodsugar.activity.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class AddJhAndBjhActivity_ViewBinding implements Unbinder {
  private AddJhAndBjhActivity target;

  private View viewAddJianhuren;

  private View viewAddBeiJianhuren;

  public AddJhAndBjhActivity_ViewBinding(AddJhAndBjhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddJhAndBjhActivity_ViewBinding(final AddJhAndBjhActivity target, View source) {
    this.target = target;

    View view;
    // If add_jianhuren is absent, this throws before anything is wired, so a failed constructor
    // leaves no listener set. If only add_bei_jianhuren is missing, the first listener stays
    // attached.
    view = Utils.findRequiredView(source, R.id.add_jianhuren, "method 'onViewClicked'");
    viewAddJianhuren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bei_jianhuren, "method 'onViewClicked'");
    viewAddBeiJianhuren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag: it stays non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddJianhuren.setOnClickListener(null);
    viewAddJianhuren = null;
    viewAddBeiJianhuren.setOnClickListener(null);
    viewAddBeiJianhuren = null;
  }
}
