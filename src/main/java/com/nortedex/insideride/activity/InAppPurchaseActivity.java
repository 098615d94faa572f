/*
 * Runs a subscription purchase screen on the Checkout billing library. onViewReady starts
 * checkout, registers PurchaseListener as the purchase flow and loads the inventory; if
 * InventoryCallback finds the subscription already owned, it opens SplashActivity and closes this
 * screen. Pressing continue requests the purchase once billing is ready. The result comes back
 * through onActivityResult into PurchaseListener, which closes the screen on a purchased state.
 * Cancel and back both finish with RESULT_OK.
 */
package com.nortedex.insideride.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortedex.insideride.R;
import com.nortedex.insideride.base.BaseActivity;
import com.nortedex.insideride.common.MyApplication;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

public class InAppPurchaseActivity extends BaseActivity {

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    private Dialog dialog;
    private Inventory mInventory;
    /**
     * Built when the activity object is constructed, from the billing object held by the
     * application, and tied to this activity for the purchase flow.
     */
    private ActivityCheckout mCheckout = Checkout.forActivity(this, MyApplication.get().getBilling());
    private String TAG = "[InAppPurchaseActivity...]";
    private String SKU;

    @Override
    protected int getContentView() {
        return R.layout.activity_in_app_purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onValidationSuccess() {

    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, Intent intent) {
        SKU = getString(R.string.product_id);
        // start setup for in-app purchase
        mCheckout.start();
        // The purchase flow must exist before any purchase request, because both continue handlers
        // pass mCheckout.getPurchaseFlow() to requests.purchase.
        mCheckout.createPurchaseFlow(new PurchaseListener());
        mInventory = mCheckout.makeInventory();
        // Asks for all owned purchases plus the details of SKU under the subscription product
        // type; the answer arrives in InventoryCallback.
        mInventory.load(Inventory.Request.create()
                        .loadAllPurchases()
                        .loadSkus("subs", SKU),
                new InventoryCallback());
    }


    @OnClick({R.id.btnCancel, R.id.btnContinue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Cancel finishes with RESULT_OK and no data.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btnContinue:
                // whenReady holds the request until billing setup has finished, so a tap soon
                // after start() is queued rather than sent early; the purchase is for SKU as a
                // subscription with no developer payload.
                mCheckout.whenReady(new Checkout.EmptyListener() {
                    @Override
                    public void onReady(BillingRequests requests) {
                        requests.purchase("subs", SKU, null, mCheckout.getPurchaseFlow());
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // clear listener after screen closed
        mCheckout.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checkout needs the billing result passed on here; without this call PurchaseListener
        // never learns how the purchase ended.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a full-width dialog that cannot be cancelled by back or outside taps. Its cancel
     * button closes the dialog and the screen, and its continue button starts the same
     * subscription purchase as btnContinue.
     */
    private void customInAppPurchaseDialog() {

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_buy_subscription);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        Button btnCancelDialog, btnContinueDialog;
        btnCancelDialog = dialog.findViewById(R.id.btnCancel);
        btnContinueDialog = dialog.findViewById(R.id.btnContinue);
        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        btnContinueDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckout.whenReady(new Checkout.EmptyListener() {
                    @Override
                    public void onReady(BillingRequests requests) {
                        //Purchasing...
                        requests.purchase("subs", SKU, null, mCheckout.getPurchaseFlow());
                    }
                });
            }
        });
        dialog.show();
    }

    public class InventoryCallback implements Inventory.Callback {

        @Override
        public void onLoaded(Inventory.Products products) {
            if (products != null) {
                // Products are grouped by product type, so "subs" picks the subscription group,
                // and isPurchased checks SKU within it.
                final Inventory.Product product = products.get("subs");
                if (product != null && product.isPurchased(SKU)) {
                    //Subscription purchased
                    openActivity(SplashActivity.class);
                    finish();
                }
            }
            Log.e(TAG, "onLoaded...." + products.toString());
        }
    }

    public class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(Purchase purchase) {
            if (purchase != null) {
                if (purchase.state != null) {
                    // The screen closes only on a purchased state. Any other state leaves it open.
                    if (purchase.state == Purchase.State.PURCHASED) {
                        finish();
                    }
                }
            }
            Log.e(TAG, "onSuccess...." + purchase.sku);

        }

        @Override
        public void onError(int response, Exception e) {
            // handle errors here

            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK, like the cancel button.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
