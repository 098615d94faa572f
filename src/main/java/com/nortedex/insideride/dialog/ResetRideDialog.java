/*
 * Asks for confirmation before a ride reset, with Cancel and Reset buttons in a title-less,
 * full-width dialog. Reset reports YES to an optional listener and then dismisses. Cancel
 * dismisses without calling the listener, so a caller learns of a cancel only through the dialog
 * closing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortedex.insideride.R;

public class ResetRideDialog extends Dialog {
    /**
     * The only value ever passed to the listener.
     */
    public static final String YES = "YES";
    /**
     * Only the single-argument constructor sets it; the others leave it null.
     */
    private Context context;
    private String keyword = "";
    private DoneClickListener doneClickListener;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnReset)
    Button btnReset;


    public ResetRideDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ResetRideDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ResetRideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since Android refuses window features once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reset_ride);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public interface DoneClickListener {
        void onDoneClickListener(String value);
    }

    public void setDoneClickListener(DoneClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
    }

    @OnClick({R.id.btnCancel, R.id.btnReset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Cancel closes the dialog without a callback.
                dismiss();
                break;
            case R.id.btnReset:
                if (doneClickListener != null) {
                    // Called before dismiss, so the listener runs while the dialog is still open.
                    doneClickListener.onDoneClickListener(YES);
                }
                dismiss();
                break;
        }
    }

}
