// Stand-in for the InMobi SDK (not served here; ads load nothing):
// a native ad.
package com.inmobi.ads;

public class InMobiNative {
}
