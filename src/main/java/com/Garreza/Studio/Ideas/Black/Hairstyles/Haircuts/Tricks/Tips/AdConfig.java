/*
 * Names the ad types; NONE, the only one, makes AdHelper hide the ad slot.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

/** Stand-in for the ad service's settings: no ad network is linked into this app. */
public class AdConfig {
    public enum AdType { NONE }
}
