/*
 * Connects the nine preset buttons in PresetFragment's layout to the fragment. For each button,
 * the constructor looks up the required view by id, casts it into the fragment's LinearLayout
 * field, keeps its own reference, and installs a debounced click listener. Every listener forwards
 * to the same onViewClicked(View), which tells the buttons apart by view id. unbind undoes both
 * steps once, and calling it again throws.
 */
package com.nortedex.insideride.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class PresetFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the bindings as already released.
     */
    private PresetFragment target;

    /**
     * References kept so unbind can remove the listeners after the fragment's fields have been
     * nulled.
     */
    private View llPreset20View;
    private View llPreset30View;
    private View llPreset40View;
    private View llPreset50View;
    private View llPreset60View;
    private View llPreset70View;
    private View llPreset80View;
    private View llPreset90View;
    private View llPreset100View;

    /**
     * Must run on the main thread. Any id missing from source makes the lookup throw
     * IllegalStateException naming the field, and a view that is not a LinearLayout fails the
     * cast. The layout therefore has to supply all nine buttons.
     */
    @UiThread
    public PresetFragment_ViewBinding(final PresetFragment target, View source) {
        this.target = target;

        View view;
        // Each button follows the same steps: find it as a View, cast it into the fragment field,
        // remember it locally, then attach the listener.
        view = Utils.findRequiredView(source, R.id.llPreset20, "field 'llPreset20' and method 'onViewClicked'");
        target.llPreset20 = Utils.castView(view, R.id.llPreset20, "field 'llPreset20'", LinearLayout.class);
        llPreset20View = view;
        // The debounced listener ignores further clicks on any debounced view until the main
        // thread handles the re-enable posted by the first click. A fast double tap therefore
        // sends one preset write.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same steps for the second button, which onViewClicked maps to index 1.
        view = Utils.findRequiredView(source, R.id.llPreset30, "field 'llPreset30' and method 'onViewClicked'");
        target.llPreset30 = Utils.castView(view, R.id.llPreset30, "field 'llPreset30'", LinearLayout.class);
        llPreset30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPreset40, "field 'llPreset40' and method 'onViewClicked'");
        target.llPreset40 = Utils.castView(view, R.id.llPreset40, "field 'llPreset40'", LinearLayout.class);
        llPreset40View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPreset50, "field 'llPreset50' and method 'onViewClicked'");
        target.llPreset50 = Utils.castView(view, R.id.llPreset50, "field 'llPreset50'", LinearLayout.class);
        llPreset50View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPreset60, "field 'llPreset60' and method 'onViewClicked'");
        target.llPreset60 = Utils.castView(view, R.id.llPreset60, "field 'llPreset60'", LinearLayout.class);
        llPreset60View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPreset70, "field 'llPreset70' and method 'onViewClicked'");
        target.llPreset70 = Utils.castView(view, R.id.llPreset70, "field 'llPreset70'", LinearLayout.class);
        llPreset70View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPreset80, "field 'llPreset80' and method 'onViewClicked'");
        target.llPreset80 = Utils.castView(view, R.id.llPreset80, "field 'llPreset80'", LinearLayout.class);
        llPreset80View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llPreset90, "field 'llPreset90' and method 'onViewClicked'");
        target.llPreset90 = Utils.castView(view, R.id.llPreset90, "field 'llPreset90'", LinearLayout.class);
        llPreset90View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last button, which onViewClicked maps to index 8.
        view = Utils.findRequiredView(source, R.id.llPreset100, "field 'llPreset100' and method 'onViewClicked'");
        target.llPreset100 = Utils.castView(view, R.id.llPreset100, "field 'llPreset100'", LinearLayout.class);
        llPreset100View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears this.target before anything else, so a repeated call throws rather than nulling
        // fields twice.
        PresetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's fields so it holds no views after its layout is released.
        target.llPreset20 = null;
        target.llPreset30 = null;
        target.llPreset40 = null;
        target.llPreset50 = null;
        target.llPreset60 = null;
        target.llPreset70 = null;
        target.llPreset80 = null;
        target.llPreset90 = null;
        target.llPreset100 = null;

        // Detaches each listener, which captures the fragment, and then drops the local reference.
        // These references are non-null after the constructor because every lookup was required.
        llPreset20View.setOnClickListener(null);
        llPreset20View = null;
        llPreset30View.setOnClickListener(null);
        llPreset30View = null;
        llPreset40View.setOnClickListener(null);
        llPreset40View = null;
        llPreset50View.setOnClickListener(null);
        llPreset50View = null;
        llPreset60View.setOnClickListener(null);
        llPreset60View = null;
        llPreset70View.setOnClickListener(null);
        llPreset70View = null;
        llPreset80View.setOnClickListener(null);
        llPreset80View = null;
        llPreset90View.setOnClickListener(null);
        llPreset90View = null;
        llPreset100View.setOnClickListener(null);
        llPreset100View = null;
    }
}
