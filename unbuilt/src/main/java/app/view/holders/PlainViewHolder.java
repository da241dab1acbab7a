/*
 * A view holder that only passes its item view to BaseViewHolder.
 */
package app.view.holders;

import widget.BaseViewHolder;

import android.view.View;

public final class PlainViewHolder extends BaseViewHolder {

    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
