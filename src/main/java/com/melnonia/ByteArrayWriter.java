/*
 * Abstract sink that receives a slice of a byte array, given by offset and length.
 */
package com.melnonia;

public abstract class ByteArrayWriter {
   public abstract void write(byte[] bytes, int offset, int length);
}
