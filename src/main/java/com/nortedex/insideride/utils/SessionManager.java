package com.nortedex.insideride.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortedex.insideride.model.UserProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's session, kept in its own SharedPreferences file: the Cognito ID token, the
 * logged-in flag and the profile list last fetched from the API. The store* methods update one
 * field of the stored first profile, so the screen shows an edit before the next fetch.
 */
public class SessionManager {
    private static final String PREF_NAME = "InsideRideSession";
    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_IS_LOGGED_IN = "IS_LOGGED_IN";
    private static final String KEY_USER_PROFILE = "USER_PROFILE";

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Storing a token is what signs the user in.
     */
    public void storeToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).putBoolean(KEY_IS_LOGGED_IN, true).apply();
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void logoutUser() {
        preferences.edit().clear().apply();
    }

    public void storeUserProfile(ArrayList<UserProfile> userProfiles) {
        preferences.edit().putString(KEY_USER_PROFILE, new Gson().toJson(userProfiles)).apply();
    }

    /**
     * Null until a profile list has been stored.
     */
    public List<UserProfile> getUserProfile() {
        String json = preferences.getString(KEY_USER_PROFILE, null);
        if (json == null) return null;
        return new Gson().fromJson(json, new TypeToken<ArrayList<UserProfile>>() {
        }.getType());
    }

    public void storeUserGender(String gender) {
        ArrayList<UserProfile> profiles = storedProfiles();
        if (profiles == null) return;
        profiles.get(0).setGender(gender);
        storeUserProfile(profiles);
    }

    public void storeUserWeight(String weight) {
        ArrayList<UserProfile> profiles = storedProfiles();
        if (profiles == null) return;
        profiles.get(0).setWeight(weight);
        storeUserProfile(profiles);
    }

    public void storeUserShareStatus(String shareStatus) {
        ArrayList<UserProfile> profiles = storedProfiles();
        if (profiles == null) return;
        profiles.get(0).setShare_stats(shareStatus);
        storeUserProfile(profiles);
    }

    public void storeUserDOB(String birthDate) {
        ArrayList<UserProfile> profiles = storedProfiles();
        if (profiles == null) return;
        profiles.get(0).setBirth_date(birthDate);
        storeUserProfile(profiles);
    }

    private ArrayList<UserProfile> storedProfiles() {
        List<UserProfile> profiles = getUserProfile();
        return profiles == null || profiles.isEmpty() ? null : new ArrayList<>(profiles);
    }
}
