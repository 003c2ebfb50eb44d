// Stand-in for the ads SDK's component annotation: marks a class, nothing more.
package com.melnonia;

public @interface ComponentMarker {
}
