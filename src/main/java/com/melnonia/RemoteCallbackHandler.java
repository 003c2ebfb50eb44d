/*
 * Forwards an app event, given as a name and info in a parameter map, to the remote listener held
 * by the AdController's manager. Events without a name are dropped, and so are events that arrive
 * while no remote listener is set.
 */
package com.melnonia;

import android.os.RemoteException;

import java.util.Map;

@InternalApi
public final class RemoteCallbackHandler implements AssetCallback<Object> {
   public final AppEventHost listener;

   public RemoteCallbackHandler(AppEventHost listener) {
      this.listener = listener;
   }

   @Override
   public final void handleEvent(Object source, Map<String, String> params) {
      String name = params.get("name");
      if(name != null) {
         String info = params.get("info");
         // The host is cast to AdController, so any other AppEventHost would throw
         // ClassCastException here.
         RemoteListener remoteListener = ((AdController)this.listener).manager.remoteListener;
         if(remoteListener != null) {
            try {
               remoteListener.onAppEvent(name, info);
            } catch (RemoteException e) {
               ImageUtil.logError("#007 Could not call remote method.", e);
            }
         }

      }
   }
}
