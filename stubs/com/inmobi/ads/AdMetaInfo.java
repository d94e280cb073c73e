// Stand-in for the InMobi SDK (not served here; ads load nothing):
// what a loaded ad tells of itself.
package com.inmobi.ads;

public class AdMetaInfo {
}
