// Stand-in for the ads SDK's remote app-event listener (an AIDL interface).
package com.melnonia;

import android.os.RemoteException;

public interface RemoteListener {
    void onAppEvent(String name, String info) throws RemoteException;
}
