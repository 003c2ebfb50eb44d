/*
 * Receives binder calls for the IAdLoader interface descriptor and turns each transaction code
 * into a call on the AdLoaderCallback methods that subclasses implement.
 */
package com.melnonia;

import android.os.Parcel;

public abstract class AdLoaderStub extends StubBase
        implements AdLoaderCallback {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply, int flags) {
        String result;
        // Codes 2 to 4 write a result and return at once, while codes 1 and 5 leave the switch and
        // get an empty no-exception reply. Unknown codes return false without touching reply.
        switch (transactionCode) {
            default: {
                return false;
            }
            case 1: {
                this.loadAd(ParcelUtils.readParcelable(data, AdLoadRequest.CREATOR));
                break;
            }
            case 2: {
                result = this.getAdapterName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 3: {
                boolean loading = this.isLoading();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, loading);
                return true;
            }
            case 4: {
                result = this.getResponseAdapterName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 5: {
                // Same as code 1, with an extra int read after the request.
                this.loadAd(ParcelUtils.readParcelable(data, AdLoadRequest.CREATOR), data.readInt());
                break;
            }
        }
        reply.writeNoException();
        return true;
    }
}
