package com.nortedex.insideride.aws;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.AmazonCognitoIdentityProviderClient;
import com.nortedex.insideride.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the Cognito user pool and the signed-in user's session. The pool's endpoint, id, client id
 * and region are settings in the app's resources.
 */
public class AmazonAppHelper {
    private static CognitoUserPool userPool;
    private static CognitoUserSession currSession;
    private static CognitoDevice newDevice;
    private static String user;

    /**
     * Sign-up form field, by the hint it shows, to the user-pool attribute it fills.
     */
    private static final Map<String, String> signUpFieldsC2O = new HashMap<>();

    /**
     * Makes the pool once per process; later calls keep it.
     */
    public static void init(Context context) {
        if (userPool != null) return;
        signUpFieldsC2O.put(context.getString(R.string.email), "email");
        AmazonCognitoIdentityProviderClient client =
                new AmazonCognitoIdentityProviderClient(new AnonymousAWSCredentials(), new ClientConfiguration());
        client.setRegion(Region.getRegion(Regions.fromName(context.getString(R.string.cognito_region))));
        client.setEndpoint(context.getString(R.string.cognito_endpoint));
        userPool = new CognitoUserPool(context.getApplicationContext(), context.getString(R.string.cognito_pool_id),
                context.getString(R.string.cognito_client_id), null, client);
    }

    public static CognitoUserPool getPool() {
        return userPool;
    }

    public static Map<String, String> getSignUpFieldsC2O() {
        return signUpFieldsC2O;
    }

    public static void setCurrSession(CognitoUserSession session) {
        currSession = session;
    }

    public static void newDevice(CognitoDevice device) {
        newDevice = device;
    }

    public static void setUser(String newUser) {
        user = newUser;
    }
}
