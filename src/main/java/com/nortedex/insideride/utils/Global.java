package com.nortedex.insideride.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortedex.insideride.R;
import com.nortedex.insideride.api.RestApi;
import com.nortedex.insideride.aws.TokenAuthenticator;

import java.util.Locale;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide helpers: network state, the common message dialogs, the REST client and time text.
 */
public class Global {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNetworkDialog(Context context) {
        showCustomDialog("", context.getString(R.string.no_network_available), context);
    }

    /**
     * One-button message dialog. An empty title shows the message alone.
     */
    public static void showCustomDialog(String title, String message, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * The REST client on the base URL that the rest_base_url setting names. A 401 goes to
     * TokenAuthenticator, which refreshes the session and retries with the new token.
     */
    public static RestApi initRetrofit(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new TokenAuthenticator(context.getApplicationContext()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.rest_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RestApi.class);
    }

    /**
     * Seconds as HH:MM:SS, e.g. 3725 gives "01:02:05".
     */
    public static String secToTime(int sec) {
        return String.format(Locale.US, "%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
    }
}
