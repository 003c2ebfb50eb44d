/*
 * Shows one of eleven drawables, chosen by the "photoPosition" intent extra, and prepares a
 * shareable copy of the matching thumbnail. onCreate parses entities from the zqgif.xml asset,
 * loads the thumb of the entity at the same position from the zqgif asset folder, and saves it at
 * once, keeping the path in savedPath. Back and share clicks go to listeners that receive this
 * activity. When every requested permission is granted for request code 111,
 * onRequestPermissionsResult copies savedPath to the gallery. A native banner ad loads in onCreate
 * when online and is released in onDestroy.
 */
package com.bramerel.editor.make.sticker.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.melnonia.BackClickListener;
import com.melnonia.BaseActivity;
import com.melnonia.EntityItem;
import com.melnonia.ImageLoader;
import com.melnonia.ImageUtil;
import com.melnonia.NetworkUtil;
import androidx.core.content.PermissionChecker;
import com.melnonia.ShareClickListener;
import com.bramerel.editor.make.sticker.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class EGIFShareActivity extends BaseActivity {

    public ImageView previewImage;
    public String savedPath;
    /**
     * The drawables are indexed by photoPosition, and entities uses the same index, so the
     * position must be valid in both.
     */
    public List<Integer> imageResIds = new ArrayList<>();
    public ArrayList<EntityItem> entities;
    public int photoPosition;
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Returns true when no permission is missing. Below API 23 nothing is ever added to the list,
     * so the result is always true.
     */
    public boolean allPermissionsGranted(String[] permissions, Activity activity) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23 && PermissionChecker.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        return permissionList.size() <= 0;
    }

    public NativeAdLayout adContainer;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout adView;

    /**
     * Same flow as the banner loader in BoyActivity. It does nothing when offline, and any
     * exception is swallowed.
     */
    public void loadNativeAd() {
        try {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                return;
            }

            nativeBannerAd = new NativeBannerAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad other than the current nativeBannerAd.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    showNativeAd(nativeBannerAd);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            nativeBannerAd.setAdListener(nativeAdListener);
            nativeBannerAd.loadAd();
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_zqgif_layout);
        loadNativeAd();

        imageResIds.add(Integer.valueOf(R.drawable.zqif1empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif2empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif3empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif4empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif5empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif6empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif7empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif8empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif9empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif10empty));
        imageResIds.add(Integer.valueOf(R.drawable.zqif11empty));

        previewImage = findViewById(R.id.iv_share_preview);
        // Defaults to 1, the second drawable, when the extra is absent.
        photoPosition = getIntent().getIntExtra("photoPosition", 1);
        ImageLoader.with(this).lifecycle(this).asBitmap().load(imageResIds.get(photoPosition)).into(previewImage);

        InputStream inputStream = null;
        ArrayList<EntityItem> entityList = null;
        EntityItem entityItem = null;

        try {
            // An entity tag creates an EntityItem, id and thumb fill it, and the closing entity
            // tag appends it. id and thumb tags must appear inside an entity, since entityItem is
            // null outside one.
            XmlPullParser newPullParser = Xml.newPullParser();
            inputStream = getAssets().open("zqgif.xml");
            newPullParser.setInput(inputStream, "UTF-8");
            int eventType = newPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = newPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // entityList exists only once START_DOCUMENT is seen. If the asset fails to
                        // open, it stays null and entities.get below throws.
                        entityList = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        // Any tag other than entity, id or thumb falls through to the outer break
                        // and is ignored.
                        if (!"entity".equals(name)) {
                            if (!"id".equals(name)) {
                                if ("thumb".equals(name)) {
                                    entityItem.thumb = newPullParser.nextText();
                                    break;
                                }
                            } else {
                                entityItem.setId(newPullParser.nextText());
                                break;
                            }
                        } else {
                            entityItem = new EntityItem();
                            break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("entity".equals(name)) {
                            entityList.add(entityItem);
                            entityItem = null;
                            break;
                        }
                        break;
                }
                eventType = newPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
        entities = entityList;
        // The path is the folder plus the entity's thumb; a thumb of "a.png" gives "zqgif/a.png".
        Bitmap thumbBitmap = ImageUtil.loadAssetBitmap(this, "zqgif/" + entities.get(photoPosition).thumb);
        if (thumbBitmap != null) {
            // Saved on the main thread during onCreate. If loading fails, savedPath stays null and
            // the later gallery copy is skipped.
            savedPath = ImageUtil.saveBitmap(this, thumbBitmap);
        }

        findViewById(R.id.ib_layout_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.lay_share).setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Stops at the first denied permission. An empty result array, as on a cancelled request,
        // passes the loop untouched.
        int i = 0;
        while (i < permissions.length) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                i++;
            } else {
                return;
            }
        }
        // Only a result for request code 111 copies the already-saved file to the gallery.
        if (requestCode == 111 && savedPath != null) {
            ImageUtil.saveToGallery(getApplicationContext(), savedPath);
        }
    }

    @Override
    public void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Replaces the contents of native_ad_container with a freshly inflated banner. Only the
     * call-to-action button is registered as clickable, and only when the ad has one.
     */
    public void showNativeAd(NativeBannerAd bannerAd) {
        if (bannerAd == null || !bannerAd.isAdLoaded()) {
            return;
        }
        if (bannerAd.isAdInvalidated()) {
            return;
        }
        // Releases views registered by an earlier call before the new layout is registered.
        bannerAd.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, bannerAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when there is no call to action.
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdBody.setText(bannerAd.getAdSocialContext());
        sponsoredLabel.setText(bannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        if (bannerAd.hasCallToAction()) {
            clickableViews.add(nativeAdCallToAction);
        }
        bannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }
}
