/*
 * Binds six views of the fragment's layout to its onViewClicked handler through debouncing click
 * listeners, and removes those listeners on unbind. Construction needs a source that holds all six
 * ids. unbind is valid once, and after it the fragment no longer receives these clicks.
 */
package com.pelnefen.android.bloodsugar.fragment.tmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnefen.android.bloodsugar.R;

public final class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released and makes any later
   * unbind throw.
   */
  private MyFragment target;

  /**
   * Kept, like the five View fields after it, only as a handle for removing the listener in
   * unbind.
   */
  private View viewPersonalInfo;

  private View viewGuardianManagement;

  private View viewBindingHospitalDepartment;

  private View viewBindingDoctor;

  private View viewIntelligentCustomerService;

  private View viewSetting;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // If ar_personalInfo is not in source, findRequiredView throws IllegalStateException quoting
    // this description, and none of the other five views gets bound.
    view = Utils.findRequiredView(source, R.id.ar_personalInfo, "method 'onViewClicked'");
    viewPersonalInfo = view;
    // The listener passes the view itself, so all six views share one handler method and are told
    // apart inside it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_guardianManagement, "method 'onViewClicked'");
    viewGuardianManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_bindingHospitalDepartment, "method 'onViewClicked'");
    viewBindingHospitalDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_bindingDoctor, "method 'onViewClicked'");
    viewBindingDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_intelligentCustomerService, "method 'onViewClicked'");
    viewIntelligentCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The order matters: checking target before nulling it lets a second call fail with a clear
    // exception instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    viewGuardianManagement.setOnClickListener(null);
    viewGuardianManagement = null;
    viewBindingHospitalDepartment.setOnClickListener(null);
    viewBindingHospitalDepartment = null;
    viewBindingDoctor.setOnClickListener(null);
    viewBindingDoctor = null;
    viewIntelligentCustomerService.setOnClickListener(null);
    viewIntelligentCustomerService = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
