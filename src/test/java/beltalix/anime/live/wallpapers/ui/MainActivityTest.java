/*
 * Tests MainActivity as a later start of the app. Before each test the content server runs and the
 * default preference license is set to 1. start runs SplashActivity, waits for it to finish and
 * builds Main from the intent Splash started, so extras put on the launch intent reach Main. The
 * tests cover paging of the anime list, the offline snackbar, the launch-count rating prompt kept
 * in the apprater preferences, the two back dialogs, the rate and insta extras, the navigation
 * buttons and the banner ad.
 */
package beltalix.anime.live.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.TestContent;
import beltalix.anime.live.wallpapers.model.Anime;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        TestContent.startServer();
        // license 1 is what makes this a later start, unlike AppStartTest where the agreement
        // dialog appears; commit writes it before Splash reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("license", 1).commit();
    }

    /** A later start of the app: Splash saves the config and hands its extras to Main. */
    private ActivityController<MainActivity> start(Intent launch) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TestContent.idleUntil(splash::isFinishing);
        // The intent Splash started is the one Main gets, extras included, and setup runs Main
        // through resume.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    private MainActivity startLoaded() throws Exception {
        MainActivity main = start(new Intent()).get();
        // Waits until the first page's rows are laid out as children of the list.
        TestContent.idleUntil(() -> main.recyclerView.getChildCount() > 0);
        return main;
    }

    private String title(MainActivity main, int position) {
        // items holds the list's entries, and the cast assumes an Anime at that position.
        return ((Anime) main.items.get(position)).getTitle();
    }

    @Test
    public void theFirstPageFillsTheListAndAnAnimeOpensItsImages() throws Exception {
        MainActivity main = startLoaded();
        assertEquals(1, main.viewFlipper.getDisplayedChild());
        assertEquals("Sky Garden", title(main, 0));

        main.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent images = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("Sky Garden", images.getStringExtra("title"));
        assertEquals("sky_garden.json", images.getStringExtra("url"));
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilTheLastOne() throws Exception {
        MainActivity main = startLoaded();
        // Scrolling toward the end loads more pages until isLastPage is set; across all pages the
        // served list holds nine anime, and Blue Summit is the last.
        main.recyclerView.scrollToPosition(5);
        TestContent.idleUntil(() -> main.isLastPage);
        assertEquals(9, main.adapter.getItemCount());
        assertEquals("Blue Summit", title(main, 8));

        // Once isLastPage is set, reaching the end again must start no load: isRefreshing stays
        // false and pageIndex stays at 1.
        main.recyclerView.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(main.isRefreshing);
        assertEquals(1, main.pageIndex);
    }

    @Test
    public void offlineShowsTheSnackbarAndItsActionReloads() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With a disconnected active network, Main shows flipper child 2 and the snackbar instead
        // of sending a request.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity main = start(new Intent()).get();
        assertEquals(2, main.viewFlipper.getDisplayedChild());
        assertTrue(main.snackbar.isShown());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With the network back, the snackbar's action reloads the list and dismisses the
        // snackbar.
        main.snackbar.getView().findViewById(R.id.snackbar_action).performClick();
        TestContent.idleUntil(() -> main.viewFlipper.getDisplayedChild() == 1);
        assertEquals(1, main.viewFlipper.getDisplayedChild());
        assertFalse(main.snackbar.isShown());
    }

    @Test
    public void theThirdLaunchAnHourLaterAsksForARatingAndFiveStarsOpenTheStore() throws Exception {
        // launch_count 2 plus this start makes the third launch, and a first launch 2 * 60 * 60 *
        // 1000 = 7,200,000 ms ago is more than an hour back, so the rating dialog opens.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 2)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 60 * 60 * 1000).commit();
        MainActivity main = start(new Intent()).get();
        assertTrue(main.ratingDialog.isShowing());

        ((RatingBar) main.ratingDialog.findViewById(R.id.popup_rate_bar)).setRating(5);
        // Setting five stars opens this package's store page, closes the dialog and sets
        // dontshowagain.
        assertEquals("market://details?id=beltalix.anime.live.wallpapers", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.ratingDialog.isShowing());
        assertTrue(main.prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void theThirdLaunchWithinTheHourDoesNotAsk() throws Exception {
        // 30 * 60 * 1000 = 1,800,000 ms is half an hour, less than the hour needed, so
        // ratingDialog is never created, while launch_count still rises to 3.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 2)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 30 * 60 * 1000).commit();
        MainActivity main = start(new Intent()).get();
        assertNull(main.ratingDialog);
        assertEquals(3, main.prefs.getLong("launch_count", 0));
    }

    @Test
    public void backAsksToRateOrExitAndExitLeaves() throws Exception {
        MainActivity main = start(new Intent()).get();
        // Without dontshowagain, back offers to rate or exit; the negative button exits once the
        // main looper runs.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rate anime live wallpaper", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void afterRatingBackAsksReallyExit() throws Exception {
        // With dontshowagain set, back only asks whether to exit, and the positive button exits.
        app.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", true).commit();
        MainActivity main = start(new Intent()).get();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Really Exit?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRateLinkOpensTheStorePageOfItsAppAndTheButtonsStillWork() throws Exception {
        // A rate extra opens the store page of the named package, and the buttons still start
        // their screens afterwards; rateThisApp true opens this app's own page instead.
        MainActivity main = start(new Intent().putExtra("rate", "some.app")).get();
        assertEquals("market://details?id=some.app", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.menu_option).performClick();
        assertEquals(LikedWallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainActivity rateThisApp = start(new Intent().putExtra("rateThisApp", true)).get();
        assertEquals("market://details?id=beltalix.anime.live.wallpapers", shadowOf(rateThisApp).getNextStartedActivity().getDataString());
    }

    @Test
    public void anInstagramLinkWithoutTheAppOpensTheBrowser() throws Exception {
        // A browser is registered for the web URL, and checkActivities makes a start fail when
        // nothing resolves; the insta link has no handler, so Main falls back to instaWeb.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/beltalix")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        MainActivity main = start(new Intent().putExtra("insta", "instagram://user?username=beltalix")
                .putExtra("instaWeb", "https://example.com/beltalix")).get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("https://example.com/beltalix", opened.getDataString());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));

        // With only the insta link and no handler for it, no activity starts at all.
        MainActivity noWebLink = start(new Intent().putExtra("insta", "instagram://user?username=beltalix")).get();
        assertNull(shadowOf(noWebLink).getNextStartedActivity());
    }

    @Test
    public void theButtonsOpenSearchLikedAndSettings() throws Exception {
        MainActivity main = start(new Intent()).get();
        // action_button opens search, menu_option the liked list and btn_settings the settings.
        main.findViewById(R.id.action_button).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.menu_option).performClick();
        assertEquals(LikedWallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withConsentTheBannerGoesIntoItsContainer() throws Exception {
        MainActivity main = start(new Intent()).get();
        // Idling lets the work posted during setup finish, after which the banner AdView is the
        // container's first child.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.adView, main.adContainer.getChildAt(0));
        assertTrue(main.adView instanceof AdView);
    }
}
