/*
 * Binder interface type that adds no methods beyond IInterface.
 */
package com.melnonia;

import android.os.IInterface;

public interface AdCallbackInterface
        extends IInterface {
}
