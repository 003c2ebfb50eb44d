// Stand-in for Glide's Options: no options are used.
package com.melnonia;

public class Options {
}
