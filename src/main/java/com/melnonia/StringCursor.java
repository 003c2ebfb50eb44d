/*
 * Reads packed integers one after another from a string; the position is shared across calls, so
 * each call consumes the next value.
 */
package com.melnonia;

public final class StringCursor {
    public final String text;
    public int position;

    public StringCursor(String text) {
        this.text = text;
        this.position = 0;
    }

    // Reads an int stored in 13-bit chunks; chars at or above 0xD800 mean more chunks follow
    public final int readPackedInt() {
        int index = this.position;
        this.position = index + 1;
        char current = this.text.charAt(index);
        if (current < '\ud800') {
            return current;
        } else {
            // Each continuation char contributes its low 13 bits, and the final char below 0xD800
            // supplies the top bits unmasked. Example: 0xE001 then 0x0002 gives 1 | 2<<13 = 16385.
            // Reading past the end throws StringIndexOutOfBoundsException.
            int value = current & 8191;
            int shift;
            for (shift = 13; ; shift += 13) {
                current = this.text.charAt(this.position++);
                if (current < '\ud800') {
                    break;
                }
                value |= (current & 8191) << shift;
            }
            return value | current << shift;
        }
    }
}
