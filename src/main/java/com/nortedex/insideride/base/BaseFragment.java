/*
 * Abstract base for the app's fragments, set up like the activity base. onCreateView inflates
 * getFragmentLayout without attaching it. onViewCreated runs AmazonAppHelper.init, binds views to
 * the fragment's root, creates the SessionManager, RestApi and a Saripaar Validator, then calls
 * initViewsHere. Fields stay null until onViewCreated, and the binding and any progress dialog are
 * released in onDestroyView. Most helpers go through getActivity(), so they need the fragment
 * attached to a host.
 */
package com.nortedex.insideride.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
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

public abstract class BaseFragment extends Fragment implements Validator.ValidationListener {
    /**
     * Layout resource id inflated in onCreateView.
     */
    protected abstract int getFragmentLayout();

    /**
     * Called at the end of onViewCreated with the inflated root, after views are bound and every
     * field is set.
     */
    protected abstract void initViewsHere(View view, Bundle savedInstanceState);

    /**
     * Reached only from onValidationSucceeded after checkValidation passes.
     */
    protected abstract void onValidationSuccess();

    protected boolean hasSubscribed() {
        return false;
    }

    /**
     * Binding made in onViewCreated against the fragment's root view and released in
     * onDestroyView.
     */
    private Unbinder unbinder;
    public SessionManager sessionManager;
    private TransparentProgressDialog mDialog;

    private RestApi api;
    private Validator validator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; passing the container still gives the root its layout params.
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        try {
            // Initialised with the host activity as context; a failure is printed and the view
            // setup goes on.
            AmazonAppHelper.init(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this, view);

        sessionManager = new SessionManager(getActivity());


        api = Global.initRetrofit(getActivity());

        validator = new Validator(this);
        validator.setValidationListener(this);
        // Runs last so subclasses see bound views, sessionManager and getApi ready.
        initViewsHere(view, savedInstanceState);
    }

    /**
     * Closes any dialog still up, then shows a new one held in mDialog, which hideProgressDialog,
     * isShowing and onDestroyView reach.
     */
    public void showProgressDialog(Context context) {
        hideProgressDialog();
        mDialog = new TransparentProgressDialog(context);
        mDialog.show();
    }

    protected void hideProgressDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    /**
     * Unbinds after super, then closes a still-showing dialog so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mDialog != null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    /**
     * Same rule as the activity's version: it returns a non-empty token or null, and shows the
     * unauthorized_access dialog on the host when the session says logged in.
     */
    protected String getAwsToken() {
        String token = sessionManager.getToken();

        if (token != null && !"".equals(token)) {
            return token;
        } else {
            if (sessionManager.isLoggedIn()) {
                String message = getResources().getString(R.string.unauthorized_access);
                Global.showCustomDialog("", message , getActivity());
            }

            return null;
        }
    }

    protected boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }

    }


    /**
     * The try makes a failure, for example with no host activity to give a context, print a stack
     * trace instead of crashing.
     */
    protected void showToast(String msg) {
        try {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void openActivity(Class mClass) {
        Intent intent = new Intent(getActivity(), mClass);
        startActivity(intent);
    }

    /**
     * Uses the host activity's manager, so the container is in the activity layout. A null
     * fragment is ignored, and nothing is committed while the activity is finishing.
     */
    protected void openFragment(int containerId, Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment);
            if (!getActivity().isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
            }

        }
    }

    /**
     * Uses this fragment's child manager, so containerId must be inside this fragment's view; it
     * skips the commit while the host is finishing.
     */
    protected void openChildFragment(int containerId, Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment);
            if (!getActivity().isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
            }

        }
    }

    /**
     * Unlike the two-argument form, this one uses the child manager and has no finishing check;
     * the bundle becomes the fragment's arguments before the replace.
     */
    protected void openFragment(int containerId, Fragment fragment, Bundle bundle) {
        if (fragment != null) {
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds on the host's manager with a back stack entry named by the fragment's simple class
     * name; the fragment must be non-null because its class names the entry.
     */
    protected void openFragmentWithBackStack(int containerViewId, Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openFragmentWithBackStack(int containerViewId, Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Inner class needing an enclosing fragment instance; it builds ArrayList<T> at runtime
     * because erasure hides T.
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

    public String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    public Object fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }


    @Override
    public void onValidationSucceeded() {
        onValidationSuccess();
    }

    /**
     * Each error is shown once: inline on an EditText, otherwise as a toast through the guarded
     * showToast.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                showToast(message);
            }
        }
    }

    /**
     * Delegates to the host's Back handling; under BaseActivity that pops the top back stack entry
     * or finishes when the stack is empty.
     */
    protected void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Null before onViewCreated assigns it.
     */
    protected RestApi getApi() {
        return api;
    }

    /**
     * The validator exists only after onViewCreated and checks the rule annotations on this
     * fragment's fields.
     */
    public void checkValidation() {
        validator.validate();
    }
}
