// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves: an empty ad request.
package com.google.ads;

/**
 * Empty here, while the SDK's request also carries targeting and test settings.
 */
public class AdRequest {
}
