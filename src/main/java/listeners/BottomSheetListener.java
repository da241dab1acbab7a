/*
 * Gives ImageActivity's bottom sheet a BottomSheetCallback whose two hooks return at once, so
 * expanding, collapsing and dragging are left entirely to BottomSheetBehavior.
 */
package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import beltalix.anime.live.wallpapers.ui.ImageActivity;

/** ImageActivity's bottom-sheet callback; the sheet needs nothing done on its moves. */
public final class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
    public final ImageActivity activity;

    public BottomSheetListener(ImageActivity activity) {
        this.activity = activity;
    }

    /**
     * No state value, expanded, collapsed or hidden, triggers any work in the activity.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
