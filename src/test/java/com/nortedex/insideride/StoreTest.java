/*
 * Tests the subscription and app info screens reached from Settings and General. The two
 * subscription tests install a PlayStore before the app starts. With no owned subscription,
 * Continue leaves the purchase screen open and Cancel closes it. A second store adds a purchase
 * signed with a key made in the test, and the app's Billing is swapped for one that verifies
 * against that key; the detail screen then reads as active and the purchase screen moves on to the
 * splash. The last test checks the version text and the intents that the info rows start.
 */
package com.nortedex.insideride;

import static com.nortedex.insideride.Screens.await;
import static com.nortedex.insideride.Screens.tap;
import static com.nortedex.insideride.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nortedex.insideride.activity.AppInfoActivity;
import com.nortedex.insideride.activity.InAppPurchaseActivity;
import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.activity.SplashActivity;
import com.nortedex.insideride.activity.SubscriptionDetailActivity;
import com.nortedex.insideride.common.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.solovyev.android.checkout.Billing;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.PlayStore;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Passed to PlayStore's constructor; index 0, the product id, is also written into the signed
     * purchase.
     */
    private static final String[] SUBSCRIPTION = {"insideride_subscription", "Inside Ride subscription", "$4.99"};

    /**
     * Opens Settings and returns the view of General, the child fragment in container_settings
     * that holds the subscription and app info rows.
     */
    private static View general(MainActivity main) {
        tap(main, R.id.llSettings);
        Fragment settings = Screens.fragment(main, R.id.container_dashboard);
        return settings.getChildFragmentManager().findFragmentById(R.id.container_settings).getView();
    }

    @Test
    public void unpaidStoreRefusesThePurchaseAndCancelReturns() {
        // Installed before Screens.start, so the app meets this store from launch.
        new PlayStore(SUBSCRIPTION).install();
        MainActivity main = Screens.start();
        tap(general(main).findViewById(R.id.llSubscriptionDetail));
        SubscriptionDetailActivity detail = Screens.follow(main, SubscriptionDetailActivity.class);
        View status = detail.findViewById(R.id.tvSubscriptionStatus);
        // The status stays empty until the billing query answers, so the test waits for any text
        // before checking which one it is.
        await("the subscription state", () -> !text(status.getRootView(), R.id.tvSubscriptionStatus).isEmpty());
        assertEquals(detail.getString(R.string.subscription_not_active), text(status.getRootView(), R.id.tvSubscriptionStatus));

        tap(detail, R.id.btnSubscribe);
        InAppPurchaseActivity purchase = Screens.follow(detail, InAppPurchaseActivity.class);
        tap(purchase, R.id.btnContinue);
        // Half a second on the main thread gives any reaction to Continue time to run before the
        // test checks that none happened.
        Screens.idle(500);
        assertFalse(purchase.isFinishing());
        assertNull(shadowOf(purchase).getNextStartedActivity());
        tap(purchase, R.id.btnCancel);
        assertTrue(purchase.isFinishing());
        // Cancel finishes the screen with RESULT_OK as its result code.
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
    }

    /** A store where the user owns the subscription, signed with the test's own key. */
    private static class PaidPlayStore extends PlayStore {
        /**
         * A fresh RSA pair per store: the private key signs the purchase data, and the public key
         * is handed to the app's Billing in the test below.
         */
        final KeyPair keys;

        PaidPlayStore() throws GeneralSecurityException {
            super(SUBSCRIPTION);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }

        @Override
        protected List<String[]> purchases() {
            // purchaseState 0 marks the item as purchased, and productId ties it to the listed
            // subscription.
            String data = "{\"orderId\":\"GPA.0000\",\"packageName\":\"com.nortedex.insideride\",\"productId\":\""
                    + SUBSCRIPTION[0] + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token\",\"autoRenewing\":true}";
            try {
                // Signs the UTF-8 bytes of exactly this string, so verification against data
                // changed after signing would fail.
                Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initSign(keys.getPrivate());
                signature.update(data.getBytes(StandardCharsets.UTF_8));
                List<String[]> purchases = new ArrayList<>();
                // Each entry holds the product id, the purchase JSON and its Base64 signature.
                purchases.add(new String[]{SUBSCRIPTION[0], data, Base64.getEncoder().encodeToString(signature.sign())});
                return purchases;
            } catch (GeneralSecurityException e) {
                // Rethrown unchecked because the overridden purchases() declares no checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void aPaidSubscriptionMovesThePurchaseScreenOnToSplash() throws Exception {
        PaidPlayStore store = new PaidPlayStore();
        store.install();
        MainActivity main = Screens.start();
        // The app verifies purchases with its configured key; this test's store signs with its own.
        java.lang.reflect.Field billing = MyApplication.class.getDeclaredField("billing");
        // The private field is replaced after start, so later billing calls by the app use this
        // instance; getEncoded gives the X.509 form of the public key, sent as Base64.
        billing.setAccessible(true);
        billing.set(MyApplication.get(), new Billing(MyApplication.get(), new Billing.DefaultConfiguration() {
            @NonNull
            @Override
            public String getPublicKey() {
                return Base64.getEncoder().encodeToString(store.keys.getPublic().getEncoded());
            }
        }));
        tap(general(main).findViewById(R.id.llSubscriptionDetail));
        SubscriptionDetailActivity detail = Screens.follow(main, SubscriptionDetailActivity.class);
        // Waits for the active text specifically, since an empty or inactive status would show
        // that verification failed.
        await("the subscription state", () -> text(detail.getWindow().getDecorView(), R.id.tvSubscriptionStatus)
                .equals(detail.getString(R.string.subscription_active)));
        tap(detail, R.id.btnSubscribe);
        InAppPurchaseActivity purchase = Screens.follow(detail, InAppPurchaseActivity.class);
        // With the subscription owned, the purchase screen finishes by itself and starts
        // SplashActivity, which is checked next.
        await("the splash screen", () -> purchase.isFinishing());
        Intent next = shadowOf(purchase).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appInfoShowsTheVersionAndOpensMailAndLinks() {
        MainActivity main = Screens.start();
        tap(general(main).findViewById(R.id.llAppInfo));
        AppInfoActivity info = Screens.follow(main, AppInfoActivity.class);
        // Compared with the app's version name as the screen formats it.
        assertEquals("Version 1.0", text(info.getWindow().getDecorView(), R.id.tvAppVersion));
        tap(info, R.id.llHelpSupport);
        // Help and support starts a chooser, whose wrapped mailto intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@vendor.example", mail.getDataString());
        tap(info, R.id.llPrivacyPolicy);
        // The policy and terms links are checked only by how their URIs end.
        assertTrue(shadowOf(info).getNextStartedActivity().getDataString().endsWith("privacy_policy.html"));
        tap(info, R.id.llTermsCondition);
        assertTrue(shadowOf(info).getNextStartedActivity().getDataString().endsWith("terms_and_conditions.html"));
    }
}
