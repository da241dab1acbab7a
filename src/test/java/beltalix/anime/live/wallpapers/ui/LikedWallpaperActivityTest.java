/*
 * Checks the liked-wallpapers screen. With an empty image table, the flipper shows child 2, whose
 * back button finishes the activity. With one row inserted, it shows child 1 and a one-item list.
 */
package beltalix.anime.live.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.Image;
import imagedata.ImageDataManager;

@RunWith(RobolectricTestRunner.class)
public class LikedWallpaperActivityTest {

    @Test
    public void withNothingLikedShowsTheEmptyStateWhoseButtonGoesBack() {
        LikedWallpaperActivity liked = Robolectric.buildActivity(LikedWallpaperActivity.class).setup().get();
        assertEquals(2, liked.viewFlipper.getDisplayedChild());

        liked.findViewById(R.id.btn_back).performClick();
        assertTrue(liked.isFinishing());
    }

    @Test
    public void showsTheLikedImagesFromTheDatabase() {
        String url = "http://127.0.0.1:8089/images/3.png";
        // The row is inserted before the activity is built, since the list is read during setup
        // and no idle follows.
        ImageDataManager.getInstance(null).database.getImageDao().insert(new Image(null, url, url, "free"));
        LikedWallpaperActivity liked = Robolectric.buildActivity(LikedWallpaperActivity.class).setup().get();
        assertEquals(1, liked.viewFlipper.getDisplayedChild());
        assertEquals(1, liked.recyclerView.getAdapter().getItemCount());
    }
}
