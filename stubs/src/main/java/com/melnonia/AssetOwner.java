// Stand-in for the ads SDK's asset owner: records the last asset applied and its holder.
package com.melnonia;

public class AssetOwner {
    public AssetHolder holder;
    public String asset;

    public static void applyAsset(AssetOwner owner, AssetHolder holder, String asset) {
        owner.holder = holder;
        owner.asset = asset;
    }
}
