package com.melnonia;

import static org.junit.Assert.*;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextHashTest {
    static String sign(int limit, int width, String... texts) {
        ArrayList<ShingleItem> items = new ArrayList<>();
        for (int i = texts.length - 1; i >= 0; i--) items.add(new ShingleItem(i));
        return new ShingleHasher(limit, 64, width).buildSignature(new ArrayList<>(Arrays.asList(texts)), items);
    }

    // Each shingle adds one 64-bit hash.
    static int shingles(int limit, int width, String... texts) {
        return Base64.decode(sign(limit, width, texts), Base64.URL_SAFE).length / 8;
    }

    @Test
    public void sameTextsGiveSameSignature() {
        String first = sign(100, 2, "Hello there world", "Second line here");
        assertFalse(first.isEmpty());
        assertEquals(first, sign(100, 2, "Hello there world", "Second line here"));
    }

    @Test
    public void possessiveIsSplitOff() {
        // A leading apostrophe is left alone, so both give "the", "cat", "'s", "toy".
        assertEquals(sign(100, 1, "the cat\n's toy"), sign(100, 1, "The cat's toy"));
    }

    @Test
    public void limitCountsDistinctShingles() {
        assertEquals(3, shingles(3, 1, "a a b c d e"));
    }

    @Test
    public void shortLineAddsNothing() {
        assertEquals(1, shingles(100, 3, "a b\nc d e"));
    }

    @Test
    public void cursorReadsPackedInts() {
        StringCursor cursor = new StringCursor("A\ue005\u0002");
        assertEquals('A', cursor.readPackedInt());
        assertEquals(16389, cursor.readPackedInt());
        assertEquals(3, cursor.position);
    }
}
