/*
 * Fragment built on BaseFragment that supplies the activity_main layout id and otherwise does
 * nothing: view setup and the validation-success hook are empty, and onCreate only defers to the
 * superclass.
 */
package com.nortedex.insideride.fragment;

import android.os.Bundle;
import android.view.View;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseFragment;

public class copyFragment extends BaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
}
}
