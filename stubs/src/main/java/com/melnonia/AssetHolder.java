// Stand-in for the ads SDK's asset holder type (passed along, never called).
package com.melnonia;

public interface AssetHolder {
}
