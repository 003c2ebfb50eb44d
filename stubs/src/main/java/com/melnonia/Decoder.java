// Stand-in for Glide's resource decoder marker type.
package com.melnonia;

public interface Decoder<R> {
}
