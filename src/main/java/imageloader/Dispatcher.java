/*
 * Routes the result of a Retrofit call to one of two screens chosen by kind: 10 means target is an
 * ImagesActivity, and any other value means a SearchActivity. Both callbacks cast target on that
 * basis, so kind and the target's type must match. Each path ends by switching the screen's
 * viewFlipper to child 1 on success or to child 2 on failure.
 */
package imageloader;

import app.adapters.ImageAdapter;
import app.adapters.SearchAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import beltalix.anime.live.wallpapers.ui.ImagesActivity;
import beltalix.anime.live.wallpapers.ui.SearchActivity;

public final class Dispatcher implements Callback {
    /**
     * Selects the branch in both callbacks and is fixed at construction.
     */
    public final int kind;

    public Object target;

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Callback
    public void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 10:
                ((ImagesActivity) this.target).viewFlipper.setDisplayedChild(2);
                return;
            default:
                ((SearchActivity) this.target).viewFlipper.setDisplayedChild(2);
                return;
        }
    }

    @Override // Callback
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 10:
                // Kind 10 also treats a successful response with no body as a failure, and this
                // check runs before the body is cast to List.
                if (!response.isSuccessful() || response.body() == null) {
                    ((ImagesActivity) this.target).viewFlipper.setDisplayedChild(2);
                    return;
                }
                ImageAdapter adapter = new ImageAdapter((List) response.body(), "img", null);
                ((ImagesActivity) this.target).recyclerView.setAdapter(adapter);
                ((ImagesActivity) this.target).viewFlipper.setDisplayedChild(1);
                return;
            default:
                if (!response.isSuccessful()) {
                    ((SearchActivity) this.target).viewFlipper.setDisplayedChild(2);
                    return;
                }
                ((SearchActivity) this.target).results = new ArrayList<>();
                ((SearchActivity) this.target).results.addAll((Collection) response.body());
                ((SearchActivity) this.target).suggestions.addAll(((SearchActivity) this.target).results);
                ((SearchActivity) this.target).adapter = new SearchAdapter((SearchActivity) this.target);
                ((SearchActivity) this.target).adapter.items = ((SearchActivity) this.target).suggestions;
                ((SearchActivity) this.target).resultsRecyclerView.setAdapter(((SearchActivity) this.target).adapter);
                ((SearchActivity) this.target).viewFlipper.setDisplayedChild(1);
                return;
        }
    }
}
