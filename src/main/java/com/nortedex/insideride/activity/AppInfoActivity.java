/*
 * Shows the app version and three tappable rows that open a support email, a privacy policy page
 * and a terms page. The view fields are filled by AppInfoActivity_ViewBinding, which also sends
 * clicks on the three rows to onViewClicked. onViewReady reads the installed version name from the
 * package manager. Each row handler first checks connectivity through Global and shows its network
 * dialog instead of starting an activity when offline.
 */
package com.nortedex.insideride.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.utils.Global;

public class AppInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.llHelpSupport)
    LinearLayout llHelpSupport;
    @BindView(R.id.llPrivacyPolicy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.llTermsCondition)
    LinearLayout llTermsCondition;

    /**
     * Overrides the base class hook to name the layout that holds every id the bindings look up.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_app_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        try {
            // Flags of 0 request only the basic PackageInfo fields, which include versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The result is the version string resource, a space, then the name, e.g. "<label>
            // 1.4.2".
            tvAppVersion.setText(getString(R.string.version) + " " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onValidationSuccess() {

    }

    @OnClick({R.id.llHelpSupport, R.id.llPrivacyPolicy, R.id.llTermsCondition})
    public void onViewClicked(View view) {
        // Only the three bound row ids are handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.llHelpSupport:
                if (Global.isNetworkAvailable(this)) {
                    // The email subject is the email_us string resource.
                    startActivity(createEmail(getResources().getString(R.string.email_us)));
                } else {
                    Global.showNetworkDialog(this);
                }
                break;
            case R.id.llPrivacyPolicy:
                if (Global.isNetworkAvailable(this)) {
                    // The page opens in whatever app handles ACTION_VIEW for this URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/app/privacy_policy.html"));
                    startActivity(intent);
                } else
                    Global.showNetworkDialog(this);
                break;
            case R.id.llTermsCondition:
                if (Global.isNetworkAvailable(this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/app/terms_and_conditions.html"));
                    startActivity(intent);
                } else
                    Global.showNetworkDialog(this);
                break;
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI matches only apps that handle mailto, and the chooser asks
     * the user which one to use each time; the method reads no instance state, so it is static.
     */
    public static Intent createEmail(String subject) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@vendor.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return Intent.createChooser(emailIntent, "Choose an Email client:");
    }
}
