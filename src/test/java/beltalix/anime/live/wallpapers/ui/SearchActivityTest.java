/*
 * Drives the search screen against content served before each test. The first test waits for the
 * list state, checks that six entries show, narrows them with an upper-case query and opens the
 * single match. The second test breaks the content source and expects the failure state, then puts
 * the source back and retries with the search button. The displayed child of viewFlipper is the
 * state signal throughout: 1 with results, 2 after a failed load.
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
import beltalix.anime.live.wallpapers.TestContent;
import beltalix.anime.live.wallpapers.api.ApiData;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void serve() throws Exception {
        TestContent.startServer();
    }

    @Test
    public void listsAllFiltersIgnoringCaseAndOpensAResult() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestContent.idleUntil(() -> search.viewFlipper.getDisplayedChild() == 1);
        assertEquals(6, search.adapter.getItemCount());

        // "SKY" is upper case while the match is titled "Sky Garden", so a single remaining item
        // shows that the filter ignores case.
        search.queryInput.setText("SKY");
        TestContent.idleUntil(() -> search.adapter.getItemCount() == 1);
        assertEquals(1, search.adapter.getItemCount());

        // The RecyclerView only creates child views once it is measured and laid out, so without
        // these two calls getChildAt(0) would give null and the click would fail.
        search.resultsRecyclerView.measure(0, 0);
        search.resultsRecyclerView.layout(0, 0, 500, 1000);
        search.resultsRecyclerView.getChildAt(0).performClick();
        Intent images = shadowOf(search).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("Sky Garden", images.getStringExtra("title"));
        assertEquals("sky_garden.json", images.getStringExtra("url"));
    }

    @Test
    public void aFailureShowsRetryAndRetryLoadsAgain() throws Exception {
        // The value cutOff returns is kept so it can be put back into ContentLoader.service before
        // the retry.
        ApiData served = TestContent.cutOff();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestContent.idleUntil(() -> search.viewFlipper.getDisplayedChild() == 2);
        assertEquals(2, search.viewFlipper.getDisplayedChild());

        // With the kept value back in ContentLoader.service, the reload started by the search
        // button is expected to reach the full six results.
        ContentLoader.service = served;
        search.searchButton.performClick();
        TestContent.idleUntil(() -> search.viewFlipper.getDisplayedChild() == 1);
        assertEquals(6, search.adapter.getItemCount());
    }
}
