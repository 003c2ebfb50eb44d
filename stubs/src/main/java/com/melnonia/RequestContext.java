// Stand-in for Glide's request context type (passed along, never called).
package com.melnonia;

public interface RequestContext {
}
