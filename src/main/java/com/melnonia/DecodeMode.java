/*
 * Enumerates four decode modes: automatic, text, byte and numeric.
 */
package com.melnonia;

public enum DecodeMode {
   AUTO,
   TEXT,
   BYTE,
   NUMERIC;

   private DecodeMode() {
   }
}
