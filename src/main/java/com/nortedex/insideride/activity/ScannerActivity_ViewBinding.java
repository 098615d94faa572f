/*
 * Connects a scanner activity's fields and click handlers to views in its window and undoes this
 * in unbind. The constructor looks up each required view by id, stores it in the activity's
 * fields, and attaches debouncing click listeners that call the activity's handler methods.
 * Clickable views are also kept in this object's own fields so unbind can detach their listeners
 * later. unbind may run only once; a second call throws.
 */
package com.nortedex.insideride.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private ScannerActivity target;

  /**
   * Each view field here keeps a clicked view only so unbind can remove its listener afterwards.
   */
  private View viewTvCancel;

  private View viewGrantPermission;

  private View viewPermissionSettings;

  /**
   * The enable-Bluetooth button has no activity field, so this is the only reference to it.
   */
  private View viewEnableBluetooth;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    target.mScanningView = Utils.findRequiredView(source, R.id.state_scanning, "field 'mScanningView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.no_devices, "field 'mEmptyView'");
    // findRequiredView throws if the id is absent, with this text in the message; castView then
    // checks that the view is a TextView.
    View view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNoLocationPermissionView = Utils.findRequiredView(source, R.id.no_location_permission, "field 'mNoLocationPermissionView'");
    view = Utils.findRequiredView(source, R.id.action_grant_location_permission, "field 'mGrantPermissionButton' and method 'onGrantLocationPermissionClicked'");
    target.mGrantPermissionButton = Utils.castView(view, R.id.action_grant_location_permission, "field 'mGrantPermissionButton'", Button.class);
    viewGrantPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrantLocationPermissionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_permission_settings, "field 'mPermissionSettingsButton' and method 'onPermissionSettingsClicked'");
    target.mPermissionSettingsButton = Utils.castView(view, R.id.action_permission_settings, "field 'mPermissionSettingsButton'", Button.class);
    viewPermissionSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionSettingsClicked();
      }
    });
    target.mNoBluetoothView = Utils.findRequiredView(source, R.id.bluetooth_off, "field 'mNoBluetoothView'");
    view = Utils.findRequiredView(source, R.id.action_enable_bluetooth, "method 'onEnableBluetoothClicked'");
    viewEnableBluetooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableBluetoothClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above instead
    // of on the nulled view fields below.
    this.target = null;

    target.mScanningView = null;
    target.mEmptyView = null;
    target.tvCancel = null;
    target.mNoLocationPermissionView = null;
    target.mGrantPermissionButton = null;
    target.mPermissionSettingsButton = null;
    target.mNoBluetoothView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewGrantPermission.setOnClickListener(null);
    viewGrantPermission = null;
    viewPermissionSettings.setOnClickListener(null);
    viewPermissionSettings = null;
    viewEnableBluetooth.setOnClickListener(null);
    viewEnableBluetooth = null;
  }
}
