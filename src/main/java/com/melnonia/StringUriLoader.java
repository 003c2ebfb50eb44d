/*
 * Adapts a loader that works on Uri models so that it accepts String models: the string is turned
 * into a Uri, and the wrapped loader is used when it handles that Uri. The three nested factories
 * build such adapters from the registry's Uri loaders for asset file descriptors, parcel file
 * descriptors and input streams.
 */
package com.melnonia;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ModelLoader {
   public final ModelLoader<Uri, Data> uriLoader;

   public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
      this.uriLoader = uriLoader;
   }

   @Override
   public LoadData buildLoadData(Object model, int width, int height, Options options) {
      // The model is cast to String, so a model of any other type throws ClassCastException.
      String path = (String)model;
      Uri uri;
      // A null or empty string yields no Uri and therefore no load data.
      if(TextUtils.isEmpty(path)) {
         uri = null;
      } else if(path.charAt(0) == '/') {
         uri = parseUri(path);
      } else {
         uri = Uri.parse(path);
         // Strings without a scheme are treated as file paths
         if(uri.getScheme() == null) {
            uri = parseUri(path);
         }
      }

      // Null means no load data: either no Uri could be formed or the wrapped loader declines it.
      return uri != null && this.uriLoader.handles(uri)?this.uriLoader.buildLoadData(uri, width, height, options):null;
   }

   @Override
   public boolean handles(Object model) {
      // Every model is accepted here; the real check happens in buildLoadData, which returns null
      // when nothing can be loaded.
      return true;
   }

   public static Uri parseUri(String path) {
      return Uri.fromFile(new File(path));
   }

   public static final class StringAssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
      @Override
      public ModelLoader<String, AssetFileDescriptor> build(LoaderRegistry registry) {
         return new StringUriLoader<>(registry.build(Uri.class, AssetFileDescriptor.class));
      }
   }

   public static class StringParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
      @Override
      public ModelLoader<String, ParcelFileDescriptor> build(LoaderRegistry registry) {
         return new StringUriLoader<>(registry.build(Uri.class, ParcelFileDescriptor.class));
      }
   }

   public static class StringStreamFactory implements ModelLoaderFactory<String, InputStream> {
      @Override
      public ModelLoader<String, InputStream> build(LoaderRegistry registry) {
         return new StringUriLoader<>(registry.build(Uri.class, InputStream.class));
      }
   }
}
