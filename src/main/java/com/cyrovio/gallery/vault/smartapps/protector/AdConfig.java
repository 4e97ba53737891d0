/*
 * Holds the ad unit identifier as one public, mutable static string.
 */
package com.cyrovio.gallery.vault.smartapps.protector;

public class AdConfig {
    public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
}
