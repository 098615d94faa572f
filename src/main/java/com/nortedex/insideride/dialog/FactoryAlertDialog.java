/*
 * Callers set the title, message, hint and starting value before the dialog is first shown.
 * onCreate binds the views and copies the strings into them once, so setters called after that
 * only change the stored strings. Subclasses adjust the bound views in their own onCreate after
 * calling this one.
 */
package com.nortedex.insideride.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortedex.insideride.R;

/**
 * Asks for one factory value: a title, a message, and a field with a hint and the current value.
 * Done passes the typed text to the listener and closes; Cancel closes without it.
 */
public class FactoryAlertDialog extends Dialog {
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.tvStaticMessage)
    TextView tvStaticMessage;
    @BindView(R.id.edValue)
    EditText edValue;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    private DoneClickListener doneClickListener;
    /**
     * Each string defaults to empty, so anything the caller didn't set shows as blank.
     */
    private String title = "";
    private String staticMessage = "";
    private String edHint = "";
    private String defaultValue = "";

    public FactoryAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise the platform throws. It removes the window's
        // own title bar, so only the layout's title shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_factory_alert);
        // Set after the content view, so the dialog spans the screen's width and is only as tall
        // as its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding needs the content view in place, and the fields below are null until it has run.
        ButterKnife.bind(this);

        tvDialogTitle.setText(title);
        tvStaticMessage.setText(staticMessage);
        // Hint and value are separate, so an empty value shows the hint and a set value covers it.
        edValue.setHint(edHint);
        edValue.setText(defaultValue);
    }

    public interface DoneClickListener {
        void onDoneClickListener(String value);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStaticMessage(String staticMessage) {
        this.staticMessage = staticMessage;
    }

    public void setEdHint(String edHint) {
        this.edHint = edHint;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDoneClickListener(DoneClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
    }

    @OnClick({R.id.btnDone, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                if (doneClickListener != null) {
                    // The text is trimmed, so " 12 " reaches the listener as "12". With no
                    // listener set, Done simply closes.
                    doneClickListener.onDoneClickListener(edValue.getText().toString().trim());
                }
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}
