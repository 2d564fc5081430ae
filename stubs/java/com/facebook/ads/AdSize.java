/*
 * Stand-in for the Audience Network ad SDK (not served by the registries reached here): no
 * network; loads and views are reported through the listeners.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50), BANNER_HEIGHT_90(90);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
