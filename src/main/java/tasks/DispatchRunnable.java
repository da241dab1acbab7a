package tasks;

import app.api.ContentLoader;
import app.wallpaper.SearchTextWatcher;

import imageloader.Dispatcher;

/** kind 11 loads the search list again (target: SearchActivity); kind 20 shows the filtered list (target: SearchTextWatcher). */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11 -> ContentLoader.getService().search().enqueue(new Dispatcher(11, target));
            default -> ((SearchTextWatcher) target).activity.adapter.notifyDataSetChanged();
        }
    }
}
