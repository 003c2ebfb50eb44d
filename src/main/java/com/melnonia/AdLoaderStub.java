package com.melnonia;

import android.os.Parcel;

public abstract class AdLoaderStub extends StubBase
        implements AdLoaderCallback {
    public AdLoaderStub() {
        // This descriptor must match the caller's interface token, or transactions will fail.
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel transactionHoldMe, Parcel transactionTakeMeBack, int transactionParams) {
        String result;
        switch (transactionCode) {
            default: {
                return false;
            }
            case 1: {
                this.loadAd(ParcelUtils.readParcelable(transactionHoldMe, AdLoadRequest.CREATOR));
                break;
            }
            case 2: {
                result = this.getAdapterName();
                transactionTakeMeBack.writeNoException();
                transactionTakeMeBack.writeString(result);
                return true;
            }
            case 3: {
                boolean bl = this.isLoading();
                transactionTakeMeBack.writeNoException();
                ParcelUtils.writeBoolean(transactionTakeMeBack, bl);
                return true;
            }
            case 4: {
                result = this.getResponseAdapterName();
                transactionTakeMeBack.writeNoException();
                transactionTakeMeBack.writeString(result);
                return true;
            }
            case 5: {
                // Code 5 reads the request first and then an int; the caller must write them in
                // that order.
                this.loadAd(ParcelUtils.readParcelable(transactionHoldMe, AdLoadRequest.CREATOR), transactionHoldMe.readInt());
                break;
            }
        }
        transactionTakeMeBack.writeNoException();
        return true;
    }
}
