/*
 * Binds the ar_monitor_glucosedata, ar_monitor_singleday, ar_monitor_overlapdiagram,
 * ar_monitor_effectdiagram and ar_monitor_fenxi views to the activity's single onViewClicked
 * method, which is handed the clicked view to decide what to do. The constructor looks them up
 * under the given root in that order, stores each one and adds a debounced listener. unbind clears
 * all five and may run only once, after which target is null.
 */
package com.pelnefen.android.bloodsugar.activity.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class LongTermMonitoringActivity_ViewBinding implements Unbinder {
  private LongTermMonitoringActivity target;

  private View viewGlucoseData;

  private View viewSingleDay;

  private View viewOverlapDiagram;

  private View viewEffectDiagram;

  private View viewFenxi;

  public LongTermMonitoringActivity_ViewBinding(LongTermMonitoringActivity target) {
    // When only the activity is given, the decor view becomes the root, so call this after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public LongTermMonitoringActivity_ViewBinding(final LongTermMonitoringActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the bound handler in the exception findRequiredView throws when the id
    // is absent. A failure partway, for example at ar_monitor_effectdiagram, leaves the three
    // views before it wired.
    view = Utils.findRequiredView(source, R.id.ar_monitor_glucosedata, "method 'onViewClicked'");
    viewGlucoseData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_monitor_singleday, "method 'onViewClicked'");
    viewSingleDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_monitor_overlapdiagram, "method 'onViewClicked'");
    viewOverlapDiagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_monitor_effectdiagram, "method 'onViewClicked'");
    viewEffectDiagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_monitor_fenxi, "method 'onViewClicked'");
    viewFenxi = view;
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
    // target is set to null before the views, so a second call fails at the check without touching
    // fields that are already cleared.
    target = null;

    viewGlucoseData.setOnClickListener(null);
    viewGlucoseData = null;
    viewSingleDay.setOnClickListener(null);
    viewSingleDay = null;
    viewOverlapDiagram.setOnClickListener(null);
    viewOverlapDiagram = null;
    viewEffectDiagram.setOnClickListener(null);
    viewEffectDiagram = null;
    viewFenxi.setOnClickListener(null);
    viewFenxi = null;
  }
}
