// Stand-in for the ads SDK's shingle hash encoder interface.
package com.melnonia;

public interface ShingleEncoder {
    byte[] encode(String text);
}
