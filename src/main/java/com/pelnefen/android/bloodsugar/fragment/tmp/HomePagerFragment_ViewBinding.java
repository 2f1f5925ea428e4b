/*
 * Connects nine views of the home pager layout to one click handler. Each view that is found gets
 * a debouncing listener that passes the clicked view to the fragment's onViewClicked, so that
 * method has to tell the views apart. The constructor needs a source that already holds every
 * listed id. unbind then undoes the wiring in the same order, and a second call fails.
 */
package com.pelnefen.android.bloodsugar.fragment.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class HomePagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the only guard against unbinding
   * twice.
   */
  private HomePagerFragment target;

  /**
   * This field and the eight View fields below exist only so that unbind can reach each view again
   * and remove its listener.
   */
  private View viewEndWear;

  private View viewHideNumber;

  private View viewHistoricalRecords;

  private View viewIndex;

  private View viewAnalysis;

  private View viewReferenceSetting;

  private View viewGuardian;

  private View viewSg;

  private View viewRecordEvents;

  public HomePagerFragment_ViewBinding(final HomePagerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when its id is missing from source. Binding then
    // stops at that point: the earlier views are already wired, and no Unbinder is returned.
    view = Utils.findRequiredView(source, R.id.bt_homepager_endWear, "method 'onViewClicked'");
    viewEndWear = view;
    // DebouncingOnClickListener drops taps that follow a handled tap too quickly, so a quick
    // double tap reaches onViewClicked once. The listener calls the captured constructor
    // parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_homepager_hide_number, "method 'onViewClicked'");
    viewHideNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_homepager_historicalrecords, "method 'onViewClicked'");
    viewHistoricalRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_homepager_index, "method 'onViewClicked'");
    viewIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_homepager_analysis, "method 'onViewClicked'");
    viewAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_homepager2_referenceSetting, "method 'onViewClicked'");
    viewReferenceSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_guardian, "method 'onViewClicked'");
    viewGuardian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homepager_sg, "method 'onViewClicked'");
    viewSg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_homepager2_recordEvents, "method 'onViewClicked'");
    viewRecordEvents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is set to null first, a repeated call reaches this throw instead of touching
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners must be cleared because each anonymous listener keeps the fragment through the
    // captured parameter. Nulling the target field alone would leave the views holding a reference
    // to the fragment.
    viewEndWear.setOnClickListener(null);
    viewEndWear = null;
    viewHideNumber.setOnClickListener(null);
    viewHideNumber = null;
    viewHistoricalRecords.setOnClickListener(null);
    viewHistoricalRecords = null;
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewAnalysis.setOnClickListener(null);
    viewAnalysis = null;
    viewReferenceSetting.setOnClickListener(null);
    viewReferenceSetting = null;
    viewGuardian.setOnClickListener(null);
    viewGuardian = null;
    viewSg.setOnClickListener(null);
    viewSg = null;
    viewRecordEvents.setOnClickListener(null);
    viewRecordEvents = null;
  }
}
