/*
 * Checks the app's first screens: the splash hands over to the main activity, which shows the
 * dashboard with a guest profile, and the bottom navigation swaps the dashboard's inner screen and
 * sets the Cycle icon. The first test builds the activities by hand. The second uses
 * Screens.launch, which takes the same steps after setting up the system property and key store
 * the app needs.
 */
package com.nortedex.insideride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nortedex.insideride.activity.MainActivity;
import com.nortedex.insideride.activity.SplashActivity;
import com.nortedex.insideride.fragment.DashBoardFragment;
import com.nortedex.insideride.fragment.ProfileAndCycleFragment;
import com.nortedex.insideride.fragment.ProfileFragment;
import com.nortedex.insideride.fragment.SettingsFragment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensDashboardWithGuestProfile() {
        // Android starts the providers that the manifest declares; Robolectric leaves it to us.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() runs the splash through create, start and resume; it has already started
        // MainActivity and begun finishing by the time the asserts run, with no time advanced.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so any extras it set reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Fragment transactions posted during setup run only when the main looper idles, so the
        // containers are read after this.
        ShadowLooper.idleMainLooper();
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        assertTrue(dashboard instanceof DashBoardFragment);
        // container_dashboard sits inside the dashboard fragment and holds the tab's screen,
        // Profile at first.
        Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.container_dashboard);
        // The message prints the fragment found, so a failure names what was shown instead, or
        // null.
        assertTrue(String.valueOf(profile), profile instanceof ProfileFragment);

        View view = profile.getView();
        // Without a sign-in the title reads as the guest user, with Login and Sign Up shown and
        // Log Out hidden.
        assertEquals(main.getString(R.string.guest_user), ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvSignUp).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tvLogOut).getVisibility());
    }

    @Test
    public void bottomNavSwapsTheScreensAndTheCycleIconShowsNotConnected() {
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<MainActivity> controller = Screens.launch();
        MainActivity main = controller.get();
        Screens.tap(main, R.id.llCycle);
        assertTrue(Screens.fragment(main, R.id.container_dashboard) instanceof ProfileAndCycleFragment);
        ImageView ivCycle = main.findViewById(R.id.ivCycle);
        // getCreatedFromResId gives the drawable resource the icon was last set from, so this
        // checks the selected drawable without comparing bitmaps.
        assertEquals(R.drawable.ic_home_select_white, Shadows.shadowOf(ivCycle.getDrawable()).getCreatedFromResId());

        // A rotation keeps the Cycle tab selected.
        main = controller.recreate().get();
        // The restored fragments settle only after the looper idles.
        Screens.idle(0);
        assertTrue(Screens.fragment(main, R.id.container_dashboard) instanceof ProfileAndCycleFragment);
        // Looked up again because the recreated activity has new views; the old reference belongs
        // to the destroyed one.
        ivCycle = main.findViewById(R.id.ivCycle);
        assertEquals(R.drawable.ic_home_select_white, Shadows.shadowOf(ivCycle.getDrawable()).getCreatedFromResId());
        Screens.tap(main, R.id.llSettings);
        assertTrue(Screens.fragment(main, R.id.container_dashboard) instanceof SettingsFragment);
        // The same ImageView is checked after the switch to Settings: the Cycle icon falls back to
        // the unselected drawable.
        assertEquals(R.drawable.ic_home_unselect_white, Shadows.shadowOf(ivCycle.getDrawable()).getCreatedFromResId());
        Screens.tap(main, R.id.llProfile);
        assertTrue(Screens.fragment(main, R.id.container_dashboard) instanceof ProfileFragment);
    }
}
