/*
 * Links the rl_back_button view and the ar_reference_sgValue, ar_reference_timeSettings and
 * ar_reference_referenceSettings views to the activity's onViewClicked handler, which branches on
 * the view it receives. The constructor finds each view under the given root, keeps it in a field
 * and attaches a debounced listener. unbind clears all four listeners and fields and may be called
 * only once.
 */
package com.pelnefen.android.bloodsugar.activity.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class GlycemicReferenceSettingActivity_ViewBinding implements Unbinder {
  private GlycemicReferenceSettingActivity target;

  private View viewBackButton;

  private View viewSgValue;

  private View viewTimeSettings;

  private View viewReferenceSettings;

  public GlycemicReferenceSettingActivity_ViewBinding(GlycemicReferenceSettingActivity target) {
    // Defaults the root to the window's decor view, which holds the content only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public GlycemicReferenceSettingActivity_ViewBinding(final GlycemicReferenceSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    viewBackButton = view;
    // Debouncing filters rapid repeat taps, so not every one of them reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_sgValue, "method 'onViewClicked'");
    viewSgValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_timeSettings, "method 'onViewClicked'");
    viewTimeSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_referenceSettings, "method 'onViewClicked'");
    viewReferenceSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call because target is set to null on the first, and the views are
    // cleared only after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewSgValue.setOnClickListener(null);
    viewSgValue = null;
    viewTimeSettings.setOnClickListener(null);
    viewTimeSettings = null;
    viewReferenceSettings.setOnClickListener(null);
    viewReferenceSettings = null;
  }
}
