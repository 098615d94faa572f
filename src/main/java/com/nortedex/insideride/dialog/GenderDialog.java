/*
 * Shows a three-choice picker and hands the chosen label to a listener when Done is tapped. A
 * caller sets the title, subtitle and listener, then shows the dialog. onCreate copies the title
 * and subtitle into the views only once, so changes made after that are not displayed. The
 * picker's range is 0 to 2, so its value always indexes values.
 */
package com.nortedex.insideride.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

/**
 * Picks a gender on a number picker and passes the chosen label to the listener when Done is
 * pressed.
 */
public class GenderDialog extends Dialog {
    /**
     * The order fixes what the caller receives: picker value 1, for example, yields "Female".
     */
    private final String[] values = new String[]{"Male", "Female", "Other"};

    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.tvDialogSubTitle)
    TextView tvDialogSubTitle;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.number_picker)
    MaterialNumberPicker number_picker;

    /**
     * Optional; with none set, Done only closes the dialog.
     */
    private DoneClickListener doneClickListener;
    private String title = "";
    private String subTitle = "";

    public GenderDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_weight);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Runs after setContentView so the bound views exist; the text and picker setup below need
        // them.
        ButterKnife.bind(this);

        tvDialogTitle.setText(title);
        tvDialogSubTitle.setText(subTitle);

        // Picker positions match array indexes, so getValue() indexes values directly.
        number_picker.setMinValue(0);
        number_picker.setMaxValue(values.length - 1);
        number_picker.setValue(0);
        number_picker.setDisplayedValues(values);
    }

    public interface DoneClickListener {
        void onDoneClickListener(String gender);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDoneClickListener(DoneClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                if (doneClickListener != null) {
                    doneClickListener.onDoneClickListener(values[number_picker.getValue()]);
                }
                // Dismisses whether or not a listener received the value.
                dismiss();
                break;
        }
    }
}
