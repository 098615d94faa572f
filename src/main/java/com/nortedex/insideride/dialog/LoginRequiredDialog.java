/*
 * Shows a title-less, full-width notice dialog with a single OK button. Pressing it reports the
 * string "OK" to an optional listener and then dismisses the dialog. The layout is inflated in
 * onCreate, after which ButterKnife binds btnOk and the click handler.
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

public class LoginRequiredDialog extends Dialog {
    @BindView(R.id.btnOk)
    Button btnOk;
    /**
     * Only the single-argument constructor stores the context; the other two leave it null.
     */
    private Context context;
    private DoneClickListener doneClickListener;

    public LoginRequiredDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public LoginRequiredDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected LoginRequiredDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_required);
        // Set after the content view: the dialog spans the screen width and its height follows the
        // layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding needs the inflated views, so it comes last.
        ButterKnife.bind(this);
    }


    public interface DoneClickListener {
        void onDoneClickListener(String value);
    }

    public void setDoneClickListener(DoneClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
    }

    @OnClick(R.id.btnOk)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // With no listener set, the button just closes the dialog.
                if (doneClickListener != null) {
                    doneClickListener.onDoneClickListener("OK");
                }
                dismiss();
                break;
        }
    }
}
