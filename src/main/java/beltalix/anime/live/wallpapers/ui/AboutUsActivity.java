/*
 * Static about screen that inflates its layout and hands feedback taps to OptionClickListener kind
 * 0, bound to this activity.
 */
package beltalix.anime.live.wallpapers.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.OptionClickListener;

import beltalix.anime.live.wallpapers.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // findViewById returns null if the layout lacks btn_feedback, and setOnClickListener then
        // throws NullPointerException.
        findViewById(R.id.btn_feedback).setOnClickListener(new OptionClickListener(0, this));
    }
}
