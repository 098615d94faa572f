/*
 * Abstract base for the app's activities. onCreate inflates the layout named by getContentView and
 * runs AmazonAppHelper.init. It then builds the SessionManager, binds views with ButterKnife,
 * creates the RestApi through Global.initRetrofit and sets up a Saripaar Validator that reports to
 * this activity. Only after all that does it call onViewReady, so subclasses can use
 * sessionManager, getApi and bound views there. checkValidation leads either to
 * onValidationSuccess or to errors shown per field, and one progress dialog in mDialog is shared
 * by showDialog, hideDialog, isShowing and onDestroy.
 */
package com.nortedex.insideride.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortedex.insideride.R;
import com.nortedex.insideride.api.RestApi;
import com.nortedex.insideride.aws.AmazonAppHelper;
import com.nortedex.insideride.common.TransparentProgressDialog;
import com.nortedex.insideride.utils.Global;
import com.nortedex.insideride.utils.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base Screen
 * all Common stuffs such as initializing the variables and ViewS
 */

public abstract class BaseActivity extends AppCompatActivity implements Validator.ValidationListener {
    /**
     * Layout resource id given to setContentView; it must be inflated before ButterKnife.bind runs
     * in onCreate, or the bound views would not exist yet.
     */
    protected abstract int  getContentView();
    protected boolean hasSubscribed() {
        return false;
    }
    /**
     * Called last in onCreate, with the saved state and the intent that started this activity,
     * once every field below is set.
     */
    protected abstract void onViewReady(Bundle savedInstanceState, Intent intent);
    /**
     * Reached only through onValidationSucceeded, after checkValidation finds no rule broken.
     */
    protected abstract void onValidationSuccess();
    public boolean isLoginDone = false;

    /**
     * Holds the binding made in onCreate and is released in onDestroy.
     */
    private Unbinder unbinder;

    private TransparentProgressDialog mDialog;
    /**
     * Null until onCreate assigns it, so subclasses can read it from onViewReady onward.
     */
    public SessionManager sessionManager;

    private RestApi api;
    private Validator validator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentView());

        // A failure in AmazonAppHelper.init is printed and swallowed, so the screen still opens
        // without it.
        try {
            AmazonAppHelper.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionManager = new SessionManager(this);




        unbinder = ButterKnife.bind(this);

        api = Global.initRetrofit(this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        onViewReady(savedInstanceState, getIntent());
    }


    @Override
    protected void onDestroy() {
        // Unbinds views, then dismisses a dialog that is still up so it does not stay attached to
        // a destroyed activity.
        unbinder.unbind();
        super.onDestroy();
        if (mDialog != null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    /**
     * Returns the stored token only when it is non-null and non-empty. Otherwise it returns null,
     * and if the session still reports a login it also shows the unauthorized_access dialog; for
     * example, logged in with an empty token gives the dialog and null, so callers must check for
     * null.
     */
    protected String getAwsToken() {
        String token = sessionManager.getToken();

        if (token != null && !"".equals(token)) {
            return token;
        } else {
            if (sessionManager.isLoggedIn()) {
                String message = getResources().getString(R.string.unauthorized_access);
                Global.showCustomDialog("", message , this);
            }

            return null;
        }
    }

    /**
     * Does nothing when there is no action bar, such as before setToolbar on a theme without one.
     */
    protected void showBackArrow() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    protected RestApi getApi() {
        return api;
    }

    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Each call hides the dialog shown before and makes a new one in mDialog, which hideDialog,
     * isShowing and onDestroy reach.
     */
    public void showDialog(Context context) {
        hideDialog();
        mDialog = new TransparentProgressDialog(context);
        mDialog.show();
    }

    /**
     * Leaves mDialog referenced after dismissing; does nothing when no dialog was created or it is
     * already closed.
     */
    protected void hideDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    protected boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }

    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the class with an empty intent and leaves this activity on the stack.
     */
    protected void openActivity(Class mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
    }


    /**
     * Replaces whatever is in the container without a back stack entry; commitAllowingStateLoss
     * lets this run after state is saved without throwing, though the change can then be lost on
     * restore.
     */
    protected void openFragment(int containerId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Sets the bundle as the fragment's arguments before the replace, so the fragment can read
     * them once attached.
     */
    protected void openFragment(int containerId, Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Adds rather than replaces, so the earlier fragment stays beneath. The entry is named by the
     * fragment's simple class name, and Back pops it, as onBackPressed shows.
     */
    public void openFragmentWithBackStack(int containerViewId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openFragmentWithBackStack(int containerViewId, Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same replace as openFragment, but a null fragment is ignored instead of reaching the
     * transaction.
     */
    protected void openChildFragment(int containerId, Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    /**
     * Inner class, so it needs an enclosing activity instance. It builds the ArrayList<T> type at
     * runtime because erasure hides T; for example, a two-element JSON array with Foo.class yields
     * an ArrayList<Foo> of size 2.
     */
    public class GsonToArrayList<T> {
        private String data;
        private Class<T> type;

        public GsonToArrayList(String data, Class<T> type) {
            this.data = data;
            this.type = type;
        }

        public ArrayList<T> getArrayList() {
            Type listType = TypeToken.getParameterized(ArrayList.class, type).getType();
            return new Gson().fromJson(data, listType);
        }
    }

    /**
     * Uses a fresh Gson with default settings on each call.
     */
    public String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * Returns Object; the caller casts to the type it passed.
     */
    public Object fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }


    @Override
    public void onValidationSucceeded() {
        onValidationSuccess();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                showToast(message);
            }
        }
    }

    /**
     * The validator exists only after onCreate and checks the rule annotations on this activity's
     * fields.
     */
    public void checkValidation() {
        validator.validate();
    }

    @Override
    public void onBackPressed() {
        // With no fragment on the back stack, Back ends this activity; otherwise super pops the
        // fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
        super.onBackPressed();
    }
}
