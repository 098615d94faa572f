/*
 * Shows and edits the rider profile: avatar, name, gender, birth date, weight and the
 * stats-sharing switch. On view setup it takes the BLE manager from the hosting MainActivity's
 * view model, fetches the profile from the server when logged in and online, and draws everything
 * through setData, which picks the logged-in or guest layout from sessionManager. Dialog edits are
 * saved to preferences and the session and, when logged in, sent to the server through
 * setUserProfile; weight is also written to the device. Two local broadcast receivers, registered
 * in onStart and removed in onStop, redraw when device data or connection events arrive.
 */
package com.nortedex.insideride.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.activity.LoginActivity;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.base.BaseFragment;
import com.nortedex.insideride.common.Preferences;
import com.nortedex.insideride.dialog.GenderDialog;
import com.nortedex.insideride.dialog.WeightDialog;
import com.nortedex.insideride.model.InsideRideBleManager;
import com.nortedex.insideride.model.UnknownServiceList;
import com.nortedex.insideride.model.UserProfile;
import com.nortedex.insideride.restModel.LoginResponse;
import com.nortedex.insideride.restModel.MessageResponse;
import com.nortedex.insideride.restModel.requestModel.UserProfileReq;
import com.nortedex.insideride.utils.Global;
import com.nortedex.insideride.viewmodels.InsideRideBleCallbacks;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * sessionManager, getApi, getAwsToken, showToast and hideProgressDialog are used here but not
 * declared, so they are inherited; the layout comes from getFragmentLayout and setup runs in
 * initViewsHere.
 */
