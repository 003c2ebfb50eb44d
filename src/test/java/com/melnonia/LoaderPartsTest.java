/*
 * Robolectric tests of the image-loading and setup helpers: StringUriLoader turning strings into
 * Uris, DrawableResource wrapping a Bitmap, BitmapBytesTranscoder encoding JPEG,
 * ModuleReflectionLoader building classes by name, KeyPairGeneratorFactory with and without a
 * provider, and two index tables loading. resource() wraps a Bitmap so that a resource's size and
 * recycling come from the bitmap itself.
 */
package com.melnonia;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.File;
import java.security.KeyPairGenerator;
import java.security.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderPartsTest {
    /**
     * Public and static with the implicit no-argument constructor, so it can be built from its
     * class name.
     */
    public static class Module implements AppModule {
    }

    static Resource<Bitmap> resource(Bitmap bitmap) {
        return new Resource<Bitmap>() {
            public Class<Bitmap> getResourceClass() { return Bitmap.class; }
            public Bitmap get() { return bitmap; }
            public int getSize() { return bitmap.getByteCount(); }
            public void recycle() { bitmap.recycle(); }
        };
    }

    static Object uriFor(String path) {
        // The inner loader returns the Uri as the key, so the key shows what StringUriLoader made
        // of the string.
        StringUriLoader<Object> loader = new StringUriLoader<>(new ModelLoader<Uri, Object>() {
            public ModelLoader.LoadData<Object> buildLoadData(Uri uri, int w, int h, Options o) { return new ModelLoader.LoadData<>(uri); }
            public boolean handles(Uri uri) { return true; }
        });
        ModelLoader.LoadData data = loader.buildLoadData(path, 1, 1, new Options());
        // A null LoadData, as for the empty string below, gives null.
        return data == null ? null : data.key;
    }

    @Test
    public void stringsBecomeUris() {
        assertEquals(Uri.fromFile(new File("/sdcard/a.png")), uriFor("/sdcard/a.png"));
        // A relative path with no scheme is also treated as a file.
        assertEquals(Uri.fromFile(new File("a.png")), uriFor("a.png"));
        assertEquals(Uri.parse("content://x/y"), uriFor("content://x/y"));
        assertNull(uriFor(""));
    }

    @Test
    public void drawableResourceWrapsBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        DrawableResource wrapped = new DrawableResource(RuntimeEnvironment.getApplication().getResources(), resource(bitmap));
        assertSame(bitmap, ((BitmapDrawable) wrapped.get()).getBitmap());
        // 3 by 2 pixels at four bytes each in ARGB_8888 gives 24, so the size is the bitmap's byte
        // count.
        assertEquals(24, wrapped.getSize());
        assertThrows(NullPointerException.class, () -> new DrawableResource(null, resource(bitmap)));
        assertThrows(NullPointerException.class, () -> new DrawableResource(wrapped.resources, null));
    }

    @Test
    public void transcoderMakesJpegBytes() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        byte[] bytes = new BitmapBytesTranscoder().transcode(resource(bitmap), new Options()).get();
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals(4, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        // Transcoding recycles the source bitmap, so callers must not use it afterwards.
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void moduleLoaderBuildsOrThrows() {
        assertTrue(ModuleReflectionLoader.instantiate(Module.class.getName()) instanceof Module);
        assertThrows(IllegalArgumentException.class, () -> ModuleReflectionLoader.instantiate("no.such.Module"));
        RuntimeException e = assertThrows(RuntimeException.class, () -> ModuleReflectionLoader.instantiate("java.lang.Object"));
        // Object loads and builds but is not an AppModule, so the error names the expected type.
        assertTrue(e.getMessage().startsWith("Expected instanceof GlideModule"));
    }

    @Test
    public void keyPairGeneratorWithAndWithoutProvider() throws Exception {
        // A null provider lets the factory pick one; that provider is then passed explicitly and
        // must come back unchanged.
        Object plain = new KeyPairGeneratorFactory().createKeyPairGenerator("RSA", null);
        Provider provider = ((KeyPairGenerator) plain).getProvider();
        KeyPairGenerator chosen = (KeyPairGenerator) new KeyPairGeneratorFactory().createKeyPairGenerator("RSA", provider);
        assertEquals("RSA", chosen.getAlgorithm());
        assertSame(provider, chosen.getProvider());
    }

    @Test
    public void indexMapsLoad() {
        assertEquals(7, EnumIndexMap.enumIndexMap.length);
        assertEquals(1, EnumIndexMap.enumIndexMap[3]);
        assertEquals(7, ScaleTypeIndexMap.scaleTypeIndexMap[1]);
    }
}
