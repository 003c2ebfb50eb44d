/*
 * Lookup table indexed by ScaleTypes.Kind ordinal, filled once when the class is initialized.
 */
package com.melnonia;

// Maps enum ordinals to switch case indices
public final class EnumIndexMap {
   public static final int[] enumIndexMap = new int[ScaleTypes.Kind.values().length];

   static {
      // Ordinals 0 through 6 each get a distinct case number from 1 to 7, for example ordinal 3
      // gives 1 and ordinal 0 gives 6. Any ordinal beyond these stays 0 and matches no case.
      try {
         enumIndexMap[3] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         enumIndexMap[4] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         enumIndexMap[2] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         enumIndexMap[5] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         enumIndexMap[6] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         enumIndexMap[0] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         enumIndexMap[1] = 7;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
