/*
 * Adapter over a caller-owned list of Image rows, each shown as a thumbnail. Each bind loads the
 * thumb URL into the row, whose root view is itself the ImageView. A tap picks the target screen
 * from the image URL's ending and passes the image, thumb and status extras.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.model.Image;
import beltalix.anime.live.wallpapers.ui.ImageActivity;
import beltalix.anime.live.wallpapers.ui.VideoActivity;

/**
 * The grid of an anime's images (mode "img") and of the liked ones (mode "fav"); both modes show
 * the same rows. A tap opens the image, or the video screen for an mp4.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    /**
     * Kept by reference: changes made by the list's owner show after the adapter is notified.
     */
    public final List<Image> list;
    public final String mode;
    public final ViewFlipper flipper;

    public ImageAdapter(List<Image> list, String mode, ViewFlipper flipper) {
        this.list = list;
        this.mode = mode;
        this.flipper = flipper;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder casts the inflated root to ImageView, so item_image's root must be an ImageView
        // or this throws ClassCastException.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Image image = list.get(position);
        // Glide.with(view) scopes the request to the view's host, and loading into the same view
        // cancels the request it had before recycling.
        Glide.with(holder.thumb).load(image.getThumb()).into(holder.thumb);
        holder.itemView.setOnClickListener(view -> {
            Context context = view.getContext();
            // The suffix test is exact and case-sensitive: "a.mp4" opens VideoActivity, while
            // "a.MP4" or "a.mp4?t=1" open ImageActivity.
            Intent intent = new Intent(context, image.getImage().endsWith(".mp4") ? VideoActivity.class : ImageActivity.class);
            // The receiving screen reads the three extras under the keys "image", "thumb" and
            // "status".
            intent.putExtra("image", image.getImage());
            intent.putExtra("thumb", image.getThumb());
            intent.putExtra("status", image.getStatus());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View itemView) {
            super(itemView);
            // No child lookup is done: the row view is the thumbnail.
            thumb = (ImageView) itemView;
        }
    }
}
