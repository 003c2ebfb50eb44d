/*
 * Lets the user dress a layered character: each part (hair, back hair, eyes, clothes and so on) is
 * its own ImageView stacked inside previewContainer, hair styles come from assets/girl.xml grouped
 * into types, and hair can be recolored with a color matrix. onCreate binds views, starts ad
 * loads, builds the color presets and the cached hair-type list, then fills a type list and a
 * six-column element grid whose listeners receive this activity. Recoloring draws sourceBitmap
 * through filterPaint into the image shown by hairImage, and does the same for the back hair while
 * secondFilterApplied is set. Saving captures previewContainer, writes it in SaveImageTask, then
 * the handler opens ShareActivity with the saved path and finishes this screen.
 */
package com.bramerel.editor.make.sticker.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.melnonia.AdRequest;
import com.melnonia.BaseActivity;
import com.melnonia.BgTaskHelper;
import com.melnonia.ColorMatrixHelper;
import com.melnonia.ColorMatrixItem;
import com.melnonia.ElementClickListener;
import com.melnonia.ElementSelectListener;
import com.melnonia.HairElement;
import com.melnonia.HairType;
import com.melnonia.ImageUtil;
import com.melnonia.InterstitialAd;
import com.melnonia.InterstitialAdListener;
import com.melnonia.NetworkUtil;
import androidx.core.content.PermissionChecker;
import androidx.core.app.ActivityCompat;
import com.melnonia.StyleTypeAdapter;
import com.melnonia.ThumbnailAdapter;
import com.melnonia.TypeSelectListener;
import com.bramerel.editor.make.sticker.R;
import com.bramerel.editor.make.sticker.dialog.ChangeColorDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Implements View.OnClickListener so every button registered in onCreate routes to the single
 * onClick switch below.
 */
