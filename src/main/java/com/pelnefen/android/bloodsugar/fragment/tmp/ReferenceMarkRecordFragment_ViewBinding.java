/*
 * Binds nine views of the fragment's layout to a single handler, onViewClicked, and releases them
 * again. The constructor walks the ids in a fixed order, stores each view it finds in its field
 * and attaches a debouncing listener that passes the clicked view on. unbind reverses this for
 * every field. The binding is live while target is set and released after unbind, and unbind is
 * allowed only while it is live.
 */
package com.pelnefen.android.bloodsugar.fragment.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class ReferenceMarkRecordFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this field, not the constructor parameter captured by the listeners, to null to
   * record that the binding has been released.
   */
  private ReferenceMarkRecordFragment target;

  /**
   * This field and the eight View fields after it hold each looked-up view between construction
   * and unbind.
   */
  private View viewReferenceAdd;

  private View viewReferenceEdit;

  private View viewReferenceHistory;

  private View viewReferenceRemind;

  private View viewReferenceAddSg;

  private View viewReferenceEditSg;

  private View viewReferenceHistorySg;

  private View viewHighSg;

  private View viewLowSg;

  /**
   * source must be an inflated root that contains all nine ids. A single missing id throws
   * IllegalStateException and stops construction partway, with the earlier views already carrying
   * listeners.
   */
  public ReferenceMarkRecordFragment_ViewBinding(final ReferenceMarkRecordFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ar_reference_add, "method 'onViewClicked'");
    viewReferenceAdd = view;
    // Because the listener calls target.onViewClicked(clicked), the handler must branch on the
    // view it is given, for example its id, to act differently for each view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_edit, "method 'onViewClicked'");
    viewReferenceEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_history, "method 'onViewClicked'");
    viewReferenceHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_remind, "method 'onViewClicked'");
    viewReferenceRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_add_sg, "method 'onViewClicked'");
    viewReferenceAddSg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_edit_sg, "method 'onViewClicked'");
    viewReferenceEditSg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_reference_history_sg, "method 'onViewClicked'");
    viewReferenceHistorySg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last two views follow the same pattern. Adding a view needs a new field, a lookup with a
    // listener here and a matching release in unbind; without the release, its listener would
    // outlive the binding.
    view = Utils.findRequiredView(source, R.id.ar_highSg, "method 'onViewClicked'");
    viewHighSg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_lowSg, "method 'onViewClicked'");
    viewLowSg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of reaching the field dereferences below, which would
    // hit null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the link from the view to the fragment that the listener
    // holds.
    viewReferenceAdd.setOnClickListener(null);
    viewReferenceAdd = null;
    viewReferenceEdit.setOnClickListener(null);
    viewReferenceEdit = null;
    viewReferenceHistory.setOnClickListener(null);
    viewReferenceHistory = null;
    viewReferenceRemind.setOnClickListener(null);
    viewReferenceRemind = null;
    viewReferenceAddSg.setOnClickListener(null);
    viewReferenceAddSg = null;
    viewReferenceEditSg.setOnClickListener(null);
    viewReferenceEditSg = null;
    viewReferenceHistorySg.setOnClickListener(null);
    viewReferenceHistorySg = null;
    viewHighSg.setOnClickListener(null);
    viewHighSg = null;
    viewLowSg.setOnClickListener(null);
    viewLowSg = null;
  }
}
