/*
 * Supplies one shared EmptyResource decoder: the nested factory ignores its context and flag and
 * always returns the same static instance, cast to the requested type.
 */
package com.melnonia;

public class EmptyResource<R> implements Decoder<R> {
   public static final EmptyResource<?> emptyInstance = new EmptyResource<>();
   public static final DecoderFactory<?> factory = new EmptyResource.EmptyResourceFactory<>();

   public static class EmptyResourceFactory<R> implements DecoderFactory<R> {
      public Decoder<R> build(RequestContext context, boolean firstResource) {
         return (Decoder<R>)EmptyResource.emptyInstance;
      }
   }
}
