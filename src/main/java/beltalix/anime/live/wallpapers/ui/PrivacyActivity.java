package beltalix.anime.live.wallpapers.ui;

import app.listeners.CloseClickListener;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import beltalix.anime.live.wallpapers.R;

public class PrivacyActivity extends AppCompatActivity {

    public Button closeButton;
    public LinearLayout copyrightContent, defaultContent;
    public TextView privacyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // The toolbar must be installed as the action bar before getSupportActionBar is used
        // below.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        closeButton = findViewById(R.id.btn_close);
        defaultContent = findViewById(R.id.default_content);
        copyrightContent = findViewById(R.id.copyright_content);
        privacyText = findViewById(R.id.privacy_policy_text);

        closeButton.setOnClickListener(new CloseClickListener(3, this));

        if (getIntent().hasExtra("copyright")) {
            copyrightContent.setVisibility(View.VISIBLE);
            defaultContent.setVisibility(View.GONE);
            privacyText.setText(getString(R.string.default_copyright));
        } else {
            copyrightContent.setVisibility(View.GONE);
            defaultContent.setVisibility(View.VISIBLE);
            privacyText.setText(getString(R.string.html_content));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the toolbar's up arrow; returning true marks the selection as
        // handled after the back action runs.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
