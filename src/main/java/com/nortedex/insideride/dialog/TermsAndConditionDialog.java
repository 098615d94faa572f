/*
 * Shows terms and conditions in a full-width, title-less dialog. onCreate loads a fixed web page
 * into a WebView with JavaScript on, and keeps every link navigation inside that view. Tapping the
 * agree text reports YES to an optional listener and dismisses the dialog. Closing the dialog any
 * other way never calls the listener.
 */
package com.nortedex.insideride.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortedex.insideride.R;

public class TermsAndConditionDialog extends Dialog {
    public static final String YES = "YES";
    /**
     * Only the single-argument constructor sets this field.
     */
    private Context context;
    private String keyword = "";
    private DoneClickListener doneClickListener;
    private String title = "";
    private String subTitle = "";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvAgree)
    TextView tvAgree;


    public TermsAndConditionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public TermsAndConditionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TermsAndConditionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Suppresses the lint warning that enabling JavaScript in a WebView would raise.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_terms_condition);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        webView.loadUrl("https://app.example/terms_and_conditions.html");
        // Scroll bars are drawn over the page inside its padding instead of taking extra width.
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Default font size for text the page does not size itself.
        settings.setDefaultFontSize(12);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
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

    public String getTitle() {
        return title;
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so it only stores
     * the text and does not change the window title.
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

    @OnClick(R.id.tvAgree)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgree:
                if (doneClickListener != null) {
                    doneClickListener.onDoneClickListener(YES);
                }
                dismiss();
                break;
        }
    }

}
