// Stand-in for the ads SDK's AdView, which no registry here serves: PlayVideoActivity only
// names the type, so it is a plain class with nothing in it.
package com.google.android.gms.ads;

/**
 * Empty class, unlike the SDK's AdView, a ViewGroup.
 */
public class AdView {
}
