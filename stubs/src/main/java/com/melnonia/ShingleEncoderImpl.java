// Stand-in for the ads SDK's shingle hash encoder: the first hashBits bits of the text's MD5.
package com.melnonia;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class ShingleEncoderImpl implements ShingleEncoder {
    public final int hashBits;

    public ShingleEncoderImpl(int hashBits) {
        this.hashBits = hashBits;
    }

    @Override
    public byte[] encode(String text) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] out = Arrays.copyOf(digest, (hashBits + 7) / 8);
        if (hashBits % 8 != 0) {
            out[out.length - 1] &= (byte) (0xFF << (8 - hashBits % 8));
        }
        return out;
    }
}
