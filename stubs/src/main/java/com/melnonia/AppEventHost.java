// Stand-in for the ads SDK's host of app events (implemented by AdController).
package com.melnonia;

public interface AppEventHost {
}
