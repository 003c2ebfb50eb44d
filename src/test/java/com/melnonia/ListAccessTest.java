/*
 * Tests UnsafeListAccessor on a field reached through an Unsafe offset. getList replaces a list
 * made immutable with a mutable copy and stores that copy back in the field. mergeLists appends
 * the source to the target, or stores the source list itself when the target is empty.
 */
package com.melnonia;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListAccessTest {
    static class Holder {
        Object list;
    }

    /**
     * The offset of Holder.list, passed to every accessor call so that it reads and writes the
     * field directly.
     */
    static final long OFFSET = offset();
    final UnsafeListAccessor accessor = new UnsafeListAccessor(null);

    static long offset() {
        try {
            return UnsafeUtil.unsafe.objectFieldOffset(Holder.class.getDeclaredField("list"));
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    static Holder holding(String... items) {
        ListMutability<String> list = new ListMutability<>(4);
        list.addAll(Arrays.asList(items));
        Holder h = new Holder();
        h.list = list;
        return h;
    }

    @Test
    public void immutableListIsReplacedByMutableCopy() {
        Holder h = holding("a", "b");
        Object frozen = h.list;
        accessor.makeImmutable(h, OFFSET);
        List<String> list = accessor.getList(h, OFFSET);
        assertNotSame(frozen, list);
        assertSame(list, h.list);
        list.add("c");
        assertEquals(Arrays.asList("a", "b", "c"), list);
        // The frozen original keeps its two items; only the copy grew.
        assertEquals(2, ((List<?>) frozen).size());
        assertSame(list, accessor.getList(h, OFFSET));
    }

    @Test
    public void mergeAppendsOrAdoptsSource() {
        Holder target = holding("a");
        Holder source = holding("b", "c");
        accessor.makeImmutable(target, OFFSET);
        accessor.mergeLists(target, source, OFFSET);
        assertEquals(Arrays.asList("a", "b", "c"), target.list);
        Holder empty = holding();
        accessor.mergeLists(empty, source, OFFSET);
        assertSame(source.list, empty.list);
    }
}
