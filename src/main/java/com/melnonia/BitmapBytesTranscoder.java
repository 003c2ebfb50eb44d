/*
 * Converts a decoded Bitmap resource into a byte-array resource by compressing it as JPEG at
 * quality 100, then recycles the source resource.
 */
package com.melnonia;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
   public final Bitmap.CompressFormat format;
   public final int quality;

   public BitmapBytesTranscoder() {
      this.format = Bitmap.CompressFormat.JPEG;
      this.quality = 100;
   }

   @Override
   public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      resource.get().compress(this.format, this.quality, stream);
      // The source is recycled only after compress has written into the stream, so the returned
      // bytes are already captured.
      resource.recycle();
      return new BytesResource(stream.toByteArray());
   }
}
