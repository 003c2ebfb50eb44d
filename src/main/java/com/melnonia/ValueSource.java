/*
 * Abstract source of a single value, with empty nested base classes for read and write options.
 */
package com.melnonia;

public abstract class ValueSource {

    public abstract Object get();

    public abstract static class ReadOption {

    }

    public abstract static class WriteOption {

    }
}
