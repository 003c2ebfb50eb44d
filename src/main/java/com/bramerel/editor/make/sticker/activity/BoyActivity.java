/*
 * Builds a boy avatar from stacked image layers, lets the user tint the selected hair with a
 * preset or custom color matrix, and saves the composed canvas. onCreate wires the buttons and
 * fills colorPresets. It parses the hair categories from the boy.xml asset into a static cache on
 * ImageUtil, then connects the category and element adapters to their listeners. Every tint goes
 * through colorMatrix into applyColorMatrix, which needs sourceBitmap, resultBitmap, canvas and
 * paint to be set beforehand; this class only reads them. Saving captures canvasLayout and writes
 * it in SaveImageTask. A delayed handler message then dismisses the progress dialog, opens
 * ShareActivity with the saved path, finishes, and shows the interstitial if one has loaded.
 */
package com.bramerel.editor.make.sticker.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.melnonia.ThumbnailAdapter;
import com.melnonia.ElementSelectListener;
import com.melnonia.ElementPreviewListener;
import com.melnonia.HairElement;
import com.melnonia.HairType;
import com.melnonia.ImageUtil;
import com.melnonia.InterstitialAd;
import com.melnonia.InterstitialAdListener;
import com.melnonia.NetworkUtil;
import androidx.core.content.PermissionChecker;
import androidx.core.app.ActivityCompat;
import com.melnonia.StyleTypeAdapter;
import com.melnonia.TypeSelectListener;
import com.bramerel.editor.make.sticker.R;
import com.bramerel.editor.make.sticker.dialog.ChangeColorDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * The activity is its own click listener. onClick dispatches on view id to back, reset, save, the
 * custom color dialog and the six preset buttons.
 */
