/*
 * Assigns a BlueToothPairDialog's five view fields from views found under a source view and nulls
 * them in unbind; no click handlers are wired here, because the dialog sets its own listeners in
 * onCreate.
 */
package com.nortedex.insideride.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class BlueToothPairDialog_ViewBinding implements Unbinder {
  private BlueToothPairDialog target;

  @UiThread
  public BlueToothPairDialog_ViewBinding(BlueToothPairDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueToothPairDialog_ViewBinding(BlueToothPairDialog target, View source) {
    this.target = target;

    // Each lookup is required and throws an exception naming the field if the id is absent from
    // the layout.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.rvPairDeviceList = Utils.findRequiredViewAsType(source, R.id.rvPairDeviceList, "field 'rvPairDeviceList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tvScan, "field 'tvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothPairDialog target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
    target.rvPairDeviceList = null;
    target.tvTitle = null;
    target.tvEmpty = null;
    target.tvScan = null;
  }
}
