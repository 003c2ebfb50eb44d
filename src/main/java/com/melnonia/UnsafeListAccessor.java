/*
 * Reads, freezes and merges list fields stored at a raw offset inside message objects, through
 * UnsafeUtil. A list flagged immutable is replaced in the object by a mutable copy before it is
 * returned or appended to, so callers may change the returned list in place.
 */
package com.melnonia;

import java.util.List;

public final class UnsafeListAccessor extends SchemaBase {
   public UnsafeListAccessor(MessageFactory factory) {
      super(null);
   }

   @Override
   public final <L> List<L> getList(Object message, long offset) {
      ProtoList list = (ProtoList)UnsafeUtil.getObject(message, offset);
      // Replace an immutable list with a mutable copy before handing it out
      if(!((ListMutability)list).mutable) {
         // Capacity is 10 for an empty list and otherwise double the size, so 6 elements give a
         // copy with room for 12.
         int capacity = list.size();
         if(capacity == 0) {
            capacity = 10;
         } else {
            capacity <<= 1;
         }

         list = list.copyWithCapacity(capacity);
         UnsafeUtil.putObject(message, offset, list);
      }

      return list;
   }

   @Override
   public final void makeImmutable(Object message, long offset) {
      ((ListMutability)listAt(message, offset)).mutable = false;
   }

   @Override
   public final <E> void mergeLists(Object message, Object other, long offset) {
      // When both lists have elements, source is appended to target, and an immutable target is
      // copied first with room for both. When target is empty, the source list object itself is
      // stored in this message, so both messages share it. When only source is empty, target is
      // stored back unchanged.
      ProtoList target = listAt(message, offset);
      ProtoList source = listAt(other, offset);
      int targetSize = target.size();
      int sourceSize = source.size();
      if(targetSize > 0) {
         if(sourceSize > 0) {
            if(!((ListMutability)target).mutable) {
               target = target.copyWithCapacity(sourceSize + targetSize);
            }

            target.addAll(source);
         }
      }

      List merged = target;
      if(targetSize <= 0) {
         merged = source;
      }

      UnsafeUtil.putObject(message, offset, merged);
   }

   public static <E> ProtoList<E> listAt(Object message, long offset) {
      return (ProtoList)UnsafeUtil.getObject(message, offset);
   }
}
