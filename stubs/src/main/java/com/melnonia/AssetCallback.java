// Stand-in for the ads SDK's message handler interface: receives an event's parameters.
package com.melnonia;

import java.util.Map;

public interface AssetCallback<T> {
    void handleEvent(T source, Map<String, String> params);
}
