// Stand-in for Audience Network's AdError (com.facebook.ads): why a load failed, and the check of
// the placement id that decides whether a load fills.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    /**
     * Only a message is kept here; Audience Network's AdError also has an error code.
     */
    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    // A load fills only for a placement id of the form Audience Network gives out:
    // <digits>_<digits>. Returns null then, and otherwise the error that says why.
    static AdError forPlacement(String placementId) {
        if (placementId != null && placementId.matches("\\d+_\\d+")) {
            return null;
        }
        return new AdError("Invalid placement id \"" + placementId + "\": expected <digits>_<digits>");
    }
}
