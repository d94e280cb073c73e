package binding;

import android.view.View;

/**
 * The views of the subscription page (fragment_subscription), filled one by one by the fragment
 * after it has looked each of them up; readers cast each view to its widget type.
 */
public final class SubscriptionViewHolder {
    public View close;
    public View dotsIndicator;
    public View layoutPlan1;
    public View layoutPlan2;
    public View layoutPlan3;
    public View layoutSubscribe;
    public View pbBtn;
    public View pbPlan1;
    public View pbPlan2;
    public View pbPlan3;
    public View plan1;
    public View plan2;
    public View plan3;
    public View tvDescription;
    public View tvPlan1;
    public View tvPlan2;
    public View tvPlan3;
    public View tvPrice1;
    public View tvPrice2;
    public View tvPrice3;
    public View tvPrivacy;
    public View tvSave;
    public View tvSubmit;
    public View tvTerms;
    public View tvTrail;
    public View viewPager;
}
