// Stand-in for Glide's Initializable.
package com.melnonia;

public interface Initializable {
    void initialize();
}
