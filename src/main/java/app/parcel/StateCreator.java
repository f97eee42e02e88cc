/*
 * Rebuilds saved-state objects from a parcel. The two-argument createFromParcel does the work, the
 * one-argument form passes a null class loader, and newArray makes an array of the same type for
 * the kind.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.ExtendableSavedState;
import app.state.SavedState;

/**
 * Parcel creator shared by the saved-state types; kind 6 rebuilds {@link SavedState} (a parcel
 * holding no parent state gives EMPTY_STATE), kind 8 rebuilds {@link ExtendableSavedState}.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 6:
                // The parent state is read and must be null; any other value throws, so kind 6
                // returns the shared EMPTY_STATE instance and never a new object.
                if (source.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedState.EMPTY_STATE;
            default:
                // Every kind other than 6 reads an ExtendableSavedState through its own parcel
                // constructor.
                return new ExtendableSavedState(source, loader);
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        // Arrays follow the same split as createFromParcel: kind 6 gets SavedState, any other kind
        // ExtendableSavedState.
        switch (kind) {
            case 6:
                return new SavedState[size];
            default:
                return new ExtendableSavedState[size];
        }
    }
}
