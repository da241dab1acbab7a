/*
 * RecyclerView adapter over a public, mutable list of Anime. Callers fill or replace data and must
 * notify the adapter, since nothing here does. Each bind sets the title and starts a Glide load
 * into the row's image. It also attaches a click that starts ImagesActivity with "title" and "url"
 * extras.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.Anime;
import beltalix.anime.live.wallpapers.ui.ImagesActivity;

/** The main list: each anime's image and title; a tap opens its images. */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final Context context;
    /**
     * Starts empty, so getItemCount returns 0 until callers put data in.
     */
    public List<Anime> data = new ArrayList<>();

    public WallpaperAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params; attachToRoot is false because RecyclerView adds the
        // row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_anime, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Anime anime = data.get(position);
        holder.title.setText(anime.getTitle());
        // Loading into a recycled ImageView replaces that view's earlier Glide request, so a
        // reused row does not end up showing the previous item's image.
        Glide.with(context).load(anime.getImage()).into(holder.image);
        // A new listener on each bind captures this position's anime, so a recycled row opens the
        // item it now shows.
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, ImagesActivity.class)
                .putExtra("title", anime.getTitle()).putExtra("url", anime.getUrl())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the two child views once per inflated row, so binding does not repeat the lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.anime_image);
            title = itemView.findViewById(R.id.anime_title);
        }
    }
}
