/*
 * A Checkout tied to this activity and the app-wide Billing is started, and an inventory is loaded
 * for the product_id SKU. The status text is set when the products arrive. The status is loaded
 * once, when the view is ready, and the Checkout is stopped in onDestroy.
 */
package com.nortedex.insideride.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.common.MyApplication;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;

/**
 * Shows whether the subscription is active, read through the same inventory as
 * InAppPurchaseActivity, and opens that screen to subscribe.
 */
public class SubscriptionDetailActivity extends BaseActivity {
    private final ActivityCheckout mCheckout = Checkout.forActivity(this, MyApplication.get().getBilling());
    private TextView tvSubscriptionStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_subscription_detail;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        setToolbar(findViewById(R.id.toolbar));
        showBackArrow();
        tvSubscriptionStatus = findViewById(R.id.tvSubscriptionStatus);
        findViewById(R.id.btnSubscribe).setOnClickListener(view -> openActivity(InAppPurchaseActivity.class));

        String sku = getString(R.string.product_id);
        // Started here and stopped in onDestroy, so billing stays connected for as long as this
        // activity lives.
        mCheckout.start();
        // Asks for all purchases plus the details of this one SKU under the "subs" product type.
        // The callback receives the products keyed by that type.
        mCheckout.makeInventory().load(Inventory.Request.create().loadAllPurchases().loadSkus("subs", sku),
                products -> {
                    Inventory.Product product = products.get("subs");
                    // A missing "subs" product counts as not active, and so does a SKU that is not
                    // purchased.
                    boolean active = product != null && product.isPurchased(sku);
                    tvSubscriptionStatus.setText(active ? R.string.subscription_active : R.string.subscription_not_active);
                });
    }

    @Override
    protected void onValidationSuccess() {

    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, matching the start in onViewReady.
        mCheckout.stop();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
