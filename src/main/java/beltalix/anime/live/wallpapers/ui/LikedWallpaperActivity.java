/*
 * Lists the wallpapers saved in the local image database in a three-column grid. The flipper
 * starts on child 0, then switches to child 1 when the database holds images, or to child 2 when
 * it is empty. The stored rows are copied into likedImages and handed to an ImageAdapter together
 * with the "fav" tag and the flipper itself.
 */
package beltalix.anime.live.wallpapers.ui;

import app.adapters.ImageAdapter;

import imagedata.ImageDataManager;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.OptionClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.Image;

public class LikedWallpaperActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ViewFlipper viewFlipper;
    public RecyclerView recyclerView;
    public TextView titleText;
    public Button exploreButton;
    public ImageDataManager imageDataManager;
    public ArrayList<Image> likedImages;



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_liked_wallpaper);
        this.toolbar = findViewById(R.id.toolbar);
        this.viewFlipper = findViewById(R.id.viewFlipper);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.titleText = findViewById(R.id.toolbar_title);
        this.exploreButton = findViewById(R.id.btn_back);
        // getInstance is passed null here, and the database field of the result is read directly
        // in onCreate.
        this.imageDataManager = ImageDataManager.getInstance(null);

        this.exploreButton.setOnClickListener(new OptionClickListener(2, this));
        this.titleText.setText(getString(R.string.liked_wallpapers));


        final GridLayoutManager gridLayoutManager = new GridLayoutManager(
                this, 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.viewFlipper.setDisplayedChild(0);

        // The count check picks which flipper child is shown, so an empty table never creates an
        // adapter and likedImages stays null.
        if (this.imageDataManager.database.getImageDao().count() != 0) {

            likedImages = new ArrayList<>();

            // The loaded rows are copied into a new ArrayList, which is the list the adapter
            // receives.
            likedImages.addAll(this.imageDataManager.database.getImageDao().loadAll());

            ImageAdapter adapter = new ImageAdapter(likedImages, "fav", viewFlipper);
            recyclerView.setAdapter(adapter);
            viewFlipper.setDisplayedChild(1);
        } else {
            viewFlipper.setDisplayedChild(2);
        }


    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the Up button is handled here; it behaves like back.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
