/*
 * Deprecated marker interface with no members.
 */
package com.melnonia;

@Deprecated
public interface LegacyMarker {
}