public class BoyActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView saveButton;
    public ImageView resetButton;

    public RelativeLayout canvasLayout;
    public ImageView thumbnailImage;
    /**
     * Layers drawn over one another inside canvasLayout. Reset clears every one of these except
     * previewImage, and mainImage receives the tinted hair bitmap.
     */
    public ImageView maskImage, backgroundImage, clothesImage, coatImage, stickerImage, mainImage, previewImage, hatImage, eyebrowImage, faceImage, accessoriesImage, glassesImage, mouthImage;

    public LinearLayout optionsLayout;
    public ImageView colorButton;
    /**
     * Despite their names, these six buttons apply color presets 0 to 5 in onClick; they do not
     * pick a hair style.
     */
    public ImageView hairStyle1Button;
    public ImageView hairStyle2Button;
    public ImageView hairStyle3Button;
    public ImageView hairStyle4Button;
    public ImageView hairStyle5Button;
    public ImageView hairStyle6Button;

    public RecyclerView categoryRecycler;
    public RecyclerView itemRecycler;

    /**
     * Categories parsed from boy.xml. This is the same list object cached in ImageUtil.boyTypes,
     * so it is shared across instances of this activity.
     */
    public List<HairType> types;
    public List<HairElement> elements;

    /**
     * Written by SaveImageTask on its worker thread and read later by the handler on the main
     * thread, after onPostExecute has run.
     */
    public String imagePath;
    public ProgressDialog progressDialog = null;

    /**
     * sourceBitmap holds the untinted hair and stays unchanged. resultBitmap is the drawing target
     * behind canvas and is what mainImage shows after a tint.
     */
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public Canvas canvas;
    public Paint paint;

    /**
     * A 4x5 row-major matrix in the layout ColorMatrixColorFilter expects. It is replaced whole,
     * either by applyColorPreset or by the array returned from ChangeColorDialog.
     */
    public float[] colorMatrix;
    public boolean colorApplied = false;

    /**
     * onCreate fills seven entries, but only indexes 0 to 5 are reachable from the preset buttons.
     */
    public ArrayList<ColorMatrixItem> colorPresets;
    /**
     * An empty string means no hair is selected, and every color action is refused with a toast.
     * The value is passed to ChangeColorDialog as the "bitmap" extra. In this class only reset
     * writes it, setting it back to empty.
     */
    public String selectedPath = "";

    // Ads

    public NativeAdLayout adLayout;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout adView;
    public InterstitialAd interstitialAd;

    /**
     * Redraws the whole tinted image from sourceBitmap on each call, so tints replace one another
     * rather than stack.
     */
    public final void applyColorMatrix() {
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The canvas is cleared first, so with the 1.3 alpha gain set by applyColorPreset, partly
        // transparent pixels do not build up on a repeated tint.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(sourceBitmap, new Matrix(), paint);
        mainImage.setImageBitmap(resultBitmap);
    }

    /**
     * Builds a diagonal matrix with no offsets, so each channel is only scaled. A red factor of
     * 0.5 turns red 200 into 100, and the 1.3 alpha gain turns alpha 100 into 130 while leaving
     * opaque pixels at 255 after clamping. presetIndex must be a valid index into colorPresets.
     */
    public final void applyColorPreset(int presetIndex) {
        ColorMatrixItem preset = colorPresets.get(presetIndex);
        colorMatrix = new float[]{
                preset.red, 0, 0, 0, 0,
                0, preset.green, 0, 0, 0,
                0, 0, preset.blue, 0, 0,
                0, 0, 0, 1.3f, 0
        };
        colorApplied = true;
        applyColorMatrix();
    }

    /**
     * Does nothing when offline. Any exception thrown while creating or loading the ad is
     * swallowed, so a failure just leaves no banner.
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

    /**
     * Indeterminate and cancelable. Each call replaces the progressDialog reference that
     * onPostExecute and the handler use later.
     */
    public final void showProgressDialog(String message) {
        progressDialog = ProgressDialog.show(this, null, message, true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 111 matches the request sent from the color button, and 222 is the result code this
        // method accepts from ChangeColorDialog. In that case data must carry a "colorMatrix"
        // float array, which is used directly as the filter matrix.
        if (requestCode == 111 && resultCode == 222) {
            colorApplied = true;
            colorMatrix = data.getFloatArrayExtra("colorMatrix");
            applyColorMatrix();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back button finishes the activity; every other id goes through the switch.
        if (id != R.id.ib_layout_back) {
            switch (id) {
                case R.id.iv_boy_color: {
                    Intent intent = new Intent(this, ChangeColorDialog.class);
                    if (selectedPath.isEmpty()) {
                        Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    intent.putExtra("bitmap", selectedPath);
                    startActivityForResult(intent, 111);
                    break;
                }
                // Clears the twelve layer views and drops the selection, so color actions are
                // refused until a new element is chosen. thumbnailImage and previewImage keep
                // their images.
                case R.id.iv_change:
                    maskImage.setImageBitmap(null);
                    backgroundImage.setImageBitmap(null);
                    clothesImage.setImageBitmap(null);
                    coatImage.setImageBitmap(null);
                    stickerImage.setImageBitmap(null);
                    mainImage.setImageBitmap(null);
                    hatImage.setImageBitmap(null);
                    faceImage.setImageBitmap(null);
                    accessoriesImage.setImageBitmap(null);
                    eyebrowImage.setImageBitmap(null);
                    mouthImage.setImageBitmap(null);
                    glassesImage.setImageBitmap(null);
                    colorApplied = false;
                    selectedPath = "";
                    break;
                default:
                    // Each preset case repeats the same empty-selection guard, then applies the
                    // preset at the button number minus one.
                    switch (id) {
                        case R.id.iv_boy_item_1:
                            if (selectedPath.isEmpty()) {
                                Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            applyColorPreset(0);
                            break;
                        case R.id.iv_boy_item_2:
                            if (selectedPath.isEmpty()) {
                                Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            applyColorPreset(1);
                            break;
                        case R.id.iv_boy_item_3:
                            if (selectedPath.isEmpty()) {
                                Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            applyColorPreset(2);
                            break;
                        case R.id.iv_boy_item_4:
                            if (selectedPath.isEmpty()) {
                                Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            applyColorPreset(3);
                            break;
                        case R.id.iv_boy_item_5:
                            if (selectedPath.isEmpty()) {
                                Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            applyColorPreset(4);
                            break;
                        case R.id.iv_boy_item_6:
                            if (selectedPath.isEmpty()) {
                                Toast.makeText(this, "Choose your hair style freely!", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            applyColorPreset(5);
                            break;
                        case R.id.iv_layout_save:
                            try {
                                // Without both storage permissions granted, the request is
                                // made and the user must tap save again; nothing resumes the
                                // save afterward.
                                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                                    // Renders canvasLayout at its current on-screen size into a
                                    // new bitmap on the UI thread. SaveImageTask then takes
                                    // ownership of that bitmap and recycles it.
                                    Bitmap captureView = ImageUtil.captureView(canvasLayout, canvasLayout.getWidth(), canvasLayout.getHeight());
                                    SaveImageTask saveTask = new SaveImageTask(captureView);
                                    // The empty argument array is unused, because doInBackground
                                    // ignores its parameters.
                                    saveTask.execute(new String[0]);
                                    break;
                                } else {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }

                    }
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Shows the progress dialog, writes the bitmap through ImageUtil.saveBitmap off the main
     * thread, and then posts the delayed handler message that leads to ShareActivity.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {
        public Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap) {
            new BgTaskHelper(BoyActivity.this);
            this.bitmap = bitmap;
        }

        public void onPreExecute() {
            // Sets progressDialog before the background work starts; onPostExecute dereferences it
            // without a null check.
            BoyActivity.showProgress(BoyActivity.this, getString(R.string.saving_image));
            super.onPreExecute();
        }

        public String doInBackground(String... strs) {
            imagePath = ImageUtil.saveBitmap(BoyActivity.this, bitmap);
            return null;
        }

        public void onPostExecute(String str) {
            // Switches the still-open dialog to the done message. The handler dismisses it when
            // the delayed message fires.
            progressDialog.setMessage(getResources().getString(R.string.progress_dialog_done_message));
            progressDialog.setProgress(100);
            // The what value must match the check in the handler. The 1315 ms delay keeps the done
            // message visible before the handler moves on.
            handler.sendEmptyMessageDelayed(1315, 1315);
            // The captured bitmap is no longer needed once it is written, so its pixel memory is
            // freed here.
            bitmap.recycle();
            System.gc();
        }
    }

    public static void showProgress(BoyActivity activity, String str) {
        activity.showProgressDialog(str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_boy_layout);

        loadNativeAd();
        if (NetworkUtil.isNetworkAvailable(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            interstitialAd.setAdListener(new InterstitialAdListener(this));
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            // The interstitial is created only when online. Otherwise interstitialAd stays null,
            // which the handler checks before showing it.
            interstitialAd.delegate.loadAd(adRequest.internalRequest);
        }


        backButton = findViewById(R.id.ib_layout_back);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.iv_layout_save);
        saveButton.setOnClickListener(this);
        resetButton = findViewById(R.id.iv_change);
        resetButton.setOnClickListener(this);

        canvasLayout = findViewById(R.id.layCanvas);
        thumbnailImage = findViewById(R.id.ivTemplate);
        maskImage = findViewById(R.id.iv_female_item_mask);
        backgroundImage = findViewById(R.id.iv_avatar_background);
        clothesImage = findViewById(R.id.iv_avatar_clothing);
        coatImage = findViewById(R.id.iv_avatar_clothing_2);
        stickerImage = findViewById(R.id.iv_sticker);
        mainImage = findViewById(R.id.iv_layout_female);
        previewImage = findViewById(R.id.iv_avatar_person);
        accessoriesImage = findViewById(R.id.iv_sticker_2);
        hatImage = findViewById(R.id.iv_sticker_3);
        eyebrowImage = findViewById(R.id.iv_boy_boys_contorl_hair);
        faceImage = findViewById(R.id.iv_boy_boys_control_face);
        glassesImage = findViewById(R.id.iv_boy_boys_contorl_glasses);
        mouthImage = findViewById(R.id.iv_boy_contorl_mouse);
        optionsLayout = findViewById(R.id.lay_adjust_female);

        hairStyle1Button = findViewById(R.id.iv_boy_item_1);
        hairStyle1Button.setOnClickListener(this);
        hairStyle2Button = findViewById(R.id.iv_boy_item_2);
        hairStyle2Button.setOnClickListener(this);
        hairStyle3Button = findViewById(R.id.iv_boy_item_3);
        hairStyle3Button.setOnClickListener(this);
        hairStyle4Button = findViewById(R.id.iv_boy_item_4);
        hairStyle4Button.setOnClickListener(this);
        hairStyle5Button = findViewById(R.id.iv_boy_item_5);
        hairStyle5Button.setOnClickListener(this);
        hairStyle6Button = findViewById(R.id.iv_boy_item_6);
        hairStyle6Button.setOnClickListener(this);
        colorButton = findViewById(R.id.iv_boy_color);
        colorButton.setOnClickListener(this);

        categoryRecycler = findViewById(R.id.rv_female_type);
        itemRecycler = findViewById(R.id.rv_female_element);

        colorPresets = new ArrayList<>();
        // Seven presets are added in order; the last is built with the ColorMatrixItem constructor
        // instead of the helper. Their order sets which button gets which tint.
        ColorMatrixHelper.addItem(0.515625f, 0.2734375f, 0.125f, colorPresets);
        ColorMatrixHelper.addItem(0.609375f, 0.8046875f, 0.890625f, colorPresets);
        ColorMatrixHelper.addItem(1.0859375f, 0.59375f, 0.59375f, colorPresets);
        ColorMatrixHelper.addItem(0.484375f, 0.625f, 0.5078125f, colorPresets);
        ColorMatrixHelper.addItem(1.5078125f, 0.9375f, 0.53125f, colorPresets);
        ColorMatrixHelper.addItem(0.75f, 0.1015625f, 0.0f, colorPresets);
        colorPresets.add(new ColorMatrixItem(0.96875f, 0.625f, 0.0703125f));

        Context applicationContext = getApplicationContext();
        // The static cache means boy.xml is parsed only once per process; later launches reuse the
        // list built here.
        ArrayList<HairType> typeList = ImageUtil.boyTypes;
        if (typeList == null) {
            // Parse the hair types from boy.xml once and keep them cached
            InputStream inputStream = null;
            HairType hairType = null;
            HairElement hairElement = null;
            try {
                XmlPullParser newPullParser = Xml.newPullParser();
                inputStream = applicationContext.getAssets().open("boy.xml");
                newPullParser.setInput(inputStream, "UTF-8");
                int eventType = newPullParser.getEventType();
                // A small state machine. A type tag opens a HairType and an element tag opens a
                // HairElement, and text tags fill whichever is open; matching end tags attach the
                // element to its type and the type to the list. An element's res is prefixed with
                // the type's name, so name must come before res inside a type. For example, a name
                // of "hair" and a res of "a.png" give "hair/a.png".
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String name = newPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            typeList = new ArrayList<>();
                            break;
                        case XmlPullParser.START_TAG:
                            if ("type".equals(name)) {
                                hairType = new HairType();
                            } else if ("id".equals(name)) {
                                hairType.setId(newPullParser.nextText());
                            } else if ("element".equals(name)) {
                                hairElement = new HairElement();
                            } else if ("name".equals(name)) {
                                hairType.name = newPullParser.nextText();
                            } else if ("type_thumb".equals(name)) {
                                hairType.typeThumb = newPullParser.nextText();
                            } else if ("thumb".equals(name)) {
                                hairElement.thumb = newPullParser.nextText();
                            } else if ("res".equals(name)) {
                                hairElement.res = hairType.name + "/" + newPullParser.nextText();
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("element".equals(name)) {
                                hairType.elements.add(hairElement);
                                hairElement = null;
                            } else if ("type".equals(name)) {
                                typeList.add(hairType);
                                hairType = null;
                            }
                            break;
                    }
                    eventType = newPullParser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cached even when parsing threw partway. Whatever was built by then is stored, or
            // null if START_DOCUMENT was never reached, and a later onCreate will not parse again.
            ImageUtil.boyTypes = typeList;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        types = typeList;
        // Needs at least one category with at least one element; the first element's image and
        // thumb are shown at start.
        elements = types.get(0).elements;
        thumbnailImage.setImageBitmap(ImageUtil.loadAssetBitmap(this, elements.get(0).getPath(types.get(0).name)));
        previewImage.setImageBitmap(ImageUtil.loadAssetBitmap(this, elements.get(0).getThumb()));

        StyleTypeAdapter typeAdapter = new StyleTypeAdapter(this, types);
        // A horizontal list of categories.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryRecycler.setLayoutManager(linearLayoutManager);
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setAdapter(typeAdapter);

        ThumbnailAdapter elementAdapter = new ThumbnailAdapter(this);
        // Shows the elements in a grid of six columns.
        itemRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        itemRecycler.setHasFixedSize(true);
        itemRecycler.setAdapter(elementAdapter);

        elements = types.get(0).elements;
        elementAdapter.setElements(elements, types.get(0).name);

        // The category listener receives elementAdapter so it can swap the element list when a
        // different category is chosen.
        typeAdapter.selectListener = new TypeSelectListener(this, elementAdapter);
        elementAdapter.selectListener = new ElementSelectListener(this);
        elementAdapter.clickListener = new ElementPreviewListener(this);
    }

    @Override
    public void onDestroy() {
        // Releases the banner's view registration and the ad itself before the activity goes away.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    public static Handler getHandler(BoyActivity activity) {
        return activity.handler;
    }

    /**
     * Created while the activity is being constructed on the main thread, so messages are handled
     * on the main looper.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1315) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Drops any other pending 1315 messages, so ShareActivity is started once even if
                // several saves were queued.
                handler.removeMessages(1315);
                Intent intent = new Intent(BoyActivity.this, ShareActivity.class);
                intent.putExtra("isbg", 1);
                intent.putExtra("imgurl", imagePath);
                startActivity(intent);
                finish();
                // The interstitial is shown after ShareActivity starts and this activity finishes,
                // and only if it finished loading.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.delegate.show();
                }
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });

    /**
     * Returns early for a missing, unloaded or invalidated ad. Otherwise it inflates a fresh
     * banner into native_ad_container, replacing any earlier one, and fills it from the ad.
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
        adLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adLayout, false);
        adLayout.removeAllViews();
        adLayout.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, bannerAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when there is no call to action.
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdBody.setText(bannerAd.getAdSocialContext());
        sponsoredLabel.setText(bannerAd.getSponsoredTranslation());
        // Only the call-to-action button is made clickable, and only when the ad has one.
        List<View> clickableViews = new ArrayList<>();
        if (bannerAd.hasCallToAction()) {
            clickableViews.add(nativeAdCallToAction);
        }
        bannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }
}
