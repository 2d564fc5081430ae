/*
 * Stand-in for the Audience Network ad SDK (not served by the registries reached here): no
 * network; loads and views are reported through the listeners.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
