/*
 * Builds a text signature from word shingles. buildSignature orders the ShingleItems, reads the
 * string each one indexes, normalizes it and splits it into lines and words, then collects
 * distinct runs of shingleWidth consecutive words until limit of them are gathered. Each shingle
 * is encoded by a ShingleEncoderImpl set up with hashBits, and all the encodings are written
 * through one Base64 stream into a single string.
 */
package com.melnonia;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

@ComponentMarker
public final class ShingleHasher {
    public final int limit;
    public final int hashBits;
    public final ShingleEncoder encoder;
    public final int shingleWidth;

    public ShingleHasher(int limit, int hashBits, int shingleWidth) {
        this.limit = limit;
        // hashBits outside 0..64 falls back to 64 and a shingleWidth below 1 becomes 1. limit is
        // not clamped: with limit 0 the first shingle already stops collection.
        this.hashBits = hashBits >= 0 && hashBits <= 64 ? hashBits : 64;
        this.shingleWidth = shingleWidth > 0 ? shingleWidth : 1;
        this.encoder = new ShingleEncoderImpl(this.hashBits);
    }

    public final String buildSignature(ArrayList<String> items, ArrayList<ShingleItem> it) {
        // Sorts the caller's list in place, so the caller sees the new order.
        Collections.sort(it, new ShingleItemComparator());
        HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < it.size(); ++i) {
            // NFKC folds compatibility forms before US-locale lowercasing, so case folding does
            // not depend on the device locale.
            String[] strings = Normalizer.normalize(items.get(it.get(i).index), Normalizer.Form.NFKC).toLowerCase(Locale.US).split("\n");
            boolean enough = false;
            for (int k = 0; k < strings.length; ++k) {
                String mutated = strings[k];
                if (mutated.indexOf("'") != -1) {
                    // Split a trailing "'s" off its word and turn every other apostrophe into a space
                    StringBuilder builder = new StringBuilder(mutated);
                    boolean changed = false;
                    // Apostrophes at the first or last position are never examined. For example,
                    // "it's ok" becomes "it 's ok", "don't" becomes "don t", and an apostrophe
                    // right after a space is blanked.
                    for (int pos = 1; pos + 2 <= builder.length(); ++pos) {
                        if (builder.charAt(pos) != '\'') continue;
                        if (builder.charAt(pos - 1) == ' ') {
                            builder.setCharAt(pos, ' ');
                        } else if ((builder.charAt(pos + 1) == 's' || builder.charAt(pos + 1) == 'S') && (pos + 2 == builder.length() || builder.charAt(pos + 2) == ' ')) {
                            builder.insert(pos, ' ');
                            // Skips past the inserted space and the apostrophe, and the loop step
                            // then moves past the 's', so the same apostrophe is not handled
                            // again.
                            pos += 2;
                        } else {
                            builder.setCharAt(pos, ' ');
                        }
                        changed = true;
                    }
                    mutated = changed ? builder.toString() : null;
                    mutated = mutated == null ? strings[k] : mutated;
                } else {
                    mutated = strings[k];
                }
                strings[k] = mutated;
                String[] words = ImageUtil.tokenize(strings[k], true);
                // Lines with fewer words than shingleWidth add nothing.
                if (words.length < this.shingleWidth) continue;
                // Collect every run of shingleWidth consecutive words until the limit is reached
                for (int j = 0; j < words.length; ++j) {
                    String shingle = "";
                    boolean complete = true;
                    for (int p = 0; p < this.shingleWidth; ++p) {
                        if (p + j >= words.length) {
                            complete = false;
                            break;
                        }
                        if (p > 0) {
                            shingle = String.valueOf(shingle).concat(" ");
                        }
                        String prefix = String.valueOf(shingle);
                        String word = String.valueOf(words[j + p]);
                        shingle = word.length() != 0 ? prefix.concat(word) : new String(prefix);
                    }
                    // Stops at the first incomplete run: with width 2 and the words a b c, "a b"
                    // and "b c" are added, then c alone ends the line.
                    if (!complete) break;
                    set.add(shingle);
                    // Once the set holds limit shingles all three loops exit; duplicates do not
                    // count toward the limit.
                    enough = set.size() >= this.limit;
                    if (enough) break;
                }
                if (enough) break;
            }
            if (enough) break;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(4096);
        // URL_SAFE | NO_WRAP gives one line in the URL-safe alphabet, with "=" padding kept.
        Base64OutputStream streamOut = new Base64OutputStream(stream, Base64.URL_SAFE | Base64.NO_WRAP);
        // Follows HashSet iteration order, so the encodings come out in no fixed order relative to
        // the input.
        for (String fingerprint : set) {
            try {
                streamOut.write(this.encoder.encode(fingerprint));
            } catch (IOException exception) {
                ImageUtil.logError("Error while writing hash to byteStream", exception);
                // A write failure stops further writes, but what was already written is still
                // closed and returned.
                break;
            }
        }
        try {
            // Closing flushes the final Base64 group and its padding; the string is read only
            // after this.
            streamOut.close();
        } catch (IOException e) {
            ImageUtil.logError("HashManager: Unable to convert to Base64.", e);
        }
        String result = "";
        try {
            stream.close();
            result = stream.toString();
        } catch (IOException e) {
            ImageUtil.logError("HashManager: Unable to convert to Base64.", e);
        }
        // Empty when no shingle was collected.
        return result;
    }
}
