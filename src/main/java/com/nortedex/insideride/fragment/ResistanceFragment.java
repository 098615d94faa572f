/*
 * Shows and sets a resistance level. The seek bar, the minus and plus buttons and the value label
 * all update seekBarValue, and each settled change is scaled and written to a BLE characteristic
 * through the manager taken from MainActivity's view model. initViewsHere must run first, because
 * it fetches the manager and services and installs the seek bar listener. If the view model is
 * missing, manager stays null and changes only update the screen.
 */
package com.nortedex.insideride.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.model.FitnessMachineService;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.model.UnknownServiceList;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class ResistanceFragment extends BaseFragment {


    @BindView(R.id.ivMinus)
    ImageView ivMinus;
    @BindView(R.id.tvResistanceValue)
    TextView tvResistanceValue;
    @BindView(R.id.ivPlus)
    ImageView ivPlus;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvMax)
    TextView tvMax;
    @BindView(R.id.seekBarResistance)
    IndicatorSeekBar seekBarResistance;
    /**
     * The last resistance chosen on screen, shared by the seek bar listener and the buttons. It
     * starts at 0 and is seeded from the fitness machine service when one is available.
     */
    private float seekBarValue = 0;
    private UnknownServiceList unknownServiceList;
    private InsideRideBleManager manager;
    private FitnessMachineService fitnessMachineService;

    private String TAG="[ResistanceFragment...]";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {
        // Assumes the hosting activity is MainActivity; any other host fails here with a
        // ClassCastException.
        InsideRideBleCallbacks insideRideBleCallbacks = ((MainActivity) getActivity()).getViewModel();
        if (insideRideBleCallbacks != null) {
            manager = insideRideBleCallbacks.insideRideBleManager();
            unknownServiceList = manager.getUnknownServiceList();
            fitnessMachineService = manager.getFitnessMachineService();

        }
        // While the user drags, the label follows the float progress but nothing is sent. Only
        // when the touch ends is the integer progress written to the device, so one drag produces
        // one write.
        seekBarResistance.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.i(TAG, seekParams.seekBar+"");
                Log.i(TAG, seekParams.progress+"");
                Log.i(TAG, seekParams.progressFloat+"");
                Log.i(TAG, seekParams.fromUser+"");
                Log.i(TAG, seekParams.thumbPosition+"");
                Log.i(TAG, seekParams.tickText+"");
                seekBarValue=seekParams.progressFloat;
                tvResistanceValue.setText(""+seekParams.progressFloat);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                seekBarValue=seekBar.getProgress();
                tvResistanceValue.setText(String.valueOf(seekBar.getProgress()));
                setPercentValue(
                        String.valueOf(seekBar.getProgress())
                );
            }
        });
        // Loads the device's current resistance into the bar and sends it back once, so the bar
        // and the device agree on entry.
        if(fitnessMachineService!=null){
            seekBarValue=(float) fitnessMachineService.getResistance();
            seekBarResistance.setProgress(seekBarValue);
            setPercentValue(
                    String.valueOf(seekBarValue)
            );
        }

    }

    /**
     * Takes the value as text, parses it, divides by 0.01 and truncates toward zero, so "5.0" is
     * sent as 500. It does nothing when there is no manager or the target characteristic is
     * missing. A string that is not a number would throw NumberFormatException, but every caller
     * here passes String.valueOf of a number.
     */
    private void setPercentValue(String resistanceValue) {
        if (manager != null && manager.mUnknownSetPercent != null)
        {

            double resistance = Double.parseDouble(resistanceValue);
            int v=(int)(resistance / 0.01);

            manager.mUnknownSetPercent.getValue();

            manager.sendDataInteger(manager.mUnknownSetPercent,v);

        } else {
            return;
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_resistance;
    }

    @OnClick({R.id.ivMinus, R.id.ivPlus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMinus:
                // The step is one unit and stops at the bar's range, so what is sent is what the
                // bar shows.
                seekBarValue= Math.max(seekBarResistance.getMin(), seekBarValue-1);
                seekBarResistance.setProgress(seekBarValue);

                setPercentValue(
                        String.valueOf(seekBarValue)
                );
                break;
            case R.id.ivPlus:
                // Clamps the same way as the minus step, but at the bar's maximum.
                seekBarValue= Math.min(seekBarResistance.getMax(), seekBarValue+1);
                seekBarResistance.setProgress(seekBarValue);
                setPercentValue(
                        String.valueOf(seekBarValue)
                );
                break;
        }
    }

    @Override
    protected void onValidationSuccess() {

    }
}
