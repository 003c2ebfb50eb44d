package com.melnonia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Image, file and text helpers shared by the screens.
 */
public final class ImageUtil {
    /** Parsed boy.xml, null until BoyActivity first reads it. */
    public static ArrayList<HairType> boyTypes;
    /** Parsed girl.xml, null until GirlActivity first reads it. */
    public static ArrayList<HairType> cachedHairTypes;

    /**
     * Decodes an asset image; null when the asset is missing or not an image.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        // try-with-resources closes the stream even if decoding fails. decodeStream returns null
        // for data that is not an image.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            logError("Could not open asset " + path, e);
            return null;
        }
    }

    public static Bitmap captureView(View view, int width, int height) {
        // Always ARGB_8888 at the given size. The view is drawn as it is currently laid out and is
        // not measured again.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a new PNG under the app's external files folder and returns its
     * absolute path, or null when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        try {
            // createTempFile puts a unique part between the prefix and the suffix, so a save never
            // overwrites an earlier one.
            File file = File.createTempFile("sticker_", ".png", context.getExternalFilesDir(null));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality value has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            logError("Could not save image", e);
            return null;
        }
    }

    /**
     * The backgrounds bundled in assets/bg, with their position as id.
     */
    public static ArrayList<BackgroundItem> loadBackgrounds(Context context) {
        ArrayList<BackgroundItem> items = new ArrayList<>();
        try {
            String[] names = context.getAssets().list("bg");
            // Ids follow the order in which the asset manager lists the names. An empty folder
            // gives an empty list.
            for (int i = 0; i < names.length; i++) {
                BackgroundItem item = new BackgroundItem();
                item.setId(String.valueOf(i));
                item.path = "bg/" + names[i];
                items.add(item);
            }
        } catch (IOException e) {
            logError("Could not list backgrounds", e);
        }
        return items;
    }

    public static void shareImage(Context context, String path) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without holding a storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Hands the saved file to the media scanner so it shows in the gallery.
     */
    public static void saveToGallery(Context context, String path) {
        // Scanning runs asynchronously. No callback is passed, so this returns before the file is
        // indexed.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/png"}, null);
    }

    /**
     * Returns the value so the check can be used inside an expression.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void logError(String message, Throwable error) {
        Log.e("ImageUtil", message, error);
    }

    /**
     * Splits text into words on every char that is not a letter or digit (nor an apostrophe
     * when keepApostrophes is set); empty words are dropped.
     */
    public static String[] tokenize(String text, boolean keepApostrophes) {
        ArrayList<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        // Runs one step past the end with a space, so the last word is flushed. For example, "it's
        // ok" gives [it, s, ok], or [it's, ok] when keepApostrophes is set.
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : ' ';
            if (Character.isLetterOrDigit(c) || (keepApostrophes && c == '\'')) {
                word.append(c);
            } else if (word.length() > 0) {
                words.add(word.toString());
                word.setLength(0);
            }
        }
        return words.toArray(new String[0]);
    }
}
