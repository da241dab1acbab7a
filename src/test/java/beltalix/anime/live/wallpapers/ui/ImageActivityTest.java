/*
 * Drives ImageActivity against the local content server. Each test opens it with image, thumb and
 * status extras and waits for the loading layout to go. It then clicks a control and checks the
 * dialog, saved file, preference or database row that results. WallpaperRecorder takes the place
 * of WallpaperManager.setBitmap so that the bitmap and the screen flag can be read back. Dialogs
 * are found through Robolectric's latest-dialog shadows, so each check has to follow the click
 * that shows its dialog.
 */
package beltalix.anime.live.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.RatingBar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.loader.AppDataManager;
import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.TestContent;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.DaoSession;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    /**
     * The served folder is expected to hold images/1.png; the failure tests use
     * images/missing.png, which must not be served.
     */
    private static final String IMAGE = "http://127.0.0.1:8089/images/1.png";

    @Before
    public void serve() throws Exception {
        TestContent.startServer();
    }

    private static ImageActivity open(String url) throws Exception {
        // Image and thumb get the same URL, and status "free" is what ImagesActivity passes for an
        // image entry.
        Intent intent = new Intent().putExtra("image", url).putExtra("thumb", url).putExtra("status", "free");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // The wait ends whether the load finished in the content layout or in the error layout.
        TestContent.idleUntil(() -> activity.loadingLayout.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * android.app.AlertDialog has no public title getter, so the title the shadow recorded is read
     * instead.
     */
    private static CharSequence title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle();
    }

    @Test
    public void showsTheImageTogglesTheSheetAndGoesBack() throws Exception {
        ImageActivity activity = open(IMAGE);
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());

        // The fab toggles the sheet, and the behaviour reaches its new state only after the looper
        // runs, so each toggle is waited on.
        activity.fab.performClick();
        TestContent.idleUntil(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        activity.fab.performClick();
        TestContent.idleUntil(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.getState());

        // btn_back finishes the activity directly.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnImageItOnlyFinishes() {
        // An intent with no image extra makes the activity finish during setup.
        assertTrue(Robolectric.buildActivity(ImageActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() throws Exception {
        ImageActivity activity = open("http://127.0.0.1:8089/images/missing.png");
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());

        // The assertions run without idling, so they see the state right after retry switches back
        // to loading, before the new load ends.
        activity.findViewById(R.id.retry_button).performClick();
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
    }

    /** Robolectric 4.18.1's ShadowWallpaperManager names an API 36 class, unknown at sdk 35: record setBitmap here. */
    @Implements(WallpaperManager.class)
    public static class WallpaperRecorder {
        /**
         * These are static so the test can read what the shadow saw without holding the instance
         * Robolectric creates.
         */
        static Bitmap bitmap;
        static int which;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            bitmap = fullImage;
            WallpaperRecorder.which = which;
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperRecorder.class)
    public void setsTheWallpaperOnTheChosenScreen() throws Exception {
        // A device grants this normal permission at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER");
        ImageActivity activity = open(IMAGE);
        // report_button opens the "Set wallpaper on" choice list.
        activity.findViewById(R.id.report_button).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set wallpaper on", title(options));

        // Item 1 is the lock screen, as the FLAG_LOCK check confirms, and the progress dialog
        // closing marks the end of the work.
        shadowOf(options).clickOnItem(1);
        TestContent.idleUntil(() -> !activity.progressDialog.isShowing());
        assertEquals("Wallpaper set", title(ShadowAlertDialog.getLatestAlertDialog()));
        assertNotNull(WallpaperRecorder.bitmap);
        assertEquals(WallpaperManager.FLAG_LOCK, WallpaperRecorder.which);
    }

    @Test
    public void downloadsToTheGalleryThenAsksForARatingFromTheSecondDownload() throws Exception {
        ImageActivity activity = open(IMAGE);
        // backButton starts the download, and the progress dialog shared through UiHelper is
        // showing at once.
        activity.backButton.performClick();
        assertTrue(helper.UiHelper.progressDialog.isShowing());
        TestContent.idleUntil(() -> !helper.UiHelper.progressDialog.isShowing());
        assertEquals("Wallpaper saved", title(ShadowAlertDialog.getLatestAlertDialog()));
        // The first download leaves exactly one non-empty .jpg in the public DCIM folder.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        // The dialog's progress ends at 100 for a completed download.
        assertEquals(100, helper.UiHelper.progressDialog.getProgress());

        // The second download raises the rating dialog instead of only the saved message.
        activity.backButton.performClick();
        TestContent.idleUntil(() -> !helper.UiHelper.progressDialog.isShowing());
        Dialog rating = ShadowDialog.getLatestDialog();
        View rate = rating.findViewById(R.id.rate);
        // rate stays disabled until stars are chosen; three stars enable it, and clicking it
        // closes the dialog.
        assertFalse(rate.isEnabled());
        ((RatingBar) rating.findViewById(R.id.ratingbar)).setRating(3);
        rate.performClick();
        assertFalse(rating.isShowing());
        // Rating sets dontshowagain, and downloadCount has counted both downloads.
        assertTrue(activity.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
        assertEquals(2, activity.getSharedPreferences("apprater", 0).getInt("downloadCount", 0));
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // A missing image ends the download in the "Download failed!" message rather than a saved
        // file.
        ImageActivity activity = open("http://127.0.0.1:8089/images/missing.png");
        activity.backButton.performClick();
        TestContent.idleUntil(() -> !helper.UiHelper.progressDialog.isShowing());
        assertEquals("Download failed!", title(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void likesAndUnlikesTheImage() throws Exception {
        ImageActivity activity = open(IMAGE);
        // Liking stores the URL in the local image table, so getImageId turns nonzero; the icon
        // becomes the filled heart and a toast confirms it.
        activity.favoriteButton.performClick();
        assertTrue(activity.imageDataManager.getImageId(IMAGE) != 0);
        assertEquals(R.drawable.ic_favorite, shadowOf(activity.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals("Image Added To favorite list", ShadowToast.getTextOfLatestToast());

        // A second click removes the row, so getImageId falls back to 0 and the outline icon
        // returns.
        activity.favoriteButton.performClick();
        assertEquals(0, activity.imageDataManager.getImageId(IMAGE));
        assertEquals(R.drawable.ic_favorite_border, shadowOf(activity.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals("Image Removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsTheImageWithTheChosenReasonByMail() throws Exception {
        ImageActivity activity = open(IMAGE);
        // shareButton opens reportDialog.
        activity.shareButton.performClick();
        Dialog report = activity.reportDialog;
        View ok = report.findViewById(R.id.button_ok);
        // OK stays disabled until a reason is checked; checking report_3 enables it.
        assertFalse(ok.isEnabled());
        ((android.widget.RadioButton) report.findViewById(R.id.report_3)).setChecked(true);
        assertTrue(ok.isEnabled());

        ok.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", mail.getDataString());
        // The mail text names the image by its URL and the chosen reason, so report_3 gives 'Bad
        // Quality', and sending closes the dialog.
        assertEquals("Report this image id (" + IMAGE + ") 'Bad Quality'", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(report.isShowing());
    }

    @Test
    public void theAdGatesGetNoFillSoTheActionsRunWithoutAds() throws Exception {
        ((DaoSession) AppDataManager.getInstance(RuntimeEnvironment.getApplication()).target).getAppConfigDao()
                .insert(new AppConfig("test-app", "test-banner", "test-native", "test-native-wall", "test-rewarded", "test-interstitial", "test-rewarded-interstitial"));
        // With the AppConfig row of ad unit ids inserted above, the screen builds an adView.
        ImageActivity activity = open(IMAGE);
        assertNotNull(activity.adView);

        // reportButton must still reach the wallpaper choice list, with infoDialog not left
        // showing, when no ad is filled.
        activity.reportButton.performClick();
        assertFalse(activity.infoDialog.isShowing());
        assertEquals("Set wallpaper on", title(ShadowAlertDialog.getLatestAlertDialog()));
    }
}
