/* Stand-in for the Unity Ads SDK, which is not served here: only the members this app calls. */
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Width and height are ignored here.
     */
    public UnityBannerSize(int width, int height) {
    }
}
