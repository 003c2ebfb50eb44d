// Stand-in for the ads SDK's internal-API annotation: marks a class, nothing more.
package com.melnonia;

public @interface InternalApi {
}
