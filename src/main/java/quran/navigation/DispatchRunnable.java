package quran.navigation;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.Priority;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.ReceiverDispatcher;
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.TranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import analytics.EventCallback;
import analytics.EventCollector;
import analytics.MetricsListener;
import async.PendingResult;
import audio.AudioManagerHolder;
import app.core2.TaskHolder;
import app.media.DimensionUtils;
import mediautil.Api31Helper;
import mediautil.DispatchTask;
import mediautil.FontItemAdapter;
import mediautil.LocaleSettings;
import mediautil.NetworkTypeObserver;
import mediautil.ReadyCondition;
import player.PlayerHolder;
import power.ReleaseCallback;
import app.crashlytics.transport.DataTransportReportSender;
import source.PeriodId;
import app.obbetro.DispatchHolder;
import uploads.TransportTarget;
import uploads.UploadRuntime;
import v4.ConstraintUpdate;
import app.bookmark.AndroidHelper;
import worker.WorkStopper;
import writers.StringSetWriter;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several deferred actions, chosen by id.
public final class DispatchRunnable implements Runnable {

    /**
     * Action selector for run(). Cases 0–28 each expect a particular type pair in target and
     * argument; any other id falls to the default branch.
     */
    public final int id;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here. The casts in run() fail with ClassCastException if id, target and
     * argument do not match.
     */
    public DispatchRunnable(int id, Object obj, Object obj2) {
        this.id = id;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Cases 0–5 run after a downward scroll. Each shows its fragment's scroll button (0 is
        // VISIBLE) once the first fully visible row reaches that fragment's current index.
        switch (this.id) {
            case 0:
                // This runs from a post() rather than inside onScrolled, so the visible positions
                // are read after the scroll's layout pass.
                ManzilScrollListener manzilScrollListener = (ManzilScrollListener) this.target;
                RecyclerView recyclerView = (RecyclerView) this.argument;
                manzilScrollListener.getClass();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                ManzilFragment manzilFragment = manzilScrollListener.fragment;
                if (findFirstCompletelyVisibleItemPosition >= manzilFragment.currentManzil) {
                    ((FloatingActionButton) manzilFragment.binding.scrollUpButton).setVisibility(0);
                }
                return;
            case 1:
                NotesScrollListener notesScrollListener = (NotesScrollListener) this.target;
                RecyclerView recyclerView2 = (RecyclerView) this.argument;
                notesScrollListener.getClass();
                LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) recyclerView2.getLayoutManager();
                linearLayoutManager2.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition2 = linearLayoutManager2.findFirstCompletelyVisibleItemPosition();
                NotesFragment notesFragment = notesScrollListener.fragment;
                if (findFirstCompletelyVisibleItemPosition2 >= notesFragment.getCount()) {
                    notesFragment.binding.scrollTopButton.setVisibility(0);
                }
                return;
            case 2:
                BackgroundMoreClickListener backgroundMoreClickListener = (BackgroundMoreClickListener) this.target;
                RecyclerView recyclerView3 = (RecyclerView) this.argument;
                backgroundMoreClickListener.getClass();
                LinearLayoutManager linearLayoutManager3 = (LinearLayoutManager) recyclerView3.getLayoutManager();
                linearLayoutManager3.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition3 = linearLayoutManager3.findFirstCompletelyVisibleItemPosition();
                RubaFragment rubaFragment = backgroundMoreClickListener.fragment;
                if (findFirstCompletelyVisibleItemPosition3 >= rubaFragment.selectedIndex) {
                    ((FloatingActionButton) rubaFragment.binding.scrollUpButton).setVisibility(0);
                }
                return;
            case 3:
                BackClickListener backClickListener = (BackClickListener) this.target;
                RecyclerView recyclerView4 = (RecyclerView) this.argument;
                backClickListener.getClass();
                LinearLayoutManager linearLayoutManager4 = (LinearLayoutManager) recyclerView4.getLayoutManager();
                linearLayoutManager4.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition4 = linearLayoutManager4.findFirstCompletelyVisibleItemPosition();
                RukuFragment rukuFragment = backClickListener.fragment;
                if (findFirstCompletelyVisibleItemPosition4 >= rukuFragment.selectedIndex) {
                    ((FloatingActionButton) rukuFragment.binding.scrollUpButton).setVisibility(0);
                }
                return;
            case 4:
                BookmarkListener bookmarkListener = (BookmarkListener) this.target;
                RecyclerView recyclerView5 = (RecyclerView) this.argument;
                bookmarkListener.getClass();
                LinearLayoutManager linearLayoutManager5 = (LinearLayoutManager) recyclerView5.getLayoutManager();
                linearLayoutManager5.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition5 = linearLayoutManager5.findFirstCompletelyVisibleItemPosition();
                SajdaFragment sajdaFragment = bookmarkListener.fragment;
                if (findFirstCompletelyVisibleItemPosition5 >= sajdaFragment.selectedIndex) {
                    ((FloatingActionButton) sajdaFragment.binding.scrollUpButton).setVisibility(0);
                }
                return;
            case 5:
                SurahScrollListener surahScrollListener = (SurahScrollListener) this.target;
                RecyclerView recyclerView6 = (RecyclerView) this.argument;
                surahScrollListener.getClass();
                LinearLayoutManager linearLayoutManager6 = (LinearLayoutManager) recyclerView6.getLayoutManager();
                linearLayoutManager6.findLastCompletelyVisibleItemPosition();
                int findFirstCompletelyVisibleItemPosition6 = linearLayoutManager6.findFirstCompletelyVisibleItemPosition();
                SurahFragment surahFragment = surahScrollListener.fragment;
                if (findFirstCompletelyVisibleItemPosition6 >= surahFragment.currentSurah) {
                    ((FloatingActionButton) surahFragment.binding.topButton).setVisibility(0);
                }
                return;
            case 6:
                UnclosedAdDetector.a((UnclosedAdDetector) this.target, (String) this.argument);
                return;
            case 7:
                // Case 7 fills the shared AudioManager before opening the condition, so any waiter
                // released by open() already sees the field set.
                Context context = (Context) this.target;
                ReadyCondition readyCondition = (ReadyCondition) this.argument;
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                readyCondition.open();
                return;
            case 8:
                ((kotlinx.coroutines.l_2) this.target).B((PendingResult) this.argument);
                return;
            case 9:
                // Case 9 stores the new value back into f before building the task, so the posted
                // task and later reads see the same state.
                okhttp3.internal.connection.m_2 stateHolder = (okhttp3.internal.connection.m_2) this.target;
                Object updated = stateHolder.f = ((androidx.media3.exoplayer.t_2) this.argument).apply(stateHolder.f);
                DispatchTask dispatchTask = new DispatchTask(stateHolder, updated, 1);
                FontItemAdapter fontItemAdapter = (FontItemAdapter) stateHolder.d;
                // The post is skipped once the handler's looper thread has died, and the update is
                // dropped.
                if (fontItemAdapter.handler.getLooper().getThread().isAlive()) {
                    fontItemAdapter.post(dispatchTask);
                }
                return;
            case 10:
                // Case 10 listens for connectivity broadcasts. The receiver is created with
                // selector 2 and this observer as its target.
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) this.target;
                Context context2 = (Context) this.argument;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context2.registerReceiver(new ReceiverDispatcher(networkTypeObserver, 2), intentFilter);
                return;
            case 11:
                ReceiverDispatcher receiverDispatcher = (ReceiverDispatcher) this.target;
                Context context3 = (Context) this.argument;
                NetworkTypeObserver networkTypeObserver2 = (NetworkTypeObserver) receiverDispatcher.target;
                // Case 11 maps the active network to a type code. A missing ConnectivityManager or
                // a SecurityException gives 0, and no connected network gives 1.
                ConnectivityManager connectivityManager = (ConnectivityManager) context3.getSystemService("connectivity");
                // Map the active network to a network type code; 0 when it cannot be read.
                int networkType;
                NetworkInfo activeNetworkInfo = null;
                boolean available = connectivityManager != null;
                if (available) {
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException unused) {
                        available = false;
                    }
                }
                if (!available) {
                    networkType = 0;
                } else if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    networkType = 1;
                } else {
                    int type = activeNetworkInfo.getType();
                    if (type == 1) {
                        networkType = 2;
                    } else if (type == 6) {
                        networkType = 5;
                    } else if (type == 9) {
                        networkType = 7;
                    } else if (type != 0 && type != 4 && type != 5) {
                        networkType = 8;
                    } else {
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                networkType = 3;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 4;
                                break;
                            case 13:
                                networkType = 5;
                                break;
                            case 18:
                                networkType = 2;
                                break;
                            case 20:
                                // Subtype 20 gives 9 only on API 29 and newer. Older devices
                                // report 0 for it.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    networkType = 9;
                                } else {
                                    networkType = 0;
                                }
                                break;
                            default:
                                networkType = 6;
                                break;
                        }
                    }
                }
                // On API 31 and newer, a code of 5 is not applied directly. Api31Helper updates
                // the observer instead.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    Api31Helper.updateNetworkType(context3, networkTypeObserver2);
                } else {
                    networkTypeObserver2.updateNetworkType(networkType);
                }
                return;
            case 12:
                // Case 12 does the release on a new thread, so the caller is not blocked waiting
                // for the AndroidHelper monitor.
                ReleaseCallback releaseCallback = (ReleaseCallback) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.argument;
                AndroidHelper androidHelper = (AndroidHelper) releaseCallback.wakeLockHolder;
                androidHelper.getClass();
                // The flag is checked here and again inside case 13. If it is cleared before the
                // thread runs, no release happens.
                if (atomicBoolean.get()) {
                    new Thread(new DispatchRunnable(13, androidHelper, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                }
                return;
            case 13:
                AndroidHelper androidHelper2 = (AndroidHelper) this.target;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.argument;
                // The release holds the helper's monitor and rechecks the flag under it. A null
                // wake lock is skipped.
                synchronized (androidHelper2) {
                    if (atomicBoolean2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) androidHelper2.second;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 14:
                DataTransportReportSender dataTransportReportSender = (DataTransportReportSender) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                // Case 14 forces an upload at HIGHEST priority. Any exception is swallowed.
                try {
                    StringSetWriter stringSetWriter = dataTransportReportSender.transport;
                    Priority priority = Priority.HIGHEST;
                    TransportTarget transportTarget = ((TransportTarget) stringSetWriter.delegate).withPriority(priority);
                    UploadRuntime.getInstance().uploader.upload(transportTarget, 1);
                } catch (Exception unused2) {
                }
                // The countdown runs after the try, even when the upload throws, so a thread
                // waiting on the latch is still released.
                countDownLatch.countDown();
                return;
            case 15:
                // Cases 15, 17 and 20 put the selected language row about in the middle of the
                // list. The offset is half the list height minus half of a 59dp row. For example,
                // a 1000px list at density 2 gives 500 - 59 = 441px.
                TranslationSettingFragment translationSettingFragment = (TranslationSettingFragment) this.target;
                ((LinearLayoutManager) this.argument).scrollToPositionWithOffset(translationSettingFragment.selectedIndex, (((RecyclerView) translationSettingFragment.binding.languageList).getHeight() / 2) - Math.round(DimensionUtils.dpToPx(translationSettingFragment.activity, 59.0f) / 2.0f));
                return;
            case 16:
                WorkStopper workStopper = (WorkStopper) this.target;
                androidx.work.impl.j_2 token = (androidx.work.impl.j_2) this.argument;
                ((TaskHolder) workStopper.processor).stopWork(token, 3);
                return;
            case 17:
                com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment translationSettingFragment2 = (com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment) this.target;
                ((LinearLayoutManager) this.argument).scrollToPositionWithOffset(translationSettingFragment2.selectedIndex, (((RecyclerView) translationSettingFragment2.binding.languageList).getHeight() / 2) - Math.round(DimensionUtils.dpToPx(translationSettingFragment2.activity, 59.0f) / 2.0f));
                return;
            case 18:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.target, (IronSourceError) this.argument);
                return;
            case 19:
                List list = (List) this.target;
                ConstraintUpdate constraintUpdate = (ConstraintUpdate) this.argument;
                // Case 19 passes the same constraint value to every controller in list order. An
                // empty list does nothing.
                for (androidx.work.impl.constraints.controllers.a_2 controller : (List<androidx.work.impl.constraints.controllers.a_2>) list) {
                    controller.a(constraintUpdate.value);
                }
                return;
            case 20:
                com.selsavel.android.muslimandquranpro.ui.pelverel.TranslationSettingFragment translationSettingFragment3 = (com.selsavel.android.muslimandquranpro.ui.pelverel.TranslationSettingFragment) this.target;
                ((LinearLayoutManager) this.argument).scrollToPositionWithOffset(translationSettingFragment3.selectedPosition, (((RecyclerView) translationSettingFragment3.binding.languageList).getHeight() / 2) - Math.round(DimensionUtils.dpToPx(translationSettingFragment3.activity, 59.0f) / 2.0f));
                return;
            case 21:
                MetricsListener.reportTrackChange((MetricsListener) this.target, (TrackChangeEvent) this.argument);
                return;
            case 22:
                MetricsListener.reportNetworkEvent((MetricsListener) this.target, (NetworkEvent) this.argument);
                return;
            case 23:
                MetricsListener.reportPlaybackError((MetricsListener) this.target, (PlaybackErrorEvent) this.argument);
                return;
            case 24:
                MetricsListener.reportPlaybackMetrics((MetricsListener) this.target, (PlaybackMetrics) this.argument);
                return;
            case 25:
                MetricsListener.reportPlaybackState((MetricsListener) this.target, (PlaybackStateEvent) this.argument);
                return;
            case 26:
                WelverexCategoryActivity welverexCategoryActivity = (WelverexCategoryActivity) this.target;
                SearchItem searchItem = (SearchItem) this.argument;
                // Case 26 takes the y of the item's child view in chapterList, then scrolls
                // contentScroll to that position.
                float y = ((RecyclerView) welverexCategoryActivity.binding.chapterList).getChildAt(searchItem.getIndex()).getY();
                ((NestedScrollView) welverexCategoryActivity.binding.contentScroll).fling(0);
                ((NestedScrollView) welverexCategoryActivity.binding.contentScroll).smoothScrollTo(0, (int) y);
                return;
            case 27:
                com.mbridge.msdk.config.component.common.util.c_2.c((String) this.target, (String) this.argument);
                return;
            case 28:
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                synchronized ((androidx.media3.exoplayer.c_2) this.argument) {
                }
                // Case 28 sends event 1013 with the current period's event time.
                androidx.media3.exoplayer.z_2 exoPlayer = (androidx.media3.exoplayer.z_2) playerHolder.player;
                String str = LocaleSettings.localeTag;
                EventCollector eventCollector = exoPlayer.a.t;
                eventCollector.sendEvent(eventCollector.createEventTime((PeriodId) eventCollector.periodQueue.current), 1013, new EventCallback(26));
                return;
            default:
                PlayerHolder playerHolder2 = (PlayerHolder) this.target;
                androidx.media3.exoplayer.b_2 update = (androidx.media3.exoplayer.b_2) this.argument;
                androidx.media3.exoplayer.z_2 exoPlayer2 = (androidx.media3.exoplayer.z_2) playerHolder2.player;
                String str2 = LocaleSettings.localeTag;
                // The default branch covers id 29 and any unused id. It hands the update to
                // checkEntries along with the player's G.
                DispatchHolder.checkEntries(exoPlayer2.a.G, update);
                return;
        }
    }
}
