/*
 * Lets the user pick a weight from 50 to 400 on a number picker that starts at a preset value,
 * under a title and subtitle set by the caller. onCreate inflates the layout, binds the views, and
 * pushes the title, subtitle and start weight into them. The done button then passes the picker's
 * value to an optional listener as an int and dismisses. Because that copying happens in onCreate,
 * the setters must be called before the dialog is first shown.
 */
package com.nortedex.insideride.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.adapter.WeightAdapter;
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

public class WeightDialog extends Dialog {
    public static final String YES = "YES";
    private Context context;
    private String keyword = "";
    private DoneClickListener doneClickListener;
    private String title = "";
    private String subTitle = "";
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.tvDialogSubTitle)
    TextView tvDialogSubTitle;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.number_picker)
    MaterialNumberPicker number_picker;
    /**
     * Starting value for the picker; it stays 187 unless setWeight is called before onCreate.
     */
    private int weight = 187;
    WeightAdapter weightAdapter;


    public WeightDialog(@NonNull Context context) {
        super(context);
        // Only this constructor keeps the context.
        this.context = context;


    }

    public WeightDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected WeightDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_weight);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);

        tvDialogTitle.setText(getTitle());
        tvDialogSubTitle.setText(getSubTitle());


        // Bounds are 50 and 400 inclusive; the default 187 lies between them.
        number_picker.setMinValue(50);
        number_picker.setMaxValue(400);
        number_picker.setValue(weight);
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public interface DoneClickListener {
        /**
         * Unlike the other dialogs' callbacks, this one takes the chosen weight as an int.
         */
        void onDoneClickListener(int weight);
    }

    public String getTitle() {
        return title;
    }

    /**
     * A String argument selects this overload rather than Dialog.setTitle(CharSequence), so only
     * the field changes. The text view is filled from this field in onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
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
                // Read on click, so the value is whatever the picker shows when Done is tapped.
                // For example, it is 187 if the user never scrolled and setWeight was not called.
                int pickedWeight = number_picker.getValue();
                Log.e("number_picker", "onViewClicked: " + pickedWeight);
                if (doneClickListener != null) {
                    doneClickListener.onDoneClickListener(number_picker.getValue());
                }
                dismiss();
                break;
        }
    }

}
