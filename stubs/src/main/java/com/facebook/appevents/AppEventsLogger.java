// Stand-in for the Facebook SDK's AppEventsLogger: no network; only remembers the call.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    public static boolean activated;

    public static void activateApp(Application application) {
        activated = true;
    }
}
