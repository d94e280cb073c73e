// Stand-in for the InMobi SDK (not served here; ads load nothing):
// the outcome of a request.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
