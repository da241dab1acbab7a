package app.wallpaper;

import api.ApiClient;

import data.AppDataManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.ScrollCallback;

import beltalix.anime.live.wallpapers.ui.MainActivity;

public final class InfiniteScrollListener extends ScrollCallback {
    public final MainActivity activity;
    public final LinearLayoutManager layoutManager;

    public InfiniteScrollListener(MainActivity mainActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = mainActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override // scroll.ScrollCallback
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int childCount = this.layoutManager.v();
        int itemCount = this.layoutManager.B();
        int firstVisiblePosition = this.layoutManager.N0();
        MainActivity mainActivity = this.activity;
        if (mainActivity.isRefreshing || mainActivity.isInForeground || childCount + firstVisiblePosition < itemCount || firstVisiblePosition < 0) {
            return;
        }
        mainActivity.isRefreshing = true;
        mainActivity.pageIndex++;
        ApiClient.getInstance().loadPage(mainActivity.pageIndex).e(new AppDataManager(mainActivity));
    }
}