public class GirlActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView saveButton;

    public ImageView previewImage;
    public ImageView previewBase;
    public RelativeLayout previewContainer;

    public ImageView resetButton;

    public ImageView wingImage;
    public ImageView blusherImage;
    public ImageView eyeImage;
    public ImageView eyebrowImage;
    public ImageView mouthImage;

    /**
     * Shows filteredBitmap after each color change.
     */
    public ImageView hairImage; // 调色板1
    /**
     * Shows secondFilteredBitmap, updated only while secondFilterApplied is true.
     */
    public ImageView backHairImage; // 调色板2

    public ImageView shortsImage;
    public ImageView clothesImage;
    public ImageView shoesImage;
    public ImageView accessoriesImage;
    public ImageView tireImage;

    public LinearLayout bottomBar;

    /**
     * The six buttons map to preset indexes 0 to 5 in onClick.
     */
    public ImageView hairStyleButton0;  // 预设发色按钮
    public ImageView hairStyleButton1;
    public ImageView hairStyleButton2;
    public ImageView hairStyleButton3;
    public ImageView hairStyleButton4;
    public ImageView hairStyleButton5;

    public ImageView colorButton;  // 颜色选择按钮

    public RecyclerView typeRecycler; // 发型类别列表
    public RecyclerView elementRecycler;  // 当前类别的元素列表

    //广告
    public LinearLayout adView;
    public NativeAdLayout adContainer;
    public NativeBannerAd bannerAd;

    /**
     * Created only when a network is available in onCreate, so it may stay null; the handler
     * checks for that before showing it.
     */
    public InterstitialAd interstitialAd;//插页广告

    /**
     * Recolors the hair layer from colorMatrix, which must hold the 20 floats of a 4x5
     * ColorMatrix; sourceBitmap, filteredCanvas and filterPaint must be set before the first call,
     * as none is null-checked here.
     */
    public final void applyColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        cm.set(this.colorMatrix);
        this.filterPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        // Clears the target to transparent first; without it, pixels from the previous result
        // would remain wherever the source bitmap is transparent.
        this.filteredCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // An identity Matrix draws the source unscaled at the origin.
        this.filteredCanvas.drawBitmap(this.sourceBitmap, new Matrix(), this.filterPaint);
        this.hairImage.setImageBitmap(this.filteredBitmap);
        // The back hair follows the same matrix only after secondFilterApplied has been set true;
        // reset clears it.
        if (this.secondFilterApplied) {
            this.applySecondColorFilter();
        }
    }

    /**
     * Same recoloring for the back hair layer; it does nothing until secondPaint and secondCanvas
     * exist.
     */
    public final void applySecondColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        cm.set(this.colorMatrix);
        if (this.secondPaint != null && this.secondCanvas != null) {
            this.secondPaint.setColorFilter(new ColorMatrixColorFilter(cm));
            this.secondCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.secondCanvas.drawBitmap(this.secondSourceBitmap, new Matrix(), this.secondPaint);
            this.backHairImage.setImageBitmap(this.secondFilteredBitmap);
        }
    }

    public void loadBannerAd() {
        final String NATIVE_PLACEMENT_ID = "YOUR_PLACEMENT_ID";
        try {
            // Without a network no ad object is created and bannerAd stays null, which onDestroy
            // tolerates.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                return;
            }

            bannerAd = new NativeBannerAd(GirlActivity.this, NATIVE_PLACEMENT_ID);
            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Only the current bannerAd is shown; callbacks for any other ad object are
                    // ignored.
                    if (bannerAd == null || bannerAd != ad) {
                        return;
                    }
                    showNativeAd(bannerAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression

                }
            };

            bannerAd.setAdListener(nativeAdListener);

            // Loading is asynchronous; an exception here or above is caught and dropped below,
            // leaving the screen without an ad.
            bannerAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Static helpers that let the inner SaveImageTask reach the dialog and handler through an
     * explicit activity argument.
     */
    public static void showProgressMessage(GirlActivity activity, String msg) {
        activity.showProgressDialog(msg);
    }

    public static Handler getHandler(GirlActivity activity) {
        return activity.handler;
    }

    /**
     * Builds a diagonal color matrix from the preset at index: red, green and blue are each scaled
     * by the preset's value and alpha by 1.3. For example, if item.red is 0.5, a pixel red of 200
     * becomes 100, and an alpha of 200 becomes 260, which the color filter clamps to 255.
     */
    public final void applyColorPreset(int index) {
        ColorMatrixItem item = this.colorMatrixItems.get(index);
        this.colorMatrix = new float[]{item.red, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, item.green, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, item.blue, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.3F, 0.0F};
        this.colorChanged = true;
        if (this.colorMatrix != null) {
            this.applyColorFilter();
        }

    }

    /**
     * Indeterminate, cancelable dialog with no title; the reference is kept so onPostExecute and
     * the handler can update and dismiss it.
     */
    public final void showProgressDialog(String msg) {
        progressDialog = ProgressDialog.show(this, null, msg, true, true);
    }

    /**
     * Fills the banner container from a loaded ad; it returns without touching the layout if the
     * ad is null, not loaded or invalidated.
     */
    public void showNativeAd(NativeBannerAd nativeBannerAd) {
        if (nativeBannerAd == null || !nativeBannerAd.isAdLoaded()) {
            return;
        }
        if (nativeBannerAd.isAdInvalidated()) {
            return;
        }
        nativeBannerAd.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        // Add the Audience Network ad to the layout.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated unattached, then the container is emptied before adding, so repeated calls
        // leave one ad unit.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adOptionsView = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adChoicesView = new AdOptionsView(this, nativeBannerAd, adContainer);
        adOptionsView.removeAllViews();
        adOptionsView.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space, so the row does not shift when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        if (nativeBannerAd.hasCallToAction()) {
            clickableViews.add(nativeAdCallToAction);
        }

        // Register the icon and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used when the color dialog is started in onClick, and only
        // result code 222 carries a new matrix; data is read without a null check, so it must be
        // present with that result.
        if (requestCode == 111 && resultCode == 222) {
            this.colorChanged = true;
            this.colorMatrix = data.getFloatArrayExtra("colorMatrix");
            // If the extra is missing, colorChanged is still set true but nothing is redrawn.
            if (this.colorMatrix != null) {
                this.applyColorFilter();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches each click by view id; ids not listed fall through with no effect.
        switch (v.getId()) {
            case R.id.ib_layout_back:
                finish();
                break;
            case R.id.colorButton: // Change Color
                Intent intent = new Intent(this, ChangeColorDialog.class);
                // An empty selectedImagePath means no hair element is chosen yet (it starts empty
                // and reset empties it), so the dialog opens only with a chosen path under the
                // bitmap extra; otherwise a toast asks for a choice first.
                if (!selectedImagePath.isEmpty()){
                    intent.putExtra("bitmap", selectedImagePath);
                    startActivityForResult(intent, 111);
                }
                else
                    Toast.makeText(this,"Choose your hair style freely!", Toast.LENGTH_SHORT).show();

                break;
            case R.id.hairStyleButton0:
                // The six preset buttons share one rule: apply preset N only after a hair element
                // is chosen.
                if (!selectedImagePath.isEmpty()) {
                    this.applyColorPreset(0);
                } else {
                    Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hairStyleButton1:
                if (!selectedImagePath.isEmpty()) {
                    this.applyColorPreset(1);
                } else {
                    Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hairStyleButton2:
                if (!selectedImagePath.isEmpty()) {
                    this.applyColorPreset(2);
                } else {
                    Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hairStyleButton3:
                if (!selectedImagePath.isEmpty()) {
                    this.applyColorPreset(3);
                } else {
                    Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hairStyleButton4:
                if (!selectedImagePath.isEmpty()) {
                    this.applyColorPreset(4);
                } else {
                    Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hairStyleButton5:
                if (!selectedImagePath.isEmpty()) {
                    this.applyColorPreset(5);
                } else {
                    Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_change: // 重置
                // Clears every part layer except previewImage and previewBase, which keep the body
                // set in onCreate.
                this.wingImage.setImageBitmap(null);
                this.blusherImage.setImageBitmap(null);
                this.eyeImage.setImageBitmap(null);
                this.eyebrowImage.setImageBitmap(null);
                this.mouthImage.setImageBitmap(null);
                this.hairImage.setImageBitmap(null);
                this.backHairImage.setImageBitmap(null);
                this.shortsImage.setImageBitmap(null);
                this.clothesImage.setImageBitmap(null);
                this.shoesImage.setImageBitmap(null);
                this.accessoriesImage.setImageBitmap(null);
                this.tireImage.setImageBitmap(null);
                // Both flags and the path go back to their start values, so color buttons refuse
                // to act until a new hair is picked; colorMatrix itself keeps its last value.
                this.secondFilterApplied = false;
                this.colorChanged = false;
                selectedImagePath = "";
                break;
            case R.id.iv_layout_save: // 下载
                try {
                    // Saving needs both read and write storage permission granted.
                    if (PermissionChecker.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED) {
                        // Captures the stacked layers at the container's current width and height,
                        // so the saved image matches what is on screen.
                        GirlActivity.SaveImageTask saveTask = new GirlActivity.SaveImageTask(ImageUtil.captureView(this.previewContainer, previewContainer.getWidth(), previewContainer.getHeight()));
                        // An empty String array is passed because doInBackground ignores its
                        // arguments.
                        saveTask.execute(new String[0]);
                    } else {
                        // Request code 1 asks for both storage permissions together.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                } catch (Exception e) {
                    // Failures in capture or task start are printed and otherwise ignored.
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resize_woman);
        // The banner request starts before the views are bound; its callback fills the container
        // later.
        loadBannerAd();
        // The interstitial is only created and loaded with a network connection; otherwise
        // interstitialAd stays null.
        if (NetworkUtil.isNetworkAvailable(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            interstitialAd.setAdListener(new InterstitialAdListener(GirlActivity.this));
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            interstitialAd.delegate.loadAd(adRequest.internalRequest);
        }

        // 设置页面标题栏
        this.backButton = this.findViewById(R.id.ib_layout_back);
        this.backButton.setOnClickListener(this);
        this.saveButton = this.findViewById(R.id.iv_layout_save);
        this.saveButton.setOnClickListener(this);
        this.resetButton = this.findViewById(R.id.iv_change); // 重置
        this.resetButton.setOnClickListener(this);

        // 设置预览
        previewContainer = this.findViewById(R.id.layCanvas);
        this.wingImage = this.findViewById(R.id.iv_girl_wing);
        this.backHairImage = this.findViewById(R.id.iv_girl_backhair);
        this.previewImage = this.findViewById(R.id.iv_girl_body);
        this.blusherImage = this.findViewById(R.id.iv_girl_blusher);
        this.eyeImage = this.findViewById(R.id.iv_girl_eye);
        this.eyebrowImage = this.findViewById(R.id.iv_girl_eyebrow);
        this.mouthImage = this.findViewById(R.id.iv_girl_mouse);
        this.hairImage = this.findViewById(R.id.iv_girl_hair);
        this.previewBase = this.findViewById(R.id.iv_girl_base);
        this.shoesImage = this.findViewById(R.id.iv_girl_shoes);
        this.shortsImage = this.findViewById(R.id.previewImage6);
        this.clothesImage = this.findViewById(R.id.previewImage7);
        this.accessoriesImage = this.findViewById(R.id.previewImage8);
        this.tireImage = this.findViewById(R.id.previewImage9);
        this.bottomBar = this.findViewById(R.id.bottomContainer);

        this.hairStyleButton0 = this.findViewById(R.id.hairStyleButton0);
        this.hairStyleButton0.setOnClickListener(this);
        this.hairStyleButton1 = this.findViewById(R.id.hairStyleButton1);
        this.hairStyleButton1.setOnClickListener(this);
        this.hairStyleButton2 = this.findViewById(R.id.hairStyleButton2);
        this.hairStyleButton2.setOnClickListener(this);
        this.hairStyleButton3 = this.findViewById(R.id.hairStyleButton3);
        this.hairStyleButton3.setOnClickListener(this);
        this.hairStyleButton4 = this.findViewById(R.id.hairStyleButton4);
        this.hairStyleButton4.setOnClickListener(this);
        this.hairStyleButton5 = this.findViewById(R.id.hairStyleButton5);
        this.hairStyleButton5.setOnClickListener(this);

        this.colorButton = this.findViewById(R.id.colorButton);  // 颜色选择按钮
        this.colorButton.setOnClickListener(this);
        this.typeRecycler = this.findViewById(R.id.typeRecycler);
        this.elementRecycler = this.findViewById(R.id.elementRecycler);

        // 预设发色
        this.colorMatrixItems = new ArrayList<>();
        // applyColorPreset reads colorMatrixItems by position, so the order in which entries end
        // up in this list decides which preset each button applies.
        ColorMatrixHelper.addItem(0.515625F, 0.2734375F, 0.125F, colorMatrixItems);
        ColorMatrixHelper.addItem(0.609375F, 0.8046875F, 0.890625F, colorMatrixItems);
        ColorMatrixHelper.addItem(1.0859375F, 0.59375F, 0.59375F, colorMatrixItems);
        ColorMatrixHelper.addItem(0.484375F, 0.625F, 0.5078125F, colorMatrixItems);
        ColorMatrixHelper.addItem(1.5078125F, 0.9375F, 0.53125F, colorMatrixItems);
        ColorMatrixHelper.addItem(0.75F, 0.1015625F, 0.0F, colorMatrixItems);
        colorMatrixItems.add(new ColorMatrixItem(0.96875F, 0.625F, 0.0703125F));

        Context applicationContext = getApplicationContext();

        // 发型数据只解析一次，之后使用缓存
        ArrayList<HairType> types = ImageUtil.cachedHairTypes;
        if (types == null) {
            InputStream stream = null;
            try {
                XmlPullParser parser = Xml.newPullParser();
                stream = applicationContext.getAssets().open("girl.xml"); // assets/girl.xml
                parser.setInput(stream, "UTF-8");
                int eventType = parser.getEventType();
                HairType type = null;
                HairElement element = null;
                // The loop stops at the end of the document.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // getName is null for events that are not tags; the equals checks below still
                    // work because the literal is the receiver.
                    String tagName = parser.getName();
                    // START_DOCUMENT creates the list; START_TAG opens a type or element or fills
                    // one of their fields; END_TAG for element or type appends the finished object
                    // to its parent.
                    if (eventType != XmlPullParser.START_DOCUMENT) {
                        if (eventType != XmlPullParser.START_TAG) {
                            if (eventType == XmlPullParser.END_TAG) {
                                if ("element".equals(tagName)) {
                                    // A closing element tag adds the element to the type still
                                    // open, so elements must be nested inside a type.
                                    type.elements.add(element);
                                    element = null;
                                } else if ("type".equals(tagName)) {
                                    types.add(type);
                                    type = null;
                                }
                            }
                        } else if ("type".equals(tagName)) {
                            type = new HairType();
                        } else if ("id".equals(tagName)) {
                            // nextText reads the tag's text content and moves the parser to its
                            // end tag.
                            type.setId(parser.nextText());
                        } else if ("element".equals(tagName)) {
                            element = new HairElement();
                        } else if ("name".equals(tagName)) {
                            type.name = parser.nextText();
                        } else if ("type_thumb".equals(tagName)) {
                            type.typeThumb = parser.nextText();
                        } else if ("thumb".equals(tagName)) {
                            element.thumb = parser.nextText();
                        } else if ("res".equals(tagName)) {
                            // res is stored with the type's name as a folder prefix: a type named
                            // hair with res text 1.png gives hair/1.png. The type's name tag must
                            // therefore come before its res tags, or the prefix becomes the text
                            // null.
                            element.res = new StringBuilder().append(type.name).append("/").append(parser.nextText()).toString();
                        }
                    } else {
                        types = new ArrayList<>();
                    }

                    eventType = parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cache is set even when parsing threw, holding whatever types had been built by
            // then.
            ImageUtil.cachedHairTypes = types;
            // The stream is closed only if it was opened; a close failure is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
        // From here on at least one type with at least one element is required, since index 0 is
        // read without a check.
        this.hairTypes = types;

        this.elements = this.hairTypes.get(0).elements;
        // previewImage、previewBase 显示第一个元素
        this.previewImage.setImageBitmap(ImageUtil.loadAssetBitmap(this, this.elements.get(0).getPath(this.hairTypes.get(0).name)));
        this.previewBase.setImageBitmap(ImageUtil.loadAssetBitmap(this, this.elements.get(0).getThumb()));
        StyleTypeAdapter typeAdapter = new StyleTypeAdapter(this, this.hairTypes);
        // Built as VERTICAL but switched to HORIZONTAL on the next line, so the type list scrolls
        // horizontally.
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.typeRecycler.setLayoutManager(typeLayoutManager);
        this.typeRecycler.setHasFixedSize(true);
        this.typeRecycler.setAdapter(typeAdapter);
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this);
        // Elements are laid out six per row.
        GridLayoutManager elementLayoutManager = new GridLayoutManager(this, 6);
        this.elementRecycler.setLayoutManager(elementLayoutManager);
        this.elementRecycler.setHasFixedSize(true);
        this.elementRecycler.setAdapter(thumbnailAdapter);
        // Reassigns the same first-type list before handing it to the thumbnail adapter together
        // with the type name used for paths.
        this.elements = this.hairTypes.get(0).elements;
        thumbnailAdapter.setElements(this.elements, this.hairTypes.get(0).name);
        typeAdapter.selectListener = new TypeSelectListener(this, thumbnailAdapter);
        thumbnailAdapter.clickListener = new ElementClickListener(this);
        thumbnailAdapter.selectListener = new ElementSelectListener(this);
    }

    @Override
    public void onDestroy() {
        // bannerAd is null when no network was present, and then nothing is released.
        if (bannerAd != null) {
            bannerAd.unregisterView();
            bannerAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * 保存图片任务
     */
    public class SaveImageTask extends AsyncTask {
        /**
         * Snapshot of previewContainer taken on the UI thread before the task starts; it is
         * recycled in onPostExecute, so it must not be used afterwards.
         */
        public Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap) {
            new BgTaskHelper(GirlActivity.this);
            this.bitmap = bitmap;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up before saving
            // starts.
            showProgressMessage(GirlActivity.this, getString(R.string.saving_image));
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs on a worker thread; the returned location is kept in the activity field that
            // the handler later sends to ShareActivity.
            resultImageUrl = ImageUtil.saveBitmap(GirlActivity.this, bitmap);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // Back on the UI thread: the dialog shows the done message, then HANDLER_GO_ON is
            // posted 1315 ms later to dismiss it and move on.
            progressDialog.setMessage(getResources().getString(R.string.progress_dialog_done_message));
            progressDialog.setProgress(100);
            GirlActivity.getHandler(GirlActivity.this).sendEmptyMessageDelayed(HANDLER_GO_ON, 1315L);
            // The bitmap has been written, so its pixel memory is released at once.
            bitmap.recycle();
            System.gc();
        }
    }

    /**
     * Set by showProgressDialog; null until the first save starts.
     */
    public ProgressDialog progressDialog = null; // 保存的进度条ProgressDialog

    private static final int HANDLER_GO_ON = 1315;
    public String resultImageUrl; // 保存结果图片路径

    /**
     * Built in a field initializer without an explicit Looper, so it binds to the creating
     * thread's looper and handles messages on the main thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_GO_ON) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Drops any other pending HANDLER_GO_ON so ShareActivity is not started a second
                // time from this screen.
                handler.removeMessages(HANDLER_GO_ON);
                Intent intent = new Intent(GirlActivity.this, ShareActivity.class);
                // isbg set to 1 and imgurl holding the saved path are the extras ShareActivity
                // receives.
                intent.putExtra("isbg", 1);
                // 传递图片的路径给结果界面
                intent.putExtra("imgurl", resultImageUrl);
                startActivity(intent);
                finish();
                // The interstitial is shown only if it was created and has finished loading.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.delegate.show();
                }
            }

            // Returning false lets the Handler's own handleMessage run as well, per
            // Handler.Callback.
            return false;
        }
    });

    /**
     * 20 floats in ColorMatrix order; set by a preset button or by the color dialog result, and
     * null until one of those runs.
     */
    public float[] colorMatrix; // 颜色矩阵
    /**
     * Empty means no hair element chosen; the color actions check it and reset empties it.
     */
    public String selectedImagePath = "";
    public ArrayList<ColorMatrixItem> colorMatrixItems; // 预设发色
    public List<HairType> hairTypes;   // 发型类型
    public List<HairElement> elements;  // 当前类别的元素
    public boolean colorChanged = false; // 颜色是否改变
    /**
     * When true, each hair recolor also updates the back hair layer.
     */
    public boolean secondFilterApplied = false;
    /**
     * Hair recolor input: drawn through filterPaint onto filteredCanvas, with filteredBitmap then
     * shown in hairImage.
     */
    public Bitmap sourceBitmap;
    public Bitmap filteredBitmap;
    public Canvas filteredCanvas;
    public Paint filterPaint;
    /**
     * Same roles for the back hair layer, drawn through secondPaint onto secondCanvas and shown in
     * backHairImage.
     */
    public Bitmap secondSourceBitmap;
    public Bitmap secondFilteredBitmap;
    public Canvas secondCanvas;
    public Paint secondPaint;
}
