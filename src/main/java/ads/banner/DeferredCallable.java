/*
 * Packs one of two deferred calls into a Function0 so it can run later through invoke(). Each
 * constructor fixes kind and stores its arguments in the shared first, second and flag fields.
 * invoke casts those fields back and hands them to the matching static a method.
 */
package ads.banner;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Fl;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class DeferredCallable implements Function0 {

    // Selects which of the two deferred calls invoke() makes.
    public final int kind;
    /**
     * Holds the banner when kind is 0 and the parser when kind is 1.
     */
    public final Object first;
    /**
     * Holds the PublisherCallbacks when kind is 0 and the Fl instance when kind is 1.
     */
    public final Object second;
    public final boolean flag;

    /**
     * Sets kind 1, so invoke passes the parser, the flag and the Fl instance, in that order, to
     * Fl.a.
     */
    public DeferredCallable(XmlPullParser parser, boolean ignoreCanonicalization, Fl incrementer) {
        kind = 1;
        first = parser;
        flag = ignoreCanonicalization;
        second = incrementer;
    }

    public DeferredCallable(InMobiBanner banner, PublisherCallbacks publisherCallbacks, boolean windowFocusChanged) {
        kind = 0;
        first = banner;
        second = publisherCallbacks;
        flag = windowFocusChanged;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 takes the default branch. The casts succeed only because each
        // constructor pairs its kind with matching field types.
        switch (kind) {
            case 0: {
                InMobiBanner banner = (InMobiBanner) first;
                PublisherCallbacks beaconCallbacks = (PublisherCallbacks) second;

                return InMobiBanner.a(banner, beaconCallbacks, flag);
            }
            default: {
                XmlPullParser pullParser = (XmlPullParser) first;
                Fl readStrategy = (Fl) second;
                return Fl.a(pullParser, flag, readStrategy);
            }
        }
    }
}
