/*
 * Contract for comparable elements of an algebraic structure: combining, scaling, sign tests, and
 * access to their ring and field.
 */
package com.melnonia;

public interface FieldElement<T extends FieldElement<T>> extends Comparable<T> {
   CombinedValue combine(CombinedValue first, CombinedValue second);

   ScaleTarget scale(ScaleTarget target, ScaleFactor factor);

   int signum();

   boolean isZero();

   boolean isNegative();

   Ring getRing();

   Field getField();
}
