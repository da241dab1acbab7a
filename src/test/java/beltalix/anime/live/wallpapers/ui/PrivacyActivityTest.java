package beltalix.anime.live.wallpapers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beltalix.anime.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsThePolicyOrTheCopyrightAndCloses() {
        PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(policy.getString(R.string.html_content), policy.privacyText.getText().toString());
        assertEquals(View.GONE, policy.copyrightContent.getVisibility());

        PrivacyActivity copyright = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("copyright", true)).setup().get();
        assertEquals(copyright.getString(R.string.default_copyright), copyright.privacyText.getText().toString());
        assertEquals(View.GONE, copyright.defaultContent.getVisibility());
        // performClick runs the close button's listener at once on this thread, so isFinishing
        // already holds on the next line.
        copyright.closeButton.performClick();
        assertTrue(copyright.isFinishing());
    }
}
