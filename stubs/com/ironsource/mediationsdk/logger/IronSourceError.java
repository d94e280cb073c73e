// Stand-in for the ironSource (LevelPlay) SDK (not served here; ads load nothing):
// an SDK error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
