/*
 * Drives ImagesActivity, opened with a title and a JSON file name, against the local content
 * server. The list should hold four entries. Its first entry opens ImageActivity with the same URL
 * as image and thumb and status free, and its fourth opens VideoActivity with a video URL. The
 * second test cuts the API off to reach the flipper's error child, then restores it and retries.
 */
package beltalix.anime.live.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.ContentLoader;
import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.TestContent;
import beltalix.anime.live.wallpapers.api.ApiData;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    @Before
    public void serve() throws Exception {
        TestContent.startServer();
    }

    private static ImagesActivity open() {
        Intent intent = new Intent().putExtra("title", "Sky Garden").putExtra("url", "sky_garden.json");
        return Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheImagesAndOpensAnImageOrTheVideo() throws Exception {
        ImagesActivity images = open();
        // Child 1 of the flipper is the loaded list.
        TestContent.idleUntil(() -> images.viewFlipper.getDisplayedChild() == 1);
        assertEquals(4, images.recyclerView.getAdapter().getItemCount());

        // The RecyclerView is measured and laid out by hand, because getChildAt returns nothing
        // until items are laid out; 600 by 1000 pixels leaves room for all four, so index 3
        // exists.
        images.recyclerView.measure(0, 0);
        images.recyclerView.layout(0, 0, 600, 1000);
        images.recyclerView.getChildAt(0).performClick();
        Intent image = shadowOf(images).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/images/1.png", image.getStringExtra("image"));
        assertEquals("http://127.0.0.1:8089/images/1.png", image.getStringExtra("thumb"));
        assertEquals("free", image.getStringExtra("status"));

        // The fourth entry is a video, so it opens VideoActivity, with the video URL passed in the
        // image extra.
        images.recyclerView.getChildAt(3).performClick();
        Intent video = shadowOf(images).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/videos/1.mp4", video.getStringExtra("image"));
    }

    @Test
    public void aFailureShowsRetryAndRetryLoadsAgain() throws Exception {
        // cutOff swaps ContentLoader.service for one that fails every request and hands back the
        // real service, which is put back before retry.
        ApiData served = TestContent.cutOff();
        ImagesActivity images = open();
        // Child 2 is the error view holding retry_button.
        TestContent.idleUntil(() -> images.viewFlipper.getDisplayedChild() == 2);
        assertEquals(2, images.viewFlipper.getDisplayedChild());

        ContentLoader.service = served;
        images.findViewById(R.id.retry_button).performClick();
        TestContent.idleUntil(() -> images.viewFlipper.getDisplayedChild() == 1);
        assertEquals(4, images.recyclerView.getAdapter().getItemCount());
    }
}
