// Stand-in for the InMobi SDK (not served here; ads load nothing):
// the callbacks of one ad unit.
package com.inmobi.ads.controllers;

public abstract class PublisherCallbacks {
}
