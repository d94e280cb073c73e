// Stand-in for the AppLovin SDK (not served here; ads load nothing):
// the MAX ad callbacks.
package com.applovin.mediation;

public interface MaxAdListener {
}
