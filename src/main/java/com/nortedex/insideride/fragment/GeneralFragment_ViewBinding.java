/*
 * Connects GeneralFragment's layout to the fragment. The constructor looks up each required view
 * by id in the given root and stores it in the matching fragment field. For five clickable views
 * it also installs a debounced click listener that forwards to the fragment's single
 * onViewClicked(View) handler. Those five views are kept in private fields here so that unbind can
 * later detach their listeners. unbind works once after the constructor: it nulls every view field
 * on the fragment, removes the listeners, and throws if called a second time.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;
import com.warkiz.widget.IndicatorSeekBar;

public class GeneralFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private GeneralFragment target;

    /**
     * Clickable views kept only so that unbind can clear their listeners. The fragment's own
     * fields are nulled separately.
     */
    private View tvFirmWareUpdateView;
    private View tvPairView;
    private View llAppInfoView;
    private View llCustomerCodeView;
    private View llSubscriptionDetailView;

    /**
     * Must run on the main thread because it touches views and sets listeners. Each required
     * lookup throws IllegalStateException naming the field when the id is absent from source, and
     * the cast step throws when the view has another class. The layout therefore has to contain
     * every id used here.
     */
    @UiThread
    public GeneralFragment_ViewBinding(final GeneralFragment target, View source) {
        this.target = target;

        // Scratch variable, reused for each view that needs both a field and a click listener.
        View view;
        target.tvManufactureName = Utils.findRequiredViewAsType(source, R.id.tvManufactureName, "field 'tvManufactureName'", TextView.class);
        target.tvModelNumber = Utils.findRequiredViewAsType(source, R.id.tvModelNumber, "field 'tvModelNumber'", TextView.class);
        target.tvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tvFirmwareVersion, "field 'tvFirmwareVersion'", TextView.class);
        // The view is found as a plain View first so the same reference can be cast into the
        // fragment field, remembered for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.tvFirmWareUpdate, "field 'tvFirmWareUpdate' and method 'onViewClicked'");
        target.tvFirmWareUpdate = Utils.castView(view, R.id.tvFirmWareUpdate, "field 'tvFirmWareUpdate'", TextView.class);
        tvFirmWareUpdateView = view;
        // A debounced listener drops further clicks on any debounced view until the main thread
        // processes the re-enable message posted by the first click, so a fast double tap calls
        // onViewClicked once. The fragment tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHardwareVersion = Utils.findRequiredViewAsType(source, R.id.tvHardwareVersion, "field 'tvHardwareVersion'", TextView.class);
        target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvSerialNumber, "field 'tvSerialNumber'", TextView.class);
        // Each of the four slider groups from here on is bound as a value label, a minimum label,
        // an IndicatorSeekBar and a maximum label. This class attaches no listeners to any of
        // them.
        target.tvSpeedAlpha = Utils.findRequiredViewAsType(source, R.id.tvSpeedAlpha, "field 'tvSpeedAlpha'", TextView.class);
        target.tvMinSpeedAlpha = Utils.findRequiredViewAsType(source, R.id.tvMinSpeedAlpha, "field 'tvMinSpeedAlpha'", TextView.class);
        target.seekBarSpeedAlpha = Utils.findRequiredViewAsType(source, R.id.seekBarSpeedAlpha, "field 'seekBarSpeedAlpha'", IndicatorSeekBar.class);
        target.tvMaxSpeedAlpha = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeedAlpha, "field 'tvMaxSpeedAlpha'", TextView.class);
        target.tvKc = Utils.findRequiredViewAsType(source, R.id.tvKc, "field 'tvKc'", TextView.class);
        target.tvMinKc = Utils.findRequiredViewAsType(source, R.id.tvMinKc, "field 'tvMinKc'", TextView.class);
        target.seekBarKC = Utils.findRequiredViewAsType(source, R.id.seekBarKC, "field 'seekBarKC'", IndicatorSeekBar.class);
        target.tvMaxKc = Utils.findRequiredViewAsType(source, R.id.tvMaxKc, "field 'tvMaxKc'", TextView.class);
        target.tvTaul = Utils.findRequiredViewAsType(source, R.id.tvTaul, "field 'tvTaul'", TextView.class);
        target.tvMinTaul = Utils.findRequiredViewAsType(source, R.id.tvMinTaul, "field 'tvMinTaul'", TextView.class);
        target.seekBarTaul = Utils.findRequiredViewAsType(source, R.id.seekBarTaul, "field 'seekBarTaul'", IndicatorSeekBar.class);
        target.tvMaxTaul = Utils.findRequiredViewAsType(source, R.id.tvMaxTaul, "field 'tvMaxTaul'", TextView.class);
        target.tvTaulD = Utils.findRequiredViewAsType(source, R.id.tvTaulD, "field 'tvTaulD'", TextView.class);
        target.tvMinTauD = Utils.findRequiredViewAsType(source, R.id.tvMinTauD, "field 'tvMinTauD'", TextView.class);
        target.seekBarTaulD = Utils.findRequiredViewAsType(source, R.id.seekBarTaulD, "field 'seekBarTaulD'", IndicatorSeekBar.class);
        target.tvMaxTauD = Utils.findRequiredViewAsType(source, R.id.tvMaxTauD, "field 'tvMaxTauD'", TextView.class);
        // The pair view goes through the same find, cast, remember and listen steps as the
        // firmware update view.
        view = Utils.findRequiredView(source, R.id.tvPair, "field 'tvPair' and method 'onViewClicked'");
        target.tvPair = Utils.castView(view, R.id.tvPair, "field 'tvPair'", TextView.class);
        tvPairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDisconnectDevice = Utils.findRequiredViewAsType(source, R.id.tvDisconnectDevice, "field 'tvDisconnectDevice'", TextView.class);
        target.tvPowerMeterValue = Utils.findRequiredViewAsType(source, R.id.tvPowerMeterValue, "field 'tvPowerMeterValue'", TextView.class);
        target.tvCustomerCode = Utils.findRequiredViewAsType(source, R.id.tvCustomerCode, "field 'tvCustomerCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llAppInfo, "field 'llAppInfo' and method 'onViewClicked'");
        target.llAppInfo = Utils.castView(view, R.id.llAppInfo, "field 'llAppInfo'", LinearLayout.class);
        llAppInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCustomerCode, "field 'llCustomerCode' and method 'onViewClicked'");
        target.llCustomerCode = Utils.castView(view, R.id.llCustomerCode, "field 'llCustomerCode'", LinearLayout.class);
        llCustomerCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has a click handler but no field on the fragment. Only the local reference is
        // kept, so unbind clears its listener without nulling any fragment field.
        view = Utils.findRequiredView(source, R.id.llSubscriptionDetail, "method 'onViewClicked'");
        llSubscriptionDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Copies the target to a local and clears this.target first. A second call then finds null and
     * throws instead of working on already-cleared state.
     */
    @Override
    @CallSuper
    public void unbind() {
        GeneralFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor, so the fragment keeps no reference to the
        // released view hierarchy.
        target.tvManufactureName = null;
        target.tvModelNumber = null;
        target.tvFirmwareVersion = null;
        target.tvFirmWareUpdate = null;
        target.tvHardwareVersion = null;
        target.tvSerialNumber = null;
        target.tvSpeedAlpha = null;
        target.tvMinSpeedAlpha = null;
        target.seekBarSpeedAlpha = null;
        target.tvMaxSpeedAlpha = null;
        target.tvKc = null;
        target.tvMinKc = null;
        target.seekBarKC = null;
        target.tvMaxKc = null;
        target.tvTaul = null;
        target.tvMinTaul = null;
        target.seekBarTaul = null;
        target.tvMaxTaul = null;
        target.tvTaulD = null;
        target.tvMinTauD = null;
        target.seekBarTaulD = null;
        target.tvMaxTauD = null;
        target.tvPair = null;
        target.tvDisconnectDevice = null;
        target.tvPowerMeterValue = null;
        target.tvCustomerCode = null;
        target.llAppInfo = null;
        target.llCustomerCode = null;

        // Removing each listener detaches the anonymous class, which captures the fragment, from
        // its view. These fields are non-null after the constructor because every lookup was
        // required.
        tvFirmWareUpdateView.setOnClickListener(null);
        tvFirmWareUpdateView = null;
        tvPairView.setOnClickListener(null);
        tvPairView = null;
        llAppInfoView.setOnClickListener(null);
        llAppInfoView = null;
        llCustomerCodeView.setOnClickListener(null);
        llCustomerCodeView = null;
        llSubscriptionDetailView.setOnClickListener(null);
        llSubscriptionDetailView = null;
    }
}
