/*
 * Billing stand-in: a plain stand-in for the app store's in-app billing service,
 * bound under Robolectric in place of Google Play's. It answers the calls the checkout library
 * makes, and it answers unpaid: billing is supported, the products it sells are known, the user
 * owns none of them (purchases() is empty) and a purchase is refused.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class PlayStore extends IInAppBillingService.Stub {
    static final int OK = 0;
    static final int ERROR = 6;

    /** What the store sells: product id, title and price. */
    private final String[][] products;

    public PlayStore(String[]... products) {
        this.products = products;
    }

    /** Makes this the billing service that the phone binds to. */
    public void install() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "com.google.android.finsky.billing.iab.InAppBillingService"),
                this);
    }

    /** The user's purchases, each {product id, purchase data JSON, signature}: none. */
    protected List<String[]> purchases() {
        return new ArrayList<>();
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        List<String> wanted = skusBundle.getStringArrayList("ITEM_ID_LIST");
        for (String[] product : products) {
            if (wanted == null || !wanted.contains(product[0])) continue;
            try {
                details.add(new JSONObject().put("productId", product[0]).put("type", type).put("title", product[1])
                        .put("description", product[1]).put("price", product[2]).put("price_currency_code", "USD")
                        .put("price_amount_micros", Math.round(Double.parseDouble(product[2].substring(1)) * 1e6))
                        .toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle out = new Bundle();
        out.putInt("RESPONSE_CODE", OK);
        out.putStringArrayList("DETAILS_LIST", details);
        return out;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle out = new Bundle();
        out.putInt("RESPONSE_CODE", ERROR);
        return out;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] purchase : purchases()) {
            items.add(purchase[0]);
            data.add(purchase[1]);
            signatures.add(purchase[2]);
        }
        Bundle out = new Bundle();
        out.putInt("RESPONSE_CODE", OK);
        out.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        out.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        out.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return out;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return ERROR;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                                            String type, String developerPayload) {
        return getBuyIntent(apiVersion, packageName, newSku, type, developerPayload);
    }
}
