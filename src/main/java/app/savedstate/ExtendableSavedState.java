/*
 * A view saved state that carries, besides its parent's state, a map from string keys to Bundles,
 * and writes and reads it through a Parcel. The parcel holds the parent's data, then the entry
 * count, then a string array of keys, then a typed array of Bundles in the same order. The Parcel
 * constructor must read them back in exactly that order.
 */
package app.savedstate;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import app.parcel.StateCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new StateCreator(8);

    public final SimpleArrayMap states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap(0);
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + this.states
                + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        SimpleArrayMap statesMap = this.states;
        int size = statesMap.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = (String) statesMap.keyAt(i);
            bundles[i] = (Bundle) statesMap.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count sizes both arrays before they are filled, so keys and bundles pair up by
        // position; a count of 0 yields an empty map.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        source.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }
}
