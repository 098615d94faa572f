/*
 * Shows the fragment_cycle layout with no views, data or callbacks of its own; the empty overrides
 * only fill BaseFragment's required methods.
 */
package com.nortedex.insideride.fragment;

import android.os.Bundle;
import android.view.View;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseFragment;

public class CycleFragment extends BaseFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_cycle;
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    protected void initViewsHere(View view, Bundle savedInstanceState) {

    }
}
