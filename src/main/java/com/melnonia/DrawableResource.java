/*
 * Wraps a Bitmap resource so it can be handed out as a BitmapDrawable tied to the given Resources;
 * size, initialization and recycling are all forwarded to the wrapped bitmap resource.
 */
package com.melnonia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class DrawableResource implements Resource, Initializable {
   public final Resources resources;
   public final Resource<Bitmap> delegate;

   public DrawableResource(Resources resources, Resource<Bitmap> delegate) {
      ImageUtil.checkNotNull(resources, "Argument must not be null");
      this.resources = resources;
      ImageUtil.checkNotNull(delegate, "Argument must not be null");
      this.delegate = delegate;
   }

   /**
    * Returns null rather than throwing when there is no bitmap resource, so an absent bitmap
    * passes through as null.
    */
   public static Resource<BitmapDrawable> of(Resources resources, Resource<Bitmap> bitmapResource) {
      return bitmapResource == null?null:new DrawableResource(resources, bitmapResource);
   }

   @Override
   public int getSize() {
      return this.delegate.getSize();
   }

   @Override
   public Class<BitmapDrawable> getResourceClass() {
      return BitmapDrawable.class;
   }

   @Override
   public Object get() {
      // Each call builds a new BitmapDrawable around the same underlying bitmap.
      return new BitmapDrawable(this.resources, this.delegate.get());
   }

   @Override
   public void initialize() {
      // Only delegates that support initialization are initialized; others are left untouched.
      if(this.delegate instanceof Initializable) {
         ((Initializable)this.delegate).initialize();
      }

   }

   @Override
   public void recycle() {
      this.delegate.recycle();
   }
}
