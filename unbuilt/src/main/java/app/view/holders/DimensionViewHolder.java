package app.view.holders;

import widget.BaseViewHolder;

import android.content.res.Resources;
import android.view.View;

public final class DimensionViewHolder extends BaseViewHolder {

    public DimensionViewHolder(View itemView) {
        super(itemView);

        // The dimensions are looked up, but their values are not kept.
        Resources resources = itemView.getResources();

        resources.getDimension(2131165399);
        resources.getDimension(2131165398);
        resources.getDimension(2131165400);
    }
}
