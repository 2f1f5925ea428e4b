/*
 * Wires four views of the dialog's layout so that a click on any of them calls the fragment's
 * onViewClicked with the clicked view, and later detaches them again. The constructor looks up
 * each view in source and installs a debouncing listener on it. unbind clears those listeners,
 * drops the references and may run only once per binding.
 */
package com.pelnefen.android.bloodsugar.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class HomeMsgDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeMsgDialogFragment target;

  /**
   * Held only so unbind can remove the listener installed on this view.
   */
  private View viewIvClose;

  private View viewBtnTxtPhotoDetail;

  private View viewBtnTxtDetail;

  private View viewIvPhotoPic;

  public HomeMsgDialogFragment_ViewBinding(final HomeMsgDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the id and this description, if source
    // has no such view. The layout must therefore contain all four ids before this constructor
    // runs.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_txt_photo_detail, "method 'onViewClicked'");
    viewBtnTxtPhotoDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_txt_detail, "method 'onViewClicked'");
    viewBtnTxtDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_pic, "method 'onViewClicked'");
    viewIvPhotoPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtnTxtPhotoDetail.setOnClickListener(null);
    viewBtnTxtPhotoDetail = null;
    viewBtnTxtDetail.setOnClickListener(null);
    viewBtnTxtDetail = null;
    viewIvPhotoPic.setOnClickListener(null);
    viewIvPhotoPic = null;
  }
}
