// Stand-in for the ads SDK's ad controller: holds the manager whose remote listener receives app events.
package com.melnonia;

public class AdController implements AppEventHost {
    public final Manager manager = new Manager();

    public static class Manager {
        public RemoteListener remoteListener;
    }
}
