/*
 * Shows the settings screen as a navigation menu whose item selections go to a callback given this
 * activity. The premium item's visibility is set once at creation from the current consent status,
 * and the toolbar's up arrow acts like the back key.
 */
package beltalix.anime.live.wallpapers.ui;

import app.tasks.TaskCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;

import beltalix.anime.live.wallpapers.R;

public class SettingsActivity extends AppCompatActivity {

    public NavigationView navigationView;
    public ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Consent information is read before the menu loop, which depends on its status.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(new TaskCallback(23, this));

        Menu navMenu = navigationView.getMenu();
        // Visits every item in the menu, checking each one's id.
        for (int i = 0; i < navMenu.size(); i++) {
            final MenuItem item = navMenu.getItem(i);
            // Only the premium item is touched. It is visible only when the consent status is 3, and every
            // other item keeps its XML visibility.
            if (item.getItemId() == R.id.premium) {
                item.setVisible(consentInformation.getConsentStatus() == 3);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the up arrow; returning true marks the selection as handled after
        // the back action runs.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