public class ProfileFragment extends BaseFragment {
    /**
     * The BindView fields are filled when ButterKnife binds the inflated layout, so none of them
     * may be touched before that binding, including from the receivers below.
     */
    @BindView(R.id.ivProfile)
    CircularImageView ivProfile;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStaticMessage)
    TextView tvStaticMessage;
    @BindView(R.id.edGender)
    EditText edGender;
    @BindView(R.id.edBirthDate)
    EditText edBirthDate;
    @BindView(R.id.edWeight)
    EditText edWeight;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.switchStatus)
    SwitchCompat switchStatus;

    /**
     * This is re-read from the view model on every connection broadcast and every weight write,
     * instead of relying only on the copy taken in initViewsHere.
     */
    private InsideRideBleManager manager;
    private String TAG = "[ProfileFragment...]";
    private Dialog dialog;
    /**
     * This is the latest device data snapshot, from the manager or from a broadcast JSON payload;
     * setData reads the weight from it and getUserProfile checks it before writing weight to the
     * device.
     */
    private UnknownServiceList unknownServiceList;
    /**
     * This holds the birth date last drawn by setData, in dd-MMM-yyyy form.
     */
    private String formattedDate = "";
    /**
     * onActivityResult refetches the profile on RESULT_OK for this code and for 119, which the
     * login button uses.
     */
    private static final int REQUEST_CODE = 110;
    /**
     * This handles "UNKNOWN_SERVICE_DATA": the UNKNOWN_DETAIL extra is JSON that Gson turns into a
     * new snapshot, replacing the old one before setData redraws.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent!=null) {
                String details = intent.getStringExtra("UNKNOWN_DETAIL");
                Gson gson = new Gson();
                 unknownServiceList= gson.fromJson(details,UnknownServiceList.class);
                setData();
            }
        }
    };

    /**
     * This handles "BROADCAST_BLUETOOTH_CONNECTED". If the view model is null, the earlier manager
     * is kept; the snapshot is replaced and the screen redrawn only when that manager reports
     * connected.
     */
    private final BroadcastReceiver receiverBluetooth = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The cast throws ClassCastException unless this fragment is hosted by MainActivity;
            // the same cast appears in initViewsHere and writeWeightValue.
            InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
            if (viewModel != null) {
                manager = viewModel.insideRideBleManager();
            }
            if (manager != null){
                if (manager.isConnected()) {
                    unknownServiceList = manager.getUnknownServiceList();
                    setData();
                }
            }

        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void onValidationSuccess() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * The manager and snapshot are read first so setData can show device weight. getUserProfile is
     * asynchronous, so setData right after it draws the cached session profile, and the response
     * redraws later.
     */
    @Override
    protected void initViewsHere(View view, @Nullable Bundle savedInstanceState) {
        InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
        if (viewModel != null) {
            manager = viewModel.insideRideBleManager();
            unknownServiceList = manager.getUnknownServiceList();
        }
        // When logged out or offline, no request is made and only cached session data is shown.
        if (sessionManager.isLoggedIn()){
            if (Global.isNetworkAvailable(getActivity())) {
                getUserProfile(sessionManager.getToken());
            }
        }

        setData();
    }
    /**
     * There are three branches: logged in with a cached profile draws the full profile, while
     * logged in without a profile and logged out both draw the guest layout. In every branch,
     * device weight replaces the field only when the manager is connected and the rounded weight
     * is non-zero; for example 72.6 becomes 73, and 0.4 rounds to 0 and leaves the field
     * unchanged.
     */
    private void setData() {
        if (sessionManager.isLoggedIn()) {

            if (sessionManager.getUserProfile() != null) {
                // Only the first profile in the stored list is shown.
                UserProfile userProfile = sessionManager.getUserProfile().get(0);
                if (userProfile.getImage() != null && !userProfile.getImage().isEmpty()){
                    // Picasso shows ic_person while loading and again if the image URL fails to
                    // load.
                    Picasso.get().load(userProfile.getImage())
                            .placeholder(R.drawable.ic_person)
                            .error(R.drawable.ic_person).into(ivProfile);
                }else {
                    Picasso.get().load(R.drawable.ic_person).into(ivProfile);
                }
                if (userProfile.getUsername().isEmpty() && userProfile.getUsername().equals("")){
                    tvTitle.setText(getString(R.string.guest_user));
                }else {
                    tvTitle.setText(userProfile.getUsername());
                }
                tvStaticMessage.setText(getString(R.string.profile_login_success));

                if (manager != null && manager.isConnected()) {
                    if (unknownServiceList != null) {
                        int weight = (int) Math.round(unknownServiceList.getmWeightView());
                        if (weight != 0) {
                            edWeight.setText(String.valueOf(weight));
                        }
                    }
                }
                // API dates in yyyy-MM-dd become dd-MMM-yyyy, for example "1990-04-07" becomes
                // "07-Apr-1990"; English month names match the Locale.US parser in getDatePicker.
                SimpleDateFormat sdfApi = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                try {
                    if (userProfile.getBirth_date() !=null && !userProfile.getBirth_date().isEmpty()){
                        // "0000-00-00" counts as no date and shows the prompt instead.
                        if (!userProfile.getBirth_date().equals("0000-00-00")){
                            Date dateAPI = sdfApi.parse(userProfile.getBirth_date());
                            formattedDate = sdfDate.format(dateAPI);
                            edBirthDate.setText(formattedDate);
                        }else {
                            edBirthDate.setText("Select your date of birth");
                        }

                    }else {
                        edBirthDate.setText("Select your date of birth");
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                edGender.setText(userProfile.getGender());
                // Only the exact string "0" leaves the switch off; any other value turns it on.
                if (userProfile.getShare_stats().equals("0")){
                    switchStatus.setChecked(false);
                }else {
                    switchStatus.setChecked(true);
                }
                // The logout link is visible only in this branch; the guest branches show sign-up
                // and login instead.
                tvSignUp.setVisibility(View.GONE);
                tvLogin.setVisibility(View.GONE);
                tvLogOut.setVisibility(View.VISIBLE);
            }else {
                tvSignUp.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.VISIBLE);
                tvLogOut.setVisibility(View.GONE);
                Picasso.get().load(R.drawable.ic_person).into(ivProfile);
                tvTitle.setText(getString(R.string.guest_user));
                tvStaticMessage.setText(getString(R.string.static_message));
                if (manager != null && manager.isConnected()) {
                    if (unknownServiceList != null) {
                        int weight = (int) Math.round(unknownServiceList.getmWeightView());
                        if (weight != 0) {
                            edWeight.setText(String.valueOf(weight));
                        }
                    }
                }
                edGender.setText("");
                edBirthDate.setText("");
                switchStatus.setChecked(false);
            }
        }else {
            tvSignUp.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            tvLogOut.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.ic_person).into(ivProfile);
            tvTitle.setText(getString(R.string.guest_user));
            tvStaticMessage.setText(getString(R.string.static_message));
            if (manager != null && manager.isConnected()) {
                if (unknownServiceList != null) {
                    int weight = (int) Math.round(unknownServiceList.getmWeightView());
                    if (weight != 0) {
                        edWeight.setText(String.valueOf(weight));
                    }
                }
            }
            edGender.setText("");
            edBirthDate.setText("");
            switchStatus.setChecked(false);
        }

    }
    /**
     * The weight string is parsed as a double and truncated, so "72.9" is sent as 72. The method
     * returns without sending when the view model, the manager or its mWeightView target is
     * missing, and a non-numeric string throws NumberFormatException to the caller.
     */
    private void writeWeightValue(String weightFinal) {
        InsideRideBleCallbacks viewModel = ((MainActivity) getActivity()).getViewModel();
        if (viewModel != null) {
            manager = viewModel.insideRideBleManager();
            if (manager == null || manager.mWeightView == null) return;
            manager.sendDataInteger(manager.mWeightView, (int) Double.parseDouble(weightFinal));
        }
    }

    /**
     * One handler serves every bound clickable view and branches on its id.
     */
    @OnClick({R.id.tvLogOut, R.id.tvSignUp, R.id.tvLogin, R.id.edGender, R.id.edBirthDate, R.id.edWeight, R.id.switchStatus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogOut:
                if (sessionManager.isLoggedIn()){
                    // setData right after logout redraws the guest layout at once.
                    sessionManager.logoutUser();
                    setData();
                }
                break;
            case R.id.tvSignUp:
                // Sign-up is started without a result code, so returning from it does not refetch
                // the profile; login below uses 119, which onActivityResult handles.
                Intent intentSignUp = new Intent(getActivity(), LoginActivity.class);
                intentSignUp.putExtra("openSignUp", true);
                startActivity(intentSignUp);
                break;
            case R.id.tvLogin:
                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                intentLogin.putExtra("openSignUp",false);
                startActivityForResult(intentLogin, 119);
                break;
            case R.id.edGender:
                // Because the dialog is not cancelable, back presses and outside taps do not
                // dismiss it.
                GenderDialog gDialog = new GenderDialog(getActivity());
                gDialog.setTitle(getString(R.string.gender));
                gDialog.setSubTitle(getString(R.string.select_your_gender));
                gDialog.setCancelable(false);
                gDialog.setDoneClickListener(new GenderDialog.DoneClickListener() {
                    @Override
                    public void onDoneClickListener(String gender) {
                        gDialog.dismiss();
                        edGender.setText(gender);
                        // The gender is kept in preferences even for guests; only logged-in users
                        // get it stored in the session and sent to the server, in a request
                        // carrying gender alone.
                        Preferences.setPreferenceString(getActivity(), "PROFILE_GENDER", gender);
                        if (sessionManager.isLoggedIn()){
                            UserProfileReq request = new UserProfileReq();
                            request.setGender(gender);
                            sessionManager.storeUserGender(gender);
                            setUserProfile(request);
                        }

                    }
                });
                gDialog.show();
                break;
            case R.id.edBirthDate:
               getDatePicker();
                break;
            case R.id.edWeight:
                WeightDialog fDialog = new WeightDialog(getActivity());
                fDialog.setTitle(getString(R.string.weight));
                fDialog.setSubTitle(getString(R.string.select_your_weight));
                fDialog.setCancelable(false);
                // The dialog starts at the weight currently shown in the field, read as an
                // integer.
                fDialog.setWeight(Integer.parseInt(edWeight.getText().toString()));
                fDialog.setDoneClickListener(new WeightDialog.DoneClickListener() {
                    @Override
                    public void onDoneClickListener(int weight) {
                        fDialog.dismiss();
                        String weightFinal = weight + "";

                        edWeight.setText(String.valueOf(weight));
                        // The weight goes to preferences for every user, and to the session and
                        // the server only when logged in.
                        Preferences.setPreferenceString(getActivity(), "PROFILE_WEIGHT", weightFinal);
                        if (sessionManager.isLoggedIn()){
                            UserProfileReq request = new UserProfileReq();
                            request.setWeight(weightFinal);
                            sessionManager.storeUserWeight(weightFinal);
                            setUserProfile(request);
                        }
                        // The device write runs whether or not the user is logged in.
                        writeWeightValue(weightFinal);
                    }
                });
                fDialog.show();
                break;
            case R.id.switchStatus:
                if (sessionManager.isLoggedIn()){
                    UserProfileReq request = new UserProfileReq();
                    // The switch has already toggled when the click arrives, so isChecked is the
                    // new state. For guests nothing is sent, and the next setData turns the switch
                    // off again.
                    if (switchStatus.isChecked()){
                        request.setShare_stats("1");
                        sessionManager.storeUserShareStatus("1");
                    }else {
                        request.setShare_stats("0");
                        sessionManager.storeUserShareStatus("0");
                    }
                    setUserProfile(request);
                }
                break;
        }
    }

    /**
     * The picker starts at the date in the field. If the text does not parse, for example the
     * "Select your date of birth" prompt or an empty field, the exception is caught and the
     * calendar stays on today.
     */
    private void getDatePicker() {
        String birthDate = edBirthDate.getText().toString().trim();
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        try
        {
            cal.setTime(df.parse(birthDate));
        }catch(ParseException e){
            e.printStackTrace();
        }

        // Use the Calendar class to split the date into 3 fields
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog datePicker = new DatePickerDialog(getActivity(), R.style.DialogThemePicker,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                // The month is zero-based. For example, year 1990, month 3 and day 7 build
                // "07-04-1990", which is re-formatted to "07-Apr-1990".
                String monthText = (selectedMonth + 1) + "";
                if (monthText.length() == 1) {
                    monthText = "0" + monthText;
                }
                String dayText = (selectedDay) + "";
                if (dayText.length() == 1) {
                    dayText = "0" + dayText;
                }
                // The picked date is rebuilt as a dd-MM-yyyy string and parsed back, so it can be
                // formatted both for display and for the API.
                String date = dayText + "-" + monthText + "-" + selectedYear;

                String parseDate = "";
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Date date1 = null;
                try {
                    date1 = simpleDateFormat.parse(date);
                    parseDate = inputFormat.format(date1) + "";
                    Log.e(TAG, "onDateSet: "+parseDate );

                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }




                SimpleDateFormat simpleDateFormatAPI = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);


                // The comparison ignores case, so picking the date already shown sends no request.
                // A new date is stored in the session and sent in yyyy-MM-dd form, for example
                // "1990-04-07".
                if (!edBirthDate.getText().toString().trim().toLowerCase().equals(parseDate.toLowerCase())){
                    if (sessionManager.isLoggedIn()){
                        UserProfileReq request = new UserProfileReq();
                        SimpleDateFormat simpleDateAPI = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        String apiDate = simpleDateAPI.format(date1);
                        request.setBirth_date(apiDate);
                        sessionManager.storeUserDOB(apiDate);
                        setUserProfile(request);
                    }
                }


                // The field is updated for guests as well, but for them the date is not saved
                // anywhere.
                edBirthDate.setText(parseDate);
            }
        }, year, month, day);
        datePicker.setTitle(getString(R.string.birthdate_profile));
        datePicker.show();
    }

    /**
     * This wheel picker shows day of month, month and year, and uses the same compare-then-send
     * step as getDatePicker, formatting the chosen Date directly without the string round trip.
     */
    private void showBirthDayDialog() {

        new SingleDateAndTimePickerDialog.Builder(getActivity())
                .curved()
                .setDayFormatter(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH))
                .displayMinutes(false)
                .displayHours(false)
                .displayMonth(true)
                .displayDays(false)
                .displayYears(true)
                .displayDaysOfMonth(true)
                .backgroundColor(Color.WHITE)
                .mainColor(ContextCompat.getColor(getActivity(),R.color.colorAccent))
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                    }
                }).title(getString(R.string.birthdate_profile))
                .titleTextColor(Color.WHITE)
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        String parseDate="";
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        parseDate = inputFormat.format(date) + "";

                        if (!edBirthDate.getText().toString().trim().toLowerCase().equals(parseDate.toLowerCase())){
                            if (sessionManager.isLoggedIn()){
                                UserProfileReq request = new UserProfileReq();
                                SimpleDateFormat simpleDateAPI = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                String apiDate = simpleDateAPI.format(date);
                                request.setBirth_date(apiDate);
                                sessionManager.storeUserDOB(apiDate);
                                setUserProfile(request);
                            }
                        }


                        edBirthDate.setText(parseDate);
                    }
                }).display();
    }

    /**
     * The request carries only the fields the caller set, plus the token from getAwsToken. A
     * "success" status shows the server message as a toast, any other status shows it in a dialog,
     * and a null body (as Retrofit gives for HTTP error codes) is ignored without any message.
     */
    private void setUserProfile(UserProfileReq request) {
        getApi().setUserProfile(getAwsToken(), request).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                hideProgressDialog();
                try {
                    if (response.body() != null) {
                        if (response.body().getResStatus().equals("success")) {
                            showToast(response.body().getResMessage());
                        }else {
                            Global.showCustomDialog("", response.body().getResMessage(), getActivity());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    hideProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
            }
        });
    }

    /**
     * Registering here and unregistering in onStop means the receivers run only while the fragment
     * is started, and only for broadcasts sent through LocalBroadcastManager in this process.
     */
    @Override
    public void onStart() {
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(receiver,
                        new IntentFilter("UNKNOWN_SERVICE_DATA"));
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(receiverBluetooth,
                        new IntentFilter("BROADCAST_BLUETOOTH_CONNECTED"));
        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).
                unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getActivity()).
                unregisterReceiver(receiverBluetooth);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same refetch, which redraws the screen with the newly
        // logged-in profile.
        if (requestCode == REQUEST_CODE && resultCode==Activity.RESULT_OK){
            getUserProfile(sessionManager.getToken());
        }
        if (requestCode == 119 && resultCode==Activity.RESULT_OK){
            getUserProfile(sessionManager.getToken());
        }

    }
    /**
     * On "success" the profile list is stored in the session and the screen redrawn. Then the
     * server weight replaces what setData may have taken from the device and is saved to
     * PROFILE_WEIGHT.
     */
    private void getUserProfile(String token) {
        getApi().getUserProfile(token).enqueue(new Callback<LoginResponse<UserProfile>>() {
            @Override
            public void onResponse(Call<LoginResponse<UserProfile>> call, Response<LoginResponse<UserProfile>> response) {
                hideProgressDialog();
                try {
                    if (response.body() != null) {
                        if (response.body().getResStatus().equals("success")) {
                            ArrayList<UserProfile> userProfiles = response.body().getResults();
                            sessionManager.storeUserProfile(userProfiles);
                            Log.e(TAG, "onResponse: "+sessionManager.getUserProfile() );
                            setData();
                            try {
                                // An integer string such as "72" is shown as "72". A value such as
                                // "72.5" makes parseInt throw; the exception is caught here and
                                // the field keeps its earlier value.
                                int weight = Integer.parseInt(userProfiles.get(0).getWeight());
                                String finalWeight = Integer.toString(weight);
                                edWeight.setText(finalWeight);
                                Preferences.setPreferenceString(getActivity(), "PROFILE_WEIGHT", finalWeight);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // When a device snapshot exists, the server weight is also written to
                            // the device, where writeWeightValue parses it as a double, so "72.5"
                            // is sent as 72. Any exception here, such as an empty result list, is
                            // caught by the outer try.
                            if (unknownServiceList != null) {
                                writeWeightValue(userProfiles.get(0).getWeight());
                                Log.e(TAG, "setData: isLogin");
                            }
                        }else {
                            Global.showCustomDialog("", response.body().getResMessage(), getActivity());
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    hideProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<LoginResponse<UserProfile>> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
            }
        });
    }
}
