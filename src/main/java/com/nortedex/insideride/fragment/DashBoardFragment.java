/*
 * Hosts a three-tab bottom menu for profile, cycle and settings, and puts a new child fragment
 * into container_dashboard when a tab is chosen. selectedNav records the tab for state saving and
 * for the cycle icon, and selectedMenu picks which tab is highlighted. openFragmentMethod sets
 * both and then redraws the menu. The cycle icon shows both selection and BLE connection, read
 * from the view model's manager and refreshed by a connection broadcast while started. A static
 * field holds the most recently created instance for getInstance.
 */
package com.nortedex.insideride.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;

public class DashBoardFragment extends BaseFragment {

    public static final int NAVIGATION_PROFILE = 1;
    public static final int NAVIGATION_CYCLE = 2;
    public static final int NAVIGATION_SETTINGS = 3;
    private static final String TAG = "[DashBoardFragment..]";

    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.tvProfile)
    TextView tvProfile;
    @BindView(R.id.llProfile)
    LinearLayout llProfile;
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    @BindView(R.id.tvSettings)
    TextView tvSettings;
    @BindView(R.id.llSettings)
    public LinearLayout llSettings;
    @BindView(R.id.ivCycle)
    ImageView ivCycle;
    @BindView(R.id.llCycle)
    public LinearLayout llCycle;

    /**
     * Holds the last cycle-tab child made by openFragmentMethod.
     */
    private ProfileAndCycleFragment profileAndCycleFragment;

    /**
     * Stays -1 until a tab is chosen; at -1, updateMenuUI's switch matches no case, so no tab is
     * highlighted.
     */
    int selectedMenu = -1;
    private boolean isCouponApply = false;

    public int selectedNav = NAVIGATION_PROFILE;


    InsideRideBleManager manager;

    /**
     * Returns the instance that last ran onCreate, or null if none has.
     */
    public static DashBoardFragment getInstance() {


        return dashBoardFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashBoardFragment = this;
    }

    static DashBoardFragment dashBoardFragment;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_dashboard;
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {

       // selectedNav still holds its default here, so this call only chooses an unselected cycle
       // icon.
       InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
        if (viewModel != null) {
            manager = viewModel.insideRideBleManager();
        }
        if (manager != null) {
            updateCycleIcon(manager.isConnected());
        }else{
            updateCycleIcon(false);
        }

        // Only a fresh start opens ProfileFragment. On restore, the container is left as restored
        // and the saved tab is highlighted again.
        if (savedInstanceState == null) {
            selectedMenu = NAVIGATION_PROFILE;
            openFragment(R.id.container_dashboard, new ProfileFragment());

        } else {
            // Both fields take the saved tab, or profile if the key is absent.
            selectedNav = selectedMenu = savedInstanceState.getInt("selectedNav", NAVIGATION_PROFILE);
            updateMenuUI();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that initViewsHere reads back on restore.
        outState.putInt("selectedNav", selectedNav);
    }


    @OnClick({R.id.llProfile, R.id.llSettings, R.id.llCycle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llProfile:
                openFragmentMethod(NAVIGATION_PROFILE);
                break;
            case R.id.llSettings:
                openFragmentMethod(NAVIGATION_SETTINGS);
                break;
            case R.id.llCycle:
                openFragmentMethod(NAVIGATION_CYCLE);
                break;
        }
    }


    /**
     * Sets the tab, swaps a fresh fragment into the container and highlights the tab. Any value
     * other than the three constants changes only selectedNav.
     */
    public void openFragmentMethod(int position) {

        selectedNav = position;

        switch (position) {
            case NAVIGATION_PROFILE:
                selectedMenu = NAVIGATION_PROFILE;
                openFragment(R.id.container_dashboard, new ProfileFragment());
                updateMenuUI();
                break;
            case NAVIGATION_CYCLE:
                selectedMenu = NAVIGATION_CYCLE;

                profileAndCycleFragment = new ProfileAndCycleFragment();
                openFragment(R.id.container_dashboard, profileAndCycleFragment);

                updateMenuUI();
                break;
            case NAVIGATION_SETTINGS:
                selectedMenu = NAVIGATION_SETTINGS;
                openFragment(R.id.container_dashboard, new SettingsFragment());
                updateMenuUI();
                break;
        }
    }


    /**
     * Resets profile and settings to grey unselected icons, then colours the one that selectedMenu
     * names. The cycle tab has no text colour here; its icon alone shows selection and connection
     * through updateCycleIcon.
     */
    private void updateMenuUI() {
        ivProfile.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_profile_unselect));
        tvProfile.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));

        if(manager != null){
            updateCycleIcon(manager.isConnected());
        }else{
            updateCycleIcon(false);
        }

        ivSettings.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_settings_unselect));
        tvSettings.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));

        switch (selectedMenu) {
            case NAVIGATION_PROFILE:
                tvProfile.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                ivProfile.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_profile_select));
                break;
            case NAVIGATION_CYCLE:
                if(manager!=null){
                    updateCycleIcon(manager.isConnected());
                }else{
                    updateCycleIcon(false);
                }
                break;

            case NAVIGATION_SETTINGS:
                tvSettings.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                ivSettings.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_settings_select));

                break;
        }
    }

    /**
     * Chooses one of four icons from two facts, selected and connected; an open cycle tab with no
     * connection gives ic_home_select_white. In that case it first clicks llCycle, so it can be
     * re-entered through onViewClicked and openFragmentMethod.
     */
    private void updateCycleIcon(boolean isConnected) {

        if(!isConnected && selectedNav== NAVIGATION_CYCLE){
            performItemSelected();
        }

        if(selectedNav == NAVIGATION_CYCLE && isConnected){
            ivCycle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_home_select_blue));
        }else if(selectedNav != NAVIGATION_CYCLE && isConnected){
            ivCycle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_home_unselect_blue));
        }else if(selectedNav == NAVIGATION_CYCLE && !isConnected){
            ivCycle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_home_select_white));
        }else if(selectedNav != NAVIGATION_CYCLE && !isConnected){
            ivCycle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_home_unselect_white));
        }
    }



    /**
     * On BROADCAST_BLUETOOTH_CONNECTED it fetches the manager again and redraws only the cycle
     * icon, passing false when there is no manager or no connection.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
            if (viewModel != null) {
                manager = viewModel.insideRideBleManager();
            }
            if (manager != null) {
                if (manager.isConnected()) {
                    updateCycleIcon(manager.isConnected());
                }else{
                    updateCycleIcon(false);
                }
            }else{
                updateCycleIcon(false);
            }
        }
    };

    @Override
    public void onStart() {

        // Registered only while started, so connection changes made while stopped show up at the
        // next updateMenuUI or initViewsHere.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("BROADCAST_BLUETOOTH_CONNECTED"));

        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onStop();
    }

    /**
     * Taps the cycle tab through its click listener, the same path a user's tap takes.
     */
    public void performItemSelected(){
        llCycle.performClick();
    }

}
