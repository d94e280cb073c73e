package app.bridge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import app.ui.binding.HomeBinding;
import prayercard.PrayerCardBinding;

/**
 * Binding of the home activities' layout (activity_home): its root, the home content's views
 * (content), the cards list, the inner card that the header blur draws from and the prayer card.
 * Built with a kind instead, it holds a one-stack fragment navigator's settings: its fragment
 * manager and container.
 */
public final class ActivityBinding {
    public final View root;
    public final HomeBinding content;
    public final RecyclerView cardsRecycleView;
    public final View innerCard;
    /** The header's prayer card, as the countdown timers read it. */
    public final PrayerCardBinding prayerCard;
    public FragmentManager fragmentManager;
    public FrameLayout container;
    /** The hadith database's book about DAO role (HadithDatabase_Impl creates it with no views). */
    public Object database, columnFactory, updateAdapter;

    public ActivityBinding() {
        this(0);
    }

    public ActivityBinding(View root) {
        this.root = root;
        this.content = new HomeBinding(root);
        this.cardsRecycleView = (RecyclerView) ViewFinder.findChildViewById(R.id.cardsRecycleView, root);
        this.innerCard = ViewFinder.findChildViewById(R.id.innerCard, root);
        this.prayerCard = new PrayerCardBinding(root);
    }

    public ActivityBinding(int kind) {
        this.root = null;
        this.content = null;
        this.cardsRecycleView = null;
        this.innerCard = null;
        this.prayerCard = null;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return new ActivityBinding(inflater.inflate(R.layout.activity_home, null, false));
    }
}
