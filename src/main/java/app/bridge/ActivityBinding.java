package app.bridge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ActionListener;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity;

import app.ui.binding.HomeBinding;
import prayercard.PrayerCardBinding;

/**
 * Binding of the home activities' layout (activity_home): its root, the home content's views
 * (content), the cards list, the inner card that the header blur draws from and the prayer card.
 * Built with a kind instead, it holds a one-stack fragment navigator's settings: its fragment
 * manager and container. Built for the splash screen, it is the splash's ad load listener. Built
 * from three views, it is a small layout of the greeting card screens: a font collection row (root,
 * row, name) or the sticker preview page (root, close, list).
 */
public final class ActivityBinding implements ActionListener {
    public final View root;
    public final HomeBinding content;
    public final RecyclerView cardsRecycleView;
    /** The header blur's source: a container, since the blur draws its children. */
    public final android.view.ViewGroup innerCard;
    /** The header's prayer card, as the countdown timers read it. */
    public final PrayerCardBinding prayerCard;
    public FragmentManager fragmentManager;
    public ActionListener adListener;
    public FrameLayout container;
    public View itemLayout, close, recycler;
    public TextView nameText;

    public ActivityBinding(View root) {
        this.root = root;
        this.content = new HomeBinding(root);
        this.cardsRecycleView = (RecyclerView) ViewFinder.findChildViewById(R.id.cardsRecycleView, root);
        this.innerCard = (android.view.ViewGroup) ViewFinder.findChildViewById(R.id.innerCard, root);
        this.prayerCard = new PrayerCardBinding(root);
        this.includedLayout = content;
    }

    /** The home content, under the name the home card menu reads it by. */
    public HomeBinding includedLayout;

    /** The hadith note DAO that HadithDatabase_Impl builds on this class: its database and adapters. */
    public Object database;
    public Object columnFactory;
    public Object updateAdapter;

    public ActivityBinding() {
        this(0);
    }

    public ActivityBinding(int kind) {
        this.root = null;
        this.content = null;
        this.cardsRecycleView = null;
        this.innerCard = null;
        this.prayerCard = null;
    }

    /** The splash screen's ad load listener: the loaded ad is handed on to the splash's own listener. */
    public ActivityBinding(SplashActivity activity, ActionListener listener, MyApplication application) {
        this(0);
        this.adListener = listener;
    }

    @Override
    public void onAdLoaded() {
        adListener.onAdLoaded();
    }

    /** The home content's binding, as the compass callback reads it. */
    public HomeBinding getBinding() {
        return content;
    }

    public ActivityBinding(View root, View second, View third) {
        this.root = root;
        this.content = null;
        this.cardsRecycleView = null;
        this.innerCard = null;
        this.prayerCard = null;
        this.itemLayout = this.close = second;
        this.recycler = third;
        this.nameText = third instanceof TextView ? (TextView) third : null;
    }

    /** A settings sheet's holder (the mood supplication settings): its banner's container, page holder and upgrade row. */
    public View adContainer, fragments, upgrade;

    public ActivityBinding(View root, View adContainer, View fragments, View upgrade) {
        this(root, adContainer, fragments);
        this.adContainer = adContainer;
        this.fragments = fragments;
        this.upgrade = upgrade;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return new ActivityBinding(inflater.inflate(R.layout.activity_home, null, false));
    }
}
