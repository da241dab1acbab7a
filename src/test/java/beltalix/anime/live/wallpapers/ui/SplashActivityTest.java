/*
 * Covers the first-start licence popup of the splash screen and what follows it. Agreeing must
 * store "license" as 1 in the default preferences, save the fetched config and open MainActivity
 * with the launch extras carried over. Declining must finish without storing the licence or
 * starting an activity. A stored licence skips the popup, and a failed config fetch still leads to
 * MainActivity, just with no config saved.
 */
package beltalix.anime.live.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.loader.AppDataManager;
import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.TestContent;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void serve() throws Exception {
        TestContent.startServer();
    }

    /**
     * Clicks confirm on the newest dialog, waits until the splash is finishing and returns the
     * intent it started; callers rely on setup having already shown the popup.
     */
    private Intent agreeAndWait(SplashActivity splash) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestContent.idleUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void agreeingStoresTheLicenceSavesTheConfigAndOpensMainWithTheExtras() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("insta", "x")).setup().get();
        Intent main = agreeAndWait(splash);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("x", main.getStringExtra("insta"));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash).getInt("license", 0));
        // "test-banner" must come from the served config, read back through AppDataManager after
        // the splash has finished.
        assertEquals("test-banner", AppDataManager.getInstance(splash).loadAppConfig().getBannerId());
    }

    @Test
    public void decliningClosesWithoutStoringTheLicence() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_not_confirm).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(popup.isShowing());
        // Null means no activity was started at all, not even MainActivity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(splash).getInt("license", 0));
    }

    @Test
    public void aLaterStartSkipsThePopup() throws Exception {
        // The licence goes into the application's default preferences before the activity is
        // built, because the test checks for the popup right after setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("license", 1).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        TestContent.idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConfigFailingStillOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // cutOff runs after setup and before the confirm click; the test then expects MainActivity
        // anyway and loadAppConfig to give null.
        TestContent.cutOff();
        Intent main = agreeAndWait(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(AppDataManager.getInstance(splash).loadAppConfig());
    }
}
