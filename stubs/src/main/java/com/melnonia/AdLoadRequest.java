// Stand-in for the mobile-ads SDK's parcelable internal ad request: carries no fields.
package com.melnonia;

import android.os.Parcel;
import android.os.Parcelable;

public class AdLoadRequest implements Parcelable {
    public static final Parcelable.Creator<AdLoadRequest> CREATOR = new Parcelable.Creator<AdLoadRequest>() {
        @Override
        public AdLoadRequest createFromParcel(Parcel in) {
            return new AdLoadRequest();
        }

        @Override
        public AdLoadRequest[] newArray(int size) {
            return new AdLoadRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
