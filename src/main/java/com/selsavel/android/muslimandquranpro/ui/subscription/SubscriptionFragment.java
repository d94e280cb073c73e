/*
 * Shows the premium offer page: a pager of eight feature cards with dots, three plan cards, a
 * subscribe row, and terms and privacy links. onCreateView finds every required view and stores it
 * in viewHolder, and takes the host from the parent fragment or else the activity. It then fills
 * and configures the pager, posts a delayed task on the main-thread handler, builds the Play
 * BillingClient and starts its connection while the plans show loaders. Later, selectPlan restyles
 * the plan cards and description text from productDetailsList. launchPurchase opens the Play
 * purchase screen, and Play Billing delivers the outcome to purchaseListener. viewHolder is usable
 * only between onCreateView and onDestroyView, and billingClient must exist before launchPurchase
 * runs.
 */
package com.selsavel.android.muslimandquranpro.ui.subscription;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.common.collect.ImmutableList;
import com.selsavel.android.muslimandquranpro.NavigationCallback;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import binding.SubscriptionViewHolder;

import app.adapter.CallbackAdapter;

import java.util.ArrayList;
import java.util.List;

import app.bridge.ViewFinder;

import app.media.DimensionUtils;

import subscription.AppComponent;
import app.subscription.BillingSetupHandler;
import app.subscription.CardElevationPageListener;
import app.subscription.LegalLinkClickListener;
import app.subscription.PremiumItem;
import app.subscription.PremiumPagerAdapter;
import app.subscription.SubscriptionClickListener;
import app.subscription.SwipeTouchListener;

public class SubscriptionFragment extends Fragment {
    /**
     * Both context and activity are stored in onAttach, which the fragment lifecycle runs before
     * onCreateView. context is used for the dp conversion and for BillingClient.newBuilder.
     * activity is the fallback host when there is no parent fragment.
     */
    public Context context;
    public FragmentActivity activity;
    /**
     * Assigned only at the end of an onCreateView that found every view, and cleared in
     * onDestroyView. selectPlan and the view setup dereference it without a null check, so they
     * may only run while the view exists.
     */
    public SubscriptionViewHolder viewHolder;
    /**
     * Bound to the main looper, so whatever is posted through it runs on the UI thread, whichever
     * thread does the posting.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a field so onDestroyView can remove the same instance that onCreateView posted. A
     * new instance is made each time the view is created.
     */
    public UiTaskRunnable autoScrollTask;
    public PremiumPagerAdapter adapter;
    /**
     * The parent fragment when there is one, otherwise the activity. Either one must implement
     * NavigationCallback, or the cast in onCreateView throws ClassCastException.
     */
    public NavigationCallback host;
    /**
     * Index of the pager page shown first, read from the "position" argument. It is 0 when the
     * bundle or the key is absent.
     */
    public int startPosition = 0;
    public boolean purchaseInProgress = false;
    /**
     * selectPlan reads element 0 for plan 1 and element 1 for plan 2, and from each one the first
     * subscription offer and its pricing phases. Before either call the list therefore needs at
     * least two subscription ProductDetails in that order, each with at least one offer and at
     * least one phase. Otherwise the lookups throw.
     */
    public ArrayList productDetailsList;
    /**
     * Created in onCreateView with a fresh instance each time the view is built. launchPurchase
     * uses it without a check, so a purchase can only start after onCreateView has completed.
     */
    public BillingClient billingClient;
    public ProductDetails selectedProduct;
    /**
     * Starts at 2 and is overwritten by every selectPlan call, including values outside 1 to 3.
     * Such values change nothing else except resetting the submit text.
     */
    public int selectedPlan = 2;
    /**
     * Set in onCreateView from the same source as host: the parent fragment when present.
     */
    public SubscriptionBottomSheet sheet;
    /**
     * Passed to BillingClient.Builder.setListener, so purchase updates from Play Billing are
     * delivered here. As a field initializer, it exists before onCreateView builds the client.
     */
    public final AppComponent purchaseListener = new AppComponent(this);
    public final CallbackAdapter billingStateListener = new CallbackAdapter(this, 27);

