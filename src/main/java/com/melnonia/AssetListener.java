/*
 * Callback that pulls the "asset" value from an event's parameters and passes it, with the stored
 * owner and holder, to AssetOwner.applyAsset.
 */
package com.melnonia;

import java.util.Map;

public final class AssetListener
implements AssetCallback<Object> {
    public final AssetOwner owner;
    public final AssetHolder callback;

    public AssetListener(AssetOwner owner, AssetHolder callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void handleEvent(Object object, Map<String, String> map) {
        // Null when the map has no "asset" key; the event object itself is ignored.
        String asset = map.get("asset");
        AssetOwner.applyAsset(this.owner, this.callback, asset);
    }
}
