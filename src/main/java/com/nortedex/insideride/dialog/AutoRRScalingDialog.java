/*
 * Dialog that lets the user pick YES or NO on a number picker and reports the chosen string to a
 * listener when Done is pressed. Title and subtitle are copied into their views only in onCreate,
 * so they must be set before the dialog is first shown. The picker maps indices 0 and 1 to the
 * values array, and the Done handler reads that array back by the picker's current index, then
 * dismisses.
 */
package com.nortedex.insideride.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

public class AutoRRScalingDialog extends Dialog {
    public static final String YES = "YES";
    String[] values;

    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.tvDialogSubTitle)
    TextView tvDialogSubTitle;
    @BindView(R.id.btnDone)
    Button btnDone;

    private DoneClickListener doneClickListener;

    private String keyword = "";
    private String title  = "";
    private String subTitle  = "";

    private Context context;

    @BindView(R.id.number_picker)
    MaterialNumberPicker number_picker;

    public AutoRRScalingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AutoRRScalingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected AutoRRScalingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_weight);
        // Makes the window span the full screen width, with its height fitted to the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Binding runs after setContentView because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);

        tvDialogTitle.setText(getTitle());
        tvDialogSubTitle.setText(getSubTitle());
        // Index 0 is YES, and setValue(0) makes it the preselected answer.
        values = new String[] { "YES", "NO"};

        number_picker.setMinValue(0);
        number_picker.setMaxValue(values.length-1);
        number_picker.setValue(0);
        number_picker.setDisplayedValues(values);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the text only; it reaches tvDialogTitle when onCreate runs.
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

    public interface DoneClickListener {
        public void onDoneClickListener(final String value);
    }

    public void setDoneClickListener(DoneClickListener listener) {
        doneClickListener = listener;
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                if (doneClickListener != null) {
                    // values is filled in onCreate before the button is bound, so it is set
                    // whenever this runs, and the listener receives "YES" or "NO". Without a
                    // listener the dialog still dismisses.
                    doneClickListener.onDoneClickListener(values[number_picker.getValue()]);
                }
                dismiss();
                break;
        }
    }
}
