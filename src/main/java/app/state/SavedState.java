/*
 * Abstract Parcelable base for saved view state that carries a parent superState, with EMPTY_STATE
 * standing in for an absent parent. The Parcelable constructor maps EMPTY_STATE to null, the
 * Parcel constructor maps a null read back to EMPTY_STATE, and writeToParcel writes superState.
 */
package app.state;

import app.parcel.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(6);

    public final Parcelable superState;

    public SavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public SavedState(Parcelable state) {
        if (state == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Passing EMPTY_STATE stores null, so writeToParcel then writes a null parcelable.
        this.superState = state == EMPTY_STATE ? null : state;
    }

    public SavedState(Parcel source, ClassLoader loader) {
        Parcelable readState = source.readParcelable(loader);
        // A null read becomes EMPTY_STATE, so superState is never null on this path.
        this.superState = readState == null ? EMPTY_STATE : readState;
    }
}
