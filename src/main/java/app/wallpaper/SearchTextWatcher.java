/*
 * Filters the search activity's loaded results by title as the user types. Each text change stores
 * the query and rebuilds suggestions with a case-insensitive substring match. It then posts a
 * DispatchRunnable with code 20 to the UI thread. Only onTextChanged does any work.
 */
package app.wallpaper;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import tasks.DispatchRunnable;

import beltalix.anime.live.wallpapers.model.Anime;
import beltalix.anime.live.wallpapers.ui.SearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SearchActivity searchActivity = this.activity;
        // With no loaded results, the query and suggestions are left as they were.
        if (searchActivity.results.size() != 0) {
            searchActivity.query = charSequence.toString();
            searchActivity.suggestions.clear();
            ArrayList list = searchActivity.results;
            int size = list.size();
            int index = 0;
            while (index < size) {
                Anime anime = (Anime) list.get(index);
                index++;
                // Both sides are lowercased, so the title "Naruto" matches the query "RUT"; an
                // empty query matches every title.
                if (anime.getTitle().toLowerCase().contains(searchActivity.query.toLowerCase())) {
                    searchActivity.suggestions.add(anime);
                }
            }
            // Posted after the list is fully rebuilt, so the runnable sees the complete
            // suggestions.
            searchActivity.runOnUiThread(new DispatchRunnable(20, this));
        }
    }
}
