/*
 * Lookup table indexed by ScaleTypes.Kind ordinal, built once at class initialization with the
 * same layout as EnumIndexMap.
 */
package com.melnonia;

// Maps enum ordinals to switch case indices
public final class ScaleTypeIndexMap {
   public static final int[] scaleTypeIndexMap = new int[ScaleTypes.Kind.values().length];

   static {
      // Ordinals 0 through 6 each map to a distinct case number from 1 to 7, for example ordinal 2
      // gives 3 and ordinal 1 gives 7. Slots for any further ordinals keep the default 0.
      try {
         scaleTypeIndexMap[3] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         scaleTypeIndexMap[4] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         scaleTypeIndexMap[2] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         scaleTypeIndexMap[5] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         scaleTypeIndexMap[6] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         scaleTypeIndexMap[0] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         scaleTypeIndexMap[1] = 7;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
