// Stand-in for the mobile-ads SDK's AdRequest: carries no targeting.
package com.melnonia;

public class AdRequest {
    public final AdLoadRequest internalRequest = new AdLoadRequest();

    public static final class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
