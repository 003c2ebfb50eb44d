// Stand-in for Glide's decoder factory.
package com.melnonia;

public interface DecoderFactory<R> {
    Decoder<R> build(RequestContext context, boolean firstResource);
}
