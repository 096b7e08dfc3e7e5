// Replacement for Banner (com.youth.banner 1.4.x): click listener, gets the clicked image's position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
