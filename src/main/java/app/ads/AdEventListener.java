/*
 * Forwards Google Mobile Ads banner events to an owner object chosen by kind, and overrides only
 * onAdFailedToLoad, so every other event keeps AdListener's default behaviour. For kinds 1 and 2,
 * a load failure makes the matching home screen rearrange its cards, but only when that screen's
 * adLoader has stopped loading and the user has no premium.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;

/**
 * kind selects the owner: 1 Home1Activity and 2 Home2Activity react only to load failures. The
 * Unity SCAR banner owners (kinds 0 and 3) stay out of the build (README).
 */
public final class AdEventListener extends AdListener {
    /**
     * Fixed at construction; it picks both the cast applied to owner and the reaction. Owner must
     * match it: kind 1 needs a Home1Activity and kind 2 a Home2Activity, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public AdEventListener(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /** Every kind other than 1 and 2 only calls super. */
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 1: {
                Home1Activity home1Activity = (Home1Activity) this.owner;
                MyApplication adsApplication = (MyApplication) home1Activity.getApplication();
                boolean isLoading = home1Activity.adLoader.isLoading();
                // Cards are rearranged only when adLoader reports no load in progress and
                // hasPremium is false; in every other case the failure changes nothing on screen.
                if (!isLoading && !adsApplication.hasPremium()) {
                    home1Activity.arrangePrayerCards();
                }
                break;
            }
            case 2: {
                Home2Activity home2Activity = (Home2Activity) this.owner;
                MyApplication adsApplication2 = (MyApplication) home2Activity.getApplication();
                boolean isLoading2 = home2Activity.adLoader.isLoading();
                if (!isLoading2 && !adsApplication2.hasPremium()) {
                    home2Activity.arrangeCards();
                }
                break;
            }
            default: {
                super.onAdFailedToLoad(loadAdError);
                break;
            }
        }
    }
}
