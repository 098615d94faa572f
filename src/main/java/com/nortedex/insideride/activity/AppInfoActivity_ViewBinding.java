/*
 * Connects AppInfoActivity's annotated view fields and click handler to the inflated layout, and
 * undoes that on unbind. The constructor finds each id under the source view, casts it to the
 * field's type and stores it in the target. The three clickable rows also get a listener that
 * forwards to onViewClicked, and are kept in their own fields so unbind can detach it. unbind may
 * run once: it drops the target, nulls every bound field and removes the listeners, and a second
 * call throws.
 */
package com.nortedex.insideride.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortedex.insideride.R;

public class AppInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; null means the bindings are cleared.
	 */
	private AppInfoActivity target;

	/**
	 * Kept apart from the target's fields so listeners can still be removed after those fields are
	 * nulled.
	 */
	private View llHelpSupportView;
	private View llPrivacyPolicyView;
	private View llTermsConditionView;

	@UiThread
	public AppInfoActivity_ViewBinding(AppInfoActivity target) {
		// Uses the window's decor view as the root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AppInfoActivity_ViewBinding(final AppInfoActivity target, View source) {
		this.target = target;

		View view;
		// Throws, naming the quoted field, if the id is missing or the view has another type.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
		view = Utils.findRequiredView(source, R.id.llHelpSupport, "field 'llHelpSupport' and method 'onViewClicked'");
		target.llHelpSupport = Utils.castView(view, R.id.llHelpSupport, "field 'llHelpSupport'", LinearLayout.class);
		llHelpSupportView = view;
		// The debouncing listener drops a repeat click that arrives before the previous one has
		// been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy' and method 'onViewClicked'");
		target.llPrivacyPolicy = Utils.castView(view, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy'", LinearLayout.class);
		llPrivacyPolicyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.llTermsCondition, "field 'llTermsCondition' and method 'onViewClicked'");
		target.llTermsCondition = Utils.castView(view, R.id.llTermsCondition, "field 'llTermsCondition'", LinearLayout.class);
		llTermsConditionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AppInfoActivity target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tvAppVersion = null;
		target.llHelpSupport = null;
		target.llPrivacyPolicy = null;
		target.llTermsCondition = null;

		// Detaching the listeners stops the rows from keeping the target alive through the
		// anonymous classes.
		llHelpSupportView.setOnClickListener(null);
		llHelpSupportView = null;
		llPrivacyPolicyView.setOnClickListener(null);
		llPrivacyPolicyView = null;
		llTermsConditionView.setOnClickListener(null);
		llTermsConditionView = null;
	}
}
