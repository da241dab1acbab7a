/*
 * Adapter for search results, bound to the SearchActivity that starts loads and activities.
 * Elements of the raw items list are cast to Anime as each row binds. Each bind sets the title,
 * loads the image with Glide and attaches a click that opens ImagesActivity for that anime.
 */
package app.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.Anime;
import beltalix.anime.live.wallpapers.ui.ImagesActivity;
import beltalix.anime.live.wallpapers.ui.SearchActivity;

/** Search results: each row shows an anime's image and title; a tap opens its images. */
public final class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {
    public final SearchActivity activity;
    /**
     * Null until assigned, and getItemCount dereferences it, so items must be set before the
     * adapter is attached. Every element must be an Anime, or binding throws ClassCastException.
     */
    public ArrayList items;

    public SearchAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Anime anime = (Anime) items.get(position);
        holder.title.setText(anime.getTitle());
        // Tied to the activity's lifecycle, so pending loads stop when the search screen is
        // destroyed.
        Glide.with(activity).load(anime.getImage()).into(holder.image);
        // Captures this row's anime on each bind; it sends the same "title" and "url" extras as
        // the main list.
        holder.itemView.setOnClickListener(view -> activity.startActivity(new Intent(activity, ImagesActivity.class)
                .putExtra("title", anime.getTitle())
                .putExtra("url", anime.getUrl())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fields are package-private and set once per inflated row.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.search_image);
            title = itemView.findViewById(R.id.search_title);
        }
    }
}
