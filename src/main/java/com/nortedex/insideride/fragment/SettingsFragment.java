/*
 * Hosts three settings tabs in one container and opens a child fragment there when a tab is
 * selected. Each child gets the latest device information as a JSON string in a shared bundle.
 * That information arrives only through a local broadcast, registered in onStart and removed in
 * onStop, which replaces deviceInfoService. Each tab switch serializes whatever the field holds at
 * that moment.
 */
package com.nortedex.insideride.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.model.DeviceInfoService;
import com.nortedex.insideride.model.UnknownServiceList;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class SettingsFragment extends BaseFragment {
    @BindView(R.id.tabs)
    TabLayout tabs;
    /**
     * Stays null until the first broadcast is received. Gson writes a null object as the text
     * null, so that is what children receive before any data arrives.
     */
    DeviceInfoService deviceInfoService;
    Gson gson=new Gson();
    /**
     * One bundle is reused for every child, so each switch overwrites the same key instead of
     * building new arguments.
     */
    Bundle bundle=new Bundle();
    private UnknownServiceList unknownServiceList;
    private String TAG="[SettingsFragment...]";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {

        tabs.addTab(tabs.newTab().setText(getString(R.string.general)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.servo_alignment)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.factory)));
        String data = gson.toJson(deviceInfoService);
        bundle.putString("Device_detail", data);

        // The listener is added only after the tabs, so the first tab's selection never reaches
        // it; the general page is therefore opened here by hand.
        openFragment(R.id.container_settings, new GeneralFragment(), bundle);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // get the current selected tab's position and replace the fragment accordingly
                setCurrentTabFragment(tabs.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_settings;
    }


    @Override
    protected void onValidationSuccess() {

    }

    private void setCurrentTabFragment(int tabPosition) {

        // Positions follow the order the tabs were added: 0 is general, 1 is servo alignment and 2
        // is factory. Any other position leaves the container as it is.
        switch (tabPosition) {
            case 0:
                String data = gson.toJson(deviceInfoService);
                bundle.putString("Device_detail", data);
                openFragment(R.id.container_settings, new GeneralFragment(), bundle);
                break;
            case 1:
                data = gson.toJson(deviceInfoService);
                bundle.putString("Device_detail", data);
                openFragment(R.id.container_settings, new CalibrateFragment(), bundle);
                break;
            case 2:
                data = gson.toJson(deviceInfoService);
                bundle.putString("Device_detail", data);
                openFragment(R.id.container_settings, new FactoryFragment(), bundle);
                break;


        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // If the extra is absent, Gson returns null for null input, so deviceInfoService
                // is reset to null.
                String data = intent.getStringExtra("DEVICE_DETAIL");
                Gson gson = new Gson();
                deviceInfoService = gson.fromJson(data, DeviceInfoService.class);
            }
        }
    };

    @Override
    public void onStart() {
        // Registration and removal are paired in onStart and onStop, so device updates are taken
        // only while the fragment is started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("DEVICE_INFORMATION_SERVICE"));

        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onStop();
    }

}
