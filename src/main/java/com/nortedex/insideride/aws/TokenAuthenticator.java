/*
 * OkHttp authenticator that refreshes the Cognito ID token after a refused request and retries
 * that request with the new token. It reads the stored username, prepares AmazonAppHelper, and
 * requests that user's session from the pool. A success handler saves the fresh ID token into
 * SessionManager, and the retry decision then reads that stored token back. When no new token was
 * stored, it returns null so OkHttp gives up.
 */
package com.nortedex.insideride.aws;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.nortedex.insideride.model.UserProfile;
import com.nortedex.insideride.utils.SessionManager;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.util.Objects;

public class TokenAuthenticator implements Authenticator {

    private Context context;

    public TokenAuthenticator(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public Request authenticate(Route route, Response response) {

        // A fresh SessionManager is built on each call; the handler below captures it to store the
        // refreshed token.
        SessionManager sessionManager=new SessionManager(context);

        try {

            // Init and setUser failures are only printed, so the refresh still goes ahead with
            // whatever state AmazonAppHelper already has.
            AmazonAppHelper.init(context);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Assumes the session holds at least one stored profile; the first one supplies the user
        // whose session is refreshed.
        final String userName = sessionManager.getUserProfile().get(0).getUsername();
        try {
            AmazonAppHelper.setUser(userName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
            @Override
            public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice cognitoDevice) {
                Log.i("TAG", "authenticationHandler, onSuccess(CognitoUserSession, CognitoDevice) called for cognitoUserSession : " + cognitoUserSession + ", device : " + cognitoDevice);
                try {
                    AmazonAppHelper.setCurrSession(cognitoUserSession);
                    AmazonAppHelper.newDevice(cognitoDevice);
                    String idToken = null;
                    // A missing session or token leaves the stored token untouched, which makes
                    // the comparison below stop the retry.
                    if(cognitoUserSession != null){
                        idToken = cognitoUserSession.getIdToken().getJWTToken();
                    }
                    Log.i("TAG", "authenticationHandler, onSuccess(), idToken received : " + (idToken != null));
                    if (idToken != null) {
                        sessionManager.storeToken(idToken);
                    }
                    sessionManager.getUserProfile().get(0).setUsername(userName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Because the challenge callbacks and onFailure do nothing, a failed refresh or a
            // request for credentials stores no token, and the request is abandoned.
            @Override
            public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {

            }

            @Override
            public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {

            }

            @Override
            public void authenticationChallenge(ChallengeContinuation challengeContinuation) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        };

        // The check below reads the token that onSuccess stored, so it relies on getSession having
        // run the handler before it returns.
        AmazonAppHelper.getPool().getUser(userName)
                .getSession(authenticationHandler);

        // A token that the refresh left unchanged was refused already: stop instead of retrying.
        if (Objects.equals(sessionManager.getToken(), response.request().header("Authorization"))) {
            return null;
        }
        // header() replaces the old Authorization value instead of adding a second one.
        return response.request().newBuilder()
                .header("Authorization", sessionManager.getToken())
                .build();
    }
}
