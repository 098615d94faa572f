/*
 * Lets the user pick a target power for the trainer with a seek bar and minus/plus buttons, then
 * sends each chosen value through the BLE manager taken from the activity's view model.
 * seekBarValue is the shared state: the seek bar listener, the buttons and the startup sync all
 * update it, then pass it as text to writeERGValue, which cuts it to an int before sending. Views
 * must be bound before initViewsHere runs, because it registers the listener and moves the seek
 * bar.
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

public class ERGFragment extends BaseFragment {

    @BindView(R.id.ivMinus)
    ImageView ivMinus;
    @BindView(R.id.tvERGValue)
    TextView tvERGValue;
    @BindView(R.id.ivPlus)
    ImageView ivPlus;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.seekBarERG)
    IndicatorSeekBar seekBarERG;
    @BindView(R.id.tvMax)
    TextView tvMax;

    private String TAG = "[ERGFragment...]";
    private InsideRideBleManager manager;
    private UnknownServiceList unknownServiceList;
    /**
     * The current target, kept as a float because the seek bar reports float progress; it stays 0
     * until the trainer's power or user input replaces it.
     */
    private float seekBarValue = 0;
    private FitnessMachineService fitnessMachineService;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_erg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsHere(View rootView, Bundle savedInstanceState) {

        // Assumes the host is MainActivity; when the view model is null, manager stays null and
        // every later write is skipped.
        InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
        if (viewModel != null) {

            manager = viewModel.insideRideBleManager();
            unknownServiceList = manager.getUnknownServiceList();
            fitnessMachineService = manager.getFitnessMachineService();
        }
        //SeekBar
        seekBarERG.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.i(TAG, seekParams.seekBar + "");
                Log.i(TAG, seekParams.progress + "");
                Log.i(TAG, seekParams.progressFloat + "");
                Log.i(TAG, seekParams.fromUser + "");
                Log.i(TAG, seekParams.thumbPosition + "");
                Log.i(TAG, seekParams.tickText + "");
                // Only tracks the value while dragging; nothing is sent until the touch ends.
                seekBarValue = seekParams.progressFloat;
                tvERGValue.setText((int) seekParams.progressFloat + "");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                try {
                    // getProgress yields an int, so the stored value is whole here, e.g. 150 is
                    // passed on as "150.0".
                    seekBarValue = seekBar.getProgress();
                    tvERGValue.setText(String.valueOf((int) seekBarValue));
                    writeERGValue(String.valueOf(seekBarValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Start from the trainer's current power and push it back as the ERG target
        if (fitnessMachineService!=null){
            // Seeds the control from the trainer's reported power and echoes it back, so the
            // target matches what the rider already has.
            seekBarValue=(float) fitnessMachineService.getPower();
            seekBarERG.setProgress(seekBarValue);
            writeERGValue(String.valueOf(seekBarValue));
        }
    }


    private void writeERGValue(String value) {
        if (manager != null && manager.mERGView != null) {
            // The value arrives as float text such as "150.0", so it is parsed as a double and
            // truncated: "150.7" sends 150.
            int power=(int)Double.parseDouble(value);
            manager.sendDataInteger(manager.mERGView,power);
        }
    }

    @Override
    protected void onValidationSuccess() {

    }

    @OnClick({R.id.ivMinus, R.id.ivPlus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMinus: {
                // Lower bound 0: a press at 0 does nothing. The return leaves the method, so the
                // break below is reached only after a change.
                if (seekBarValue <= 0.0) {
                   return;
                }
                seekBarValue -= 1;
                seekBarERG.setProgress(seekBarValue);
                writeERGValue(String.valueOf(seekBarValue));
            }

            break;
            case R.id.ivPlus: {
                // Upper bound 1000 in this handler: 999 goes to 1000, and a further press at 1000
                // sends nothing.
                if (seekBarValue >= 1000.0) {
                    return;
                }
                seekBarValue += 1;
                seekBarERG.setProgress(seekBarValue);
                writeERGValue(String.valueOf(seekBarValue));
            }
            break;
        }
    }
}
