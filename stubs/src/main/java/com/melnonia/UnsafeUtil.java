// Stand-in for protobuf's UnsafeUtil: raw object field access through sun.misc.Unsafe.
package com.melnonia;

import sun.misc.Unsafe;

public final class UnsafeUtil {
    public static final Unsafe unsafe = load();

    public static Unsafe load() {
        try {
            java.lang.reflect.Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Failure throws here, unlike protobuf's UnsafeUtil, which gives null.
            throw new IllegalStateException(e);
        }
    }

    public static Object getObject(Object target, long offset) {
        return unsafe.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        unsafe.putObject(target, offset, value);
    }
}
