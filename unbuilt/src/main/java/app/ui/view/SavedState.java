/*
 * Extends the parent saved state with one Bundle, written to the parcel after the parent's fields
 * and read back in that same order. The Parcelable constructor leaves savedBundle null until it is
 * assigned.
 */
package app.ui.view;

import parcel.IndexedCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import state.ParentSavedState;

public final class SavedState extends ParentSavedState {
    public Bundle savedBundle;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel,loader);
        this.savedBundle = parcel.readBundle(loader);
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel,i);
        parcel.writeBundle(this.savedBundle);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new IndexedCreator(6);

    public SavedState(Parcelable parcelable2) {
        super(parcelable2);
    }
}
