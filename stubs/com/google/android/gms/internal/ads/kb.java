/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/ads call. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** The SDK's remote mediation listener: l impression, o opened, b closed, c clicked. */
public interface kb {
    void l() throws RemoteException;

    void o() throws RemoteException;

    void b() throws RemoteException;

    void c() throws RemoteException;
}
