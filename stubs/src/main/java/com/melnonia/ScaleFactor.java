// Stand-in for a math library type that FieldElement names in its signatures.
package com.melnonia;

public interface ScaleFactor {
}