    /**
     * Wraps d and the chosen offer token into a one-element product list, where the token selects
     * which subscription offer of d is bought. It then opens the Play purchase screen over the
     * current activity. The fragment must be attached so that getActivity is non-null, and
     * billingClient must already be built. The purchase result is not returned here; Play Billing
     * reports it later to purchaseListener.
     */
    public final void launchPurchase(ProductDetails d, String token) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(d).setOfferToken(token).build()))
                .build();
        // launchBillingFlow takes an Activity rather than a plain Context because it shows the
        // purchase UI on top of that activity.
        billingClient.launchBillingFlow(getActivity(), params);
    }

    // plan: 1 = monthly, 2 = yearly, 3 = lifetime
    public final void selectPlan(int plan) {
        // Stores the plan, resets the submit text, then restyles the three plan rows so the chosen
        // one gets its highlighted gradient and the others their default gradients. Plans 1 and 2
        // take their price from productDetailsList elements 0 and 1 and append the month or year
        // string. Plan 3 reads no product data: it hides the trial and description texts and
        // switches the submit text to the upgrade string. Any other value only stores the plan and
        // resets the submit text, leaving the backgrounds as they were.
        selectedPlan = plan;
        ((TextView) viewHolder.tvSubmit).setText(R.string.subscribe_now);
        // Shows the description before filling it, because plan 3 hides it and a later switch back
        // must make it visible again.
        if (plan == 1) {
            // Takes the first offer of the first product and that offer's pricing phases.
            // getSubscriptionOfferDetails is null for a product that is not a subscription, so
            // element 0 must be a subscription.
            List<ProductDetails.PricingPhase> phases = ((ProductDetails.SubscriptionOfferDetails) ((ProductDetails) productDetailsList.get(0)).getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList();
            ((TextView) viewHolder.tvDescription).setVisibility(View.VISIBLE);
            // With more than one phase, phase 0 is treated as the introductory phase: tvTrail is
            // shown and the trial template gets the price of phase 1. With a single phase, tvTrail
            // is hidden and the plain template gets the price of phase 0. Every ".00" is cut from
            // the formatted price, so "$4.00" becomes "$4", while "$4.99" stays unchanged.
            if (phases.size() > 1) {
                ((TextView) viewHolder.tvTrail).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.tvDescription).setText(getString(R.string._free_trail_desc, 7, phases.get(1).getFormattedPrice().replace(".00", ""), getString(R.string.month)));
            } else {
                ((TextView) viewHolder.tvTrail).setVisibility(View.GONE);
                ((TextView) viewHolder.tvDescription).setText(getString(R.string._free_trail_desc1, phases.get(0).getFormattedPrice().replace(".00", ""), getString(R.string.month)));
            }
            ((LinearLayout) viewHolder.layoutPlan1).setBackgroundResource(R.drawable.gradient_monthly_plan);
            ((LinearLayout) viewHolder.layoutPlan2).setBackgroundResource(R.drawable.gradient_yearly_plan_default);
            ((LinearLayout) viewHolder.layoutPlan3).setBackgroundResource(R.drawable.gradient_life_time_plan_default);
        } else if (plan == 2) {
            // Same steps as plan 1, but on element 1 of productDetailsList and with the year
            // string. The highlighted gradient moves to the second row, and the first row returns
            // to its default.
            List<ProductDetails.PricingPhase> phases2 = ((ProductDetails.SubscriptionOfferDetails) ((ProductDetails) productDetailsList.get(1)).getSubscriptionOfferDetails().get(0)).getPricingPhases().getPricingPhaseList();
            ((TextView) viewHolder.tvDescription).setVisibility(View.VISIBLE);
            // As for plan 1, a second phase selects the trial template with that phase's price and
            // shows tvTrail. For example, phases whose second price is "$30.00" give a description
            // carrying "$30" and the year string.
            if (phases2.size() > 1) {
                ((TextView) viewHolder.tvTrail).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.tvDescription).setText(getString(R.string._free_trail_desc, 7, phases2.get(1).getFormattedPrice().replace(".00", ""), getString(R.string.year)));
            } else {
                ((TextView) viewHolder.tvTrail).setVisibility(View.GONE);
                ((TextView) viewHolder.tvDescription).setText(getString(R.string._free_trail_desc1, phases2.get(0).getFormattedPrice().replace(".00", ""), getString(R.string.year)));
            }
            ((LinearLayout) viewHolder.layoutPlan1).setBackgroundResource(R.drawable.gradient_monthly_plan_default);
            ((LinearLayout) viewHolder.layoutPlan2).setBackgroundResource(R.drawable.gradient_yearly_plan);
            ((LinearLayout) viewHolder.layoutPlan3).setBackgroundResource(R.drawable.gradient_life_time_plan_default);
            // Leaves early; since nothing follows the branch chain, this has the same effect as
            // falling through.
            return;
        } else if (plan == 3) {
            ((LinearLayout) viewHolder.layoutPlan1).setBackgroundResource(R.drawable.gradient_monthly_plan_default);
            ((LinearLayout) viewHolder.layoutPlan2).setBackgroundResource(R.drawable.gradient_yearly_plan_default);
            ((LinearLayout) viewHolder.layoutPlan3).setBackgroundResource(R.drawable.gradient_life_time_plan);
            ((TextView) viewHolder.tvTrail).setVisibility(View.GONE);
            ((TextView) viewHolder.tvDescription).setVisibility(View.GONE);
            ((TextView) viewHolder.tvSubmit).setText(R.string.upgrade_now);
        }
    }

    @Override
    public final void onAttach(Context context2) {
        super.onAttach(context2);
        context = context2;
        // Read after super.onAttach, when the fragment is already attached, so getActivity returns
        // the hosting activity here.
        activity = getActivity();
    }

    /**
     * Binds the layout by hand: each required view is looked up in turn, nesting one level deeper
     * per view. Only when all are found is viewHolder built and the page set up. The first missing
     * view stops the chain, and control drops to the single throw at the end of the method.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        // i holds the ID of the view being looked up, so when a lookup returns null, leaving the
        // nesting carries that ID to the exception message. For close through plan2, i is set
        // before each lookup. From plan3 onward, the matching else branch near the end of the
        // method sets it instead.
        int i = R.id.close;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
        if (imageView != null) {
            i = R.id.dots_indicator;
            DotsIndicator dotsIndicator = (DotsIndicator) ViewFinder.findChildViewById(R.id.dots_indicator, view);
            if (dotsIndicator != null) {
                i = R.id.layout_links;
                // layout_links is only checked for presence; it is not stored in the holder.
                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.layout_links, view) != null) {
                    i = R.id.layout_plan1;
                    // The three plan rows found here are the ones whose backgrounds selectPlan
                    // swaps between highlighted and default gradients.
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_plan1, view);
                    if (linearLayout != null) {
                        i = R.id.layout_plan2;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_plan2, view);
                        if (linearLayout2 != null) {
                            i = R.id.layout_plan3;
                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_plan3, view);
                            if (linearLayout3 != null) {
                                i = R.id.layout_subscribe;
                                LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_subscribe, view);
                                if (linearLayout4 != null) {
                                    i = R.id.pb_btn;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_btn, view);
                                    if (progressBar != null) {
                                        i = R.id.pb_plan1;
                                        ProgressBar progressBar2 = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_plan1, view);
                                        if (progressBar2 != null) {
                                            i = R.id.pb_plan2;
                                            ProgressBar progressBar3 = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_plan2, view);
                                            if (progressBar3 != null) {
                                                i = R.id.pb_plan3;
                                                ProgressBar progressBar4 = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_plan3, view);
                                                if (progressBar4 != null) {
                                                    i = R.id.plan1;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(R.id.plan1, view);
                                                    if (relativeLayout2 != null) {
                                                        i = R.id.plan2;
                                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(R.id.plan2, view);
                                                        if (relativeLayout3 != null) {
                                                            // From here on, i is not updated before the lookup;
                                                            // if this or a later lookup fails, one of the else
                                                            // branches below assigns the matching ID.
                                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildViewById(R.id.plan3, view);
                                                            if (relativeLayout4 != null) {
                                                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tvDescription, view);
                                                                if (textView != null) {
                                                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_plan1, view);
                                                                    if (textView2 != null) {
                                                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tv_plan2, view);
                                                                        if (textView3 != null) {
                                                                            TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tv_plan3, view);
                                                                            if (textView4 != null) {
                                                                                TextView textView5 = (TextView) ViewFinder.findChildViewById(R.id.tv_price1, view);
                                                                                if (textView5 != null) {
                                                                                    TextView textView6 = (TextView) ViewFinder.findChildViewById(R.id.tv_price2, view);
                                                                                    if (textView6 != null) {
                                                                                        TextView textView7 = (TextView) ViewFinder.findChildViewById(R.id.tv_price3, view);
                                                                                        if (textView7 != null) {
                                                                                            TextView textView8 = (TextView) ViewFinder.findChildViewById(R.id.tv_privacy, view);
                                                                                            if (textView8 != null) {
                                                                                                TextView textView9 = (TextView) ViewFinder.findChildViewById(R.id.tv_save, view);
                                                                                                if (textView9 != null) {
                                                                                                    TextView textView10 = (TextView) ViewFinder.findChildViewById(R.id.tv_submit, view);
                                                                                                    if (textView10 != null) {
                                                                                                        TextView textView11 = (TextView) ViewFinder.findChildViewById(R.id.tv_terms, view);
                                                                                                        if (textView11 != null) {
                                                                                                            TextView textView12 = (TextView) ViewFinder.findChildViewById(R.id.tv_trail, view);
                                                                                                            if (textView12 != null) {
                                                                                                                // The pager is the last required view; finding it
                                                                                                                // completes the chain and enables the setup below.
                                                                                                                ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.viewPager, view);
                                                                                                                if (viewPager != null) {
                                                                                                                    // The root of the layout must be a LinearLayout, or
                                                                                                                    // this cast throws ClassCastException.
                                                                                                                    LinearLayout relativeLayout5 = (LinearLayout) view;
                                                                                                                    // Copies every found view into the holder;
                                                                                                                    // selectPlan and the click handlers reach the views
                                                                                                                    // only through it.
                                                                                                                    SubscriptionViewHolder subscriptionViewHolder = new SubscriptionViewHolder();
                                                                                                                    subscriptionViewHolder.close = imageView;
                                                                                                                    subscriptionViewHolder.dotsIndicator = dotsIndicator;
                                                                                                                    subscriptionViewHolder.layoutPlan1 = linearLayout;
                                                                                                                    subscriptionViewHolder.layoutPlan2 = linearLayout2;
                                                                                                                    subscriptionViewHolder.layoutPlan3 = linearLayout3;
                                                                                                                    subscriptionViewHolder.layoutSubscribe = linearLayout4;
                                                                                                                    subscriptionViewHolder.pbBtn = progressBar;
                                                                                                                    subscriptionViewHolder.pbPlan1 = progressBar2;
                                                                                                                    subscriptionViewHolder.pbPlan2 = progressBar3;
                                                                                                                    subscriptionViewHolder.pbPlan3 = progressBar4;
                                                                                                                    subscriptionViewHolder.plan1 = relativeLayout2;
                                                                                                                    subscriptionViewHolder.plan2 = relativeLayout3;
                                                                                                                    subscriptionViewHolder.plan3 = relativeLayout4;
                                                                                                                    subscriptionViewHolder.tvDescription = textView;
                                                                                                                    subscriptionViewHolder.tvPlan1 = textView2;
                                                                                                                    subscriptionViewHolder.tvPlan2 = textView3;
                                                                                                                    subscriptionViewHolder.tvPlan3 = textView4;
                                                                                                                    subscriptionViewHolder.tvPrice1 = textView5;
                                                                                                                    subscriptionViewHolder.tvPrice2 = textView6;
                                                                                                                    subscriptionViewHolder.tvPrice3 = textView7;
                                                                                                                    subscriptionViewHolder.tvPrivacy = textView8;
                                                                                                                    subscriptionViewHolder.tvSave = textView9;
                                                                                                                    subscriptionViewHolder.tvSubmit = textView10;
                                                                                                                    subscriptionViewHolder.tvTerms = textView11;
                                                                                                                    subscriptionViewHolder.tvTrail = textView12;
                                                                                                                    subscriptionViewHolder.viewPager = viewPager;
                                                                                                                    viewHolder = subscriptionViewHolder;
                                                                                                                    // getParentFragment is non-null only when this
                                                                                                                    // fragment was added through another fragment's
                                                                                                                    // child fragment manager. SubscriptionBottomSheet
                                                                                                                    // gives its child fragment manager to the navigator
                                                                                                                    // that pushes this fragment. In that case the parent
                                                                                                                    // serves as both sheet and host.
                                                                                                                    if (getParentFragment() != null) {
                                                                                                                        sheet = (SubscriptionBottomSheet) getParentFragment();
                                                                                                                        host = (NavigationCallback) getParentFragment();
                                                                                                                    } else {
                                                                                                                        sheet = (SubscriptionBottomSheet) (Object) activity;
                                                                                                                        host = (NavigationCallback) activity;
                                                                                                                    }
                                                                                                                    // The arguments are the sheet's own, forwarded
                                                                                                                    // unchanged. A missing bundle or a missing
                                                                                                                    // "position" key gives 0. For example, a position of
                                                                                                                    // 3 opens the pager on the fourth page, the tasbih
                                                                                                                    // beads card.
                                                                                                                    if (getArguments() == null || !getArguments().containsKey("position")) {
                                                                                                                        startPosition = 0;
                                                                                                                    } else {
                                                                                                                        startPosition = getArguments().getInt("position", 0);
                                                                                                                    }

                                                                                                                    // Pages are added in a fixed order, and each page's
                                                                                                                    // index is the number startPosition refers to. 0 is
                                                                                                                    // ad removal, 1 adhan voices, 2 qibla dials, 3
                                                                                                                    // tasbih beads, 4 Quran page styles, 5 follow
                                                                                                                    // reciter, 6 main screen cards and 7 home screen
                                                                                                                    // widgets.
                                                                                                                    adapter = new PremiumPagerAdapter();
                                                                                                                    String string = getString(R.string.remove_all_ads);
                                                                                                                    String string2 = getString(R.string.remove_all_ads_decs);
                                                                                                                    adapter.addItem(new PremiumItem(R.drawable.subscription_res_1, string, string2));
                                                                                                                    PremiumPagerAdapter adapter1 = this.adapter;
                                                                                                                    String string3 = getString(R.string.more_adhan_voices);
                                                                                                                    String string4 = getString(R.string.more_adhan_voices_desc);
                                                                                                                    adapter1.addItem(new PremiumItem(R.drawable.subscription_res_3, string3, string4));
                                                                                                                    PremiumPagerAdapter adapter2 = this.adapter;
                                                                                                                    String string5 = getString(R.string.custom_qibla_dials);
                                                                                                                    String string6 = getString(R.string.custom_qibla_dials_desc);
                                                                                                                    adapter2.addItem(new PremiumItem(R.drawable.subscription_res_4, string5, string6));
                                                                                                                    PremiumPagerAdapter adapter3 = this.adapter;
                                                                                                                    String string7 = getString(R.string.more_tasbih_beads);
                                                                                                                    String string8 = getString(R.string.more_tasbih_beads_desc);
                                                                                                                    adapter3.addItem(new PremiumItem(R.drawable.subscription_res_5, string7, string8));
                                                                                                                    PremiumPagerAdapter adapter4 = this.adapter;
                                                                                                                    String string9 = getString(R.string.quran_page_styles);
                                                                                                                    String string10 = getString(R.string.quran_page_styles_desc);
                                                                                                                    adapter4.addItem(new PremiumItem(R.drawable.subscription_res_6, string9, string10));
                                                                                                                    PremiumPagerAdapter adapter5 = this.adapter;
                                                                                                                    String string11 = getString(R.string.enable_follow_reciter);
                                                                                                                    String string12 = getString(R.string.enable_follow_reciter_desc);
                                                                                                                    adapter5.addItem(new PremiumItem(R.drawable.subscription_res_7, string11, string12));
                                                                                                                    PremiumPagerAdapter adapter6 = this.adapter;
                                                                                                                    String string13 = getString(R.string.edit_main_screen_cards);
                                                                                                                    String string14 = getString(R.string.edit_main_screen_cards_desc);
                                                                                                                    adapter6.addItem(new PremiumItem(R.drawable.subscription_res_9, string13, string14));
                                                                                                                    PremiumPagerAdapter adapter7 = this.adapter;
                                                                                                                    String string15 = getString(R.string.home_screen_widgets);
                                                                                                                    String string16 = getString(R.string.home_screen_widgets_desc);
                                                                                                                    adapter7.addItem(new PremiumItem(R.drawable.subscription_res_10, string15, string16));
                                                                                                                    // All eight items are added before the adapter is
                                                                                                                    // set, so the pager sees every page when it first
                                                                                                                    // reads the adapter.
                                                                                                                    ViewPager pager = (ViewPager) viewHolder.viewPager;
                                                                                                                    // The listener receives the pager and the adapter
                                                                                                                    // and is installed below as the page transformer.
                                                                                                                    // Passing false keeps the pager's normal child
                                                                                                                    // drawing order.
                                                                                                                    CardElevationPageListener pageListener = new CardElevationPageListener(pager, this.adapter);
                                                                                                                    ((ViewPager) viewHolder.viewPager).setAdapter(this.adapter);
                                                                                                                    ((ViewPager) viewHolder.viewPager).setPageTransformer(false, pageListener);
                                                                                                                    ((ViewPager) viewHolder.viewPager).setOffscreenPageLimit(3);
                                                                                                                    ((ViewPager) viewHolder.viewPager).setPageMargin(Math.round(DimensionUtils.dpToPx(context, 8.0f)));
                                                                                                                    ((DotsIndicator) viewHolder.dotsIndicator).setViewPager((ViewPager) viewHolder.viewPager);
                                                                                                                    ((ViewPager) viewHolder.viewPager).setCurrentItem(startPosition);

                                                                                                                    ((ViewPager) viewHolder.viewPager).setOnTouchListener(new SwipeTouchListener(this));
                                                                                                                    // Posted once, 4000 ms after the view is built,
                                                                                                                    // through the main-looper handler. onDestroyView
                                                                                                                    // removes it, so a pending run is dropped when the
                                                                                                                    // view goes away.
                                                                                                                    autoScrollTask = new UiTaskRunnable(this, 28);
                                                                                                                    handler.postDelayed(autoScrollTask, 4000);

                                                                                                                    // Built from the attached context with
                                                                                                                    // purchaseListener receiving purchase updates and
                                                                                                                    // with pending purchases enabled. Each creation of
                                                                                                                    // the view builds a new client.
                                                                                                                    billingClient = BillingClient.newBuilder(context)
                                                                                                                            .setListener(purchaseListener)
                                                                                                                            .enablePendingPurchases()
                                                                                                                            .build();

                                                                                                                    // Plans stay disabled and show loaders while billing connects
                                                                                                                    ((RelativeLayout) viewHolder.plan1).setClickable(false);
                                                                                                                    ((RelativeLayout) viewHolder.plan2).setClickable(false);
                                                                                                                    ((RelativeLayout) viewHolder.plan3).setClickable(false);
                                                                                                                    ((LinearLayout) viewHolder.layoutSubscribe).setClickable(false);

                                                                                                                    ((TextView) viewHolder.tvSubmit).setVisibility(View.GONE);
                                                                                                                    ((TextView) viewHolder.tvTrail).setVisibility(View.GONE);
                                                                                                                    ((TextView) viewHolder.tvPrice1).setVisibility(View.INVISIBLE);
                                                                                                                    ((TextView) viewHolder.tvPrice2).setVisibility(View.INVISIBLE);
                                                                                                                    ((TextView) viewHolder.tvPrice3).setVisibility(View.INVISIBLE);
                                                                                                                    ((TextView) viewHolder.tvSave).setVisibility(View.INVISIBLE);
                                                                                                                    ((ProgressBar) viewHolder.pbPlan1).setVisibility(View.VISIBLE);
                                                                                                                    ((ProgressBar) viewHolder.pbPlan2).setVisibility(View.VISIBLE);
                                                                                                                    ((ProgressBar) viewHolder.pbPlan3).setVisibility(View.VISIBLE);
                                                                                                                    ((ProgressBar) viewHolder.pbBtn).setVisibility(View.VISIBLE);
                                                                                                                    // startConnection returns at once, and
                                                                                                                    // BillingSetupHandler receives the setup result
                                                                                                                    // asynchronously; the loading state above is in
                                                                                                                    // place before the connection is requested. The
                                                                                                                    // click listeners below let one
                                                                                                                    // SubscriptionClickListener class serve five views,
                                                                                                                    // told apart by the index passed with the fragment:
                                                                                                                    // 0 for close, 1 to 3 for the plan cards, and 4 for
                                                                                                                    // the subscribe row. LegalLinkClickListener does the
                                                                                                                    // same for terms with 0 and privacy with 1.
                                                                                                                    billingClient.startConnection(new BillingSetupHandler(this));
                                                                                                                    ((ImageView) viewHolder.close).setOnClickListener(new SubscriptionClickListener(this, 0));
                                                                                                                    ((RelativeLayout) viewHolder.plan1).setOnClickListener(new SubscriptionClickListener(this, 1));
                                                                                                                    ((RelativeLayout) viewHolder.plan2).setOnClickListener(new SubscriptionClickListener(this, 2));
                                                                                                                    ((RelativeLayout) viewHolder.plan3).setOnClickListener(new SubscriptionClickListener(this, 3));
                                                                                                                    ((LinearLayout) viewHolder.layoutSubscribe).setOnClickListener(new SubscriptionClickListener(this, 4));
                                                                                                                    ((TextView) viewHolder.tvTerms).setOnClickListener(new LegalLinkClickListener(this, 0));
                                                                                                                    ((TextView) viewHolder.tvPrivacy).setOnClickListener(new LegalLinkClickListener(this, 1));
                                                                                                                    // Returns the root only on the path where every
                                                                                                                    // required view was found.
                                                                                                                    return relativeLayout5;
                                                                                                                }
                                                                                                                // Each assignment from here down runs only when the
                                                                                                                // lookup at the same depth returned null, so i names
                                                                                                                // that view for the throw. For example, a missing
                                                                                                                // tv_price2 takes the branch that sets i to
                                                                                                                // R.id.tv_price2.
                                                                                                                i = R.id.viewPager;
                                                                                                            } else {
                                                                                                                i = R.id.tv_trail;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = R.id.tv_terms;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = R.id.tv_submit;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.tv_save;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.tv_privacy;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.tv_price3;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.tv_price2;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.tv_price1;
                                                                                }
                                                                            } else {
                                                                                i = R.id.tv_plan3;
                                                                            }
                                                                        } else {
                                                                            i = R.id.tv_plan2;
                                                                        }
                                                                    } else {
                                                                        i = R.id.tv_plan1;
                                                                    }
                                                                } else {
                                                                    i = R.id.tvDescription;
                                                                }
                                                            } else {
                                                                // Last of the IDs filled in by an else branch.
                                                                // Lookups up to plan2 set i before searching, so
                                                                // their failures reach the throw with no extra step.
                                                                i = R.id.plan3;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed. getResourceName renders i in package:type/entry
        // form, so the message names the missing view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the pending task so it does not run after the view is gone. The handler is a
        // field of the fragment and outlives each view.
        handler.removeCallbacks(autoScrollTask);
        // Releases the views, since the fragment can live on without one. selectPlan must not be
        // called again until onCreateView has rebuilt the holder.
        viewHolder = null;
    }
}
