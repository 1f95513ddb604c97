// Stand-in for Audience Network's Ad (com.facebook.ads): what every ad is, passed to listeners.
package com.facebook.ads;

/**
 * Empty here; Audience Network's Ad declares methods such as destroy and getPlacementId.
 */
public interface Ad {
}
