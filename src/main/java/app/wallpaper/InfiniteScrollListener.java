/*
 * Starts the next page fetch when the list is scrolled to its end. It reads positions from the
 * layout manager and shares the isRefreshing, isLastPage and pageIndex state with MainActivity,
 * whose response handler is an AppDataManager.
 */
package app.wallpaper;

import app.api.ContentLoader;

import app.loader.AppDataManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beltalix.anime.live.wallpapers.ui.MainActivity;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;
    public final LinearLayoutManager layoutManager;

    public InfiniteScrollListener(MainActivity mainActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = mainActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int childCount = this.layoutManager.getChildCount();
        int itemCount = this.layoutManager.getItemCount();
        int firstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();
        MainActivity mainActivity = this.activity;
        // Fetches only when no load is running, pages remain and the last visible item reaches the
        // end: 10 children from position 40 in 50 items gives 50, not below 50. A position of -1
        // (nothing visible) is skipped.
        if (mainActivity.isRefreshing || mainActivity.isLastPage || childCount + firstVisiblePosition < itemCount || firstVisiblePosition < 0) {
            return;
        }
        // Set before the request so later scroll events are ignored until the flag is cleared.
        mainActivity.isRefreshing = true;
        mainActivity.pageIndex++;
        ContentLoader.getService().getAnime(mainActivity.pageIndex).enqueue(new AppDataManager(mainActivity));
    }
}
