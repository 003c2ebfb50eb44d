// Stand-in for protobuf's message factory type (passed along, never called).
package com.melnonia;

public interface MessageFactory {
}
