package calendar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;

import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment;

import app.dispatch.ActionDispatcher;

/**
 * One class behind several roles; each caller uses only its own members: the Event table's DAO
 * (from EventDaoImpl, the name that the event sheet casts it to), the mood repository (delegate),
 * Crashlytics' startup continuation (controller), the in-app purchase query of the subscription
 * screen (owner, subscriptionParams), a view binding of a root and one child (root, nativeAdView,
 * container) and the installations' cross-process file lock (acquire, release).
 */
public final class CrashlyticsHolder extends EventDaoImpl implements PurchasesResponseListener {
    /** ActionDispatcher type whose purchases response reads owner (its default branch). */
    private static final int SUBSCRIPTION_RESPONSE = 21;

    // Mood repository: the mood DAO that DuaNoteTask runs against.
    public Object delegate;

    /** The mood screens' name for the notes DAO held in delegate. */
    public Object getNoteDao() { return delegate; }

    // Crashlytics: the controller whose cached reports are sent once settings arrive.
    public Object controller;

    // Subscription screen.
    public boolean subscriptionsQueried;
    public Object owner;
    public QueryPurchasesParams subscriptionParams;

    // View binding.
    public Object root;
    public Object nativeAdView;
    public Object container;

    // File lock.
    private FileChannel channel;
    private FileLock lock;

    public CrashlyticsHolder() {
    }

    public CrashlyticsHolder(boolean subscriptionsQueried, SubscriptionFragment owner, QueryPurchasesParams subscriptionParams) {
        this.subscriptionsQueried = subscriptionsQueried;
        this.owner = owner;
        this.subscriptionParams = subscriptionParams;
    }

    /** The child is both the ad view of an ad card and the container of a greeting card item. */
    public CrashlyticsHolder(View root, View child) {
        this.root = root;
        this.nativeAdView = child;
        this.container = child;
    }

    /**
     * An in-app purchase ends the screen at once. With none, the subscriptions are queried next,
     * and their response is handled by ActionDispatcher.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        ActionDispatcher subscriptionResponse = new ActionDispatcher(this, SUBSCRIPTION_RESPONSE);
        if (!purchases.isEmpty() || subscriptionsQueried) {
            subscriptionResponse.onQueryPurchasesResponse(billingResult, purchases);
            return;
        }
        subscriptionsQueried = true;
        ((SubscriptionFragment) owner).billingClient.queryPurchasesAsync(subscriptionParams, subscriptionResponse);
    }

    /**
     * Takes the lock file in the app's files directory, waiting while another process holds it.
     * Returns null when the file can't be opened or locked.
     */
    public static CrashlyticsHolder acquire(Context context) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            CrashlyticsHolder holder = new CrashlyticsHolder();
            holder.lock = channel.lock();
            holder.channel = channel;
            return holder;
        } catch (IOException | Error e) {
            Log.e("CrashlyticsHolder", "lock file unavailable", e);
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public void release() {
        try {
            lock.release();
            channel.close();
        } catch (IOException e) {
            Log.e("CrashlyticsHolder", "lock not released", e);
        }
    }
}
