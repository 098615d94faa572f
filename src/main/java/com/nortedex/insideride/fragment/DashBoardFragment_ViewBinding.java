/*
 * Links DashBoardFragment's annotated fields to its layout views and sends taps on the profile,
 * settings and cycle containers to onViewClicked. Each view must exist with the expected type or
 * the constructor fails. The three clickable views are kept so that unbind can detach their
 * listeners. unbind clears all eight bound fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  private View llProfileView;
  private View llSettingsView;
  private View llCycleView;

  @UiThread
  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    View view;
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tvProfile, "field 'tvProfile'", TextView.class);
    // Clickable containers are looked up as View and then cast, so the same object gets a listener
    // and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.llProfile, "field 'llProfile' and method 'onViewClicked'");
    target.llProfile = Utils.castView(view, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    llProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tvSettings, "field 'tvSettings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSettings, "field 'llSettings' and method 'onViewClicked'");
    target.llSettings = Utils.castView(view, R.id.llSettings, "field 'llSettings'", LinearLayout.class);
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCycle = Utils.findRequiredViewAsType(source, R.id.ivCycle, "field 'ivCycle'", ImageView.class);
    // This listener is the one performItemSelected's performClick reaches, so programmatic taps
    // are debounced just as user taps are.
    view = Utils.findRequiredView(source, R.id.llCycle, "field 'llCycle' and method 'onViewClicked'");
    target.llCycle = Utils.castView(view, R.id.llCycle, "field 'llCycle'", LinearLayout.class);
    llCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardFragment target = this.target;
    // target is nulled first, so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tvProfile = null;
    target.llProfile = null;
    target.ivSettings = null;
    target.tvSettings = null;
    target.llSettings = null;
    target.ivCycle = null;
    target.llCycle = null;

    // Detaching the listeners keeps late taps from reaching a fragment whose fields are now null.
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
    llCycleView.setOnClickListener(null);
    llCycleView = null;
  }
}
