/*
 * Sets up the search screen: a single-column results list, a query field with a text watcher, and
 * a button listener. It issues one search request at creation and sends the response to a
 * dispatcher that is given this activity. Its public fields are the state that these listeners,
 * which all receive the activity, can reach.
 */
package beltalix.anime.live.wallpapers.ui;

import imageloader.Dispatcher;

import app.adapters.SearchAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.OptionClickListener;
import app.wallpaper.SearchTextWatcher;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ContentLoader;

import java.util.ArrayList;

import beltalix.anime.live.wallpapers.R;

public class SearchActivity extends AppCompatActivity {

    public ViewFlipper viewFlipper;
    public Button searchButton;
    public RecyclerView resultsRecyclerView;
    public EditText queryInput;
    public Button clearButton;
    /**
     * Starts as an empty list, so it is never null before a response arrives.
     */
    public ArrayList results = new ArrayList<>();
    public SearchAdapter adapter;
    public TextView emptyText;
    public static final int DEFAULT_STATE = 0;
    /**
     * final fixes the list reference only, so its contents can still change.
     */
    public final ArrayList suggestions = new ArrayList();
    public String query;
    public ImageView backgroundImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        backgroundImage = findViewById(R.id.background_image);
        clearButton = findViewById(R.id.btn_clear);
        queryInput = findViewById(R.id.query_input);
        resultsRecyclerView = findViewById(R.id.results_recycler_view);
        viewFlipper = findViewById(R.id.view_flipper_2);
        // The button bound here is the layout's btn_retry_something_wrong view.
        searchButton = findViewById(R.id.btn_retry_something_wrong);
        emptyText = findViewById(R.id.empty_text);

        Glide.with(this).load(R.drawable.background).into(backgroundImage);

        // setHasFixedSize tells RecyclerView that content changes do not alter the list's own
        // size.
        resultsRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        resultsRecyclerView.setLayoutManager(layoutManager);

        searchButton.setOnClickListener(new OptionClickListener(3, this));
        // The clear button starts hidden.
        clearButton.setVisibility(View.GONE);
        // Child 0 stays visible until the search result arrives.
        viewFlipper.setDisplayedChild(DEFAULT_STATE);

        // The request is made once, here, with no query argument, so it does not depend on what is
        // typed.
        ContentLoader.getService().search().enqueue(new Dispatcher(11, this));

        // The watcher is added last, after the request has been sent.
        queryInput.addTextChangedListener(new SearchTextWatcher(this));
    }
}
