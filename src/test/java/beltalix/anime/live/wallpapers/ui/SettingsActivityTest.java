/*
 * Opens the settings screen and works through its navigation menu items in turn, checking the
 * intent each one starts, then the toolbar home item. getNextStartedActivity removes the intent it
 * returns, so each call yields the one started by the action just before it. The premium item is
 * expected to be hidden from the start.
 */
package beltalix.anime.live.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltalix.anime.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void menuItemsDoTheirJobsAndPremiumHidesWithoutConsent() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Menu menu = settings.navigationView.getMenu();
        assertFalse(menu.findItem(R.id.premium).isVisible());

        // Besides opening the store page for the app's own package, rating must set
        // "dontshowagain" in the "apprater" preferences.
        menu.performIdentifierAction(R.id.btn_rate, 0);
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=beltalix.anime.live.wallpapers", rate.getDataString());
        assertTrue(settings.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));

        menu.performIdentifierAction(R.id.btn_copyright, 0);
        Intent copyright = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), copyright.getComponent().getClassName());
        assertTrue(copyright.hasExtra("copyright"));

        menu.performIdentifierAction(R.id.btn_share, 0);
        // The started intent is a wrapper whose EXTRA_INTENT holds the ACTION_SEND intent, the
        // shape a chooser has.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        menu.performIdentifierAction(R.id.btn_aboutus, 0);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Home comes last, since it finishes the screen that all the earlier menu actions need.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
