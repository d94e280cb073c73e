package app.dispatch2;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.m1_2;
import androidx.core.view.r1_2;
import androidx.lifecycle.MutableLiveData;

import app.ads.FullScreenAdAdapter;
import core.HomeUtils;
import app.core2.TaskHolder;
import app.crashlytics.transport.DataTransportReportSender;
import app.dao.impl.ItemSearchBinding;
import app.dispatch4.Dispatcher;
import app.dispatch4.SettingsData;
import app.dispatch5.ActionDispatcher;
import app.net.ChapterApi;
import app.tasks3.DispatchRunnable;
import app.translation.ComponentHolder;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.a0_2;
import com.google.android.play.core.assetpacks.b1_2;
import com.google.android.play.core.assetpacks.b2_2;
import com.google.android.play.core.assetpacks.bs;
import com.google.android.play.core.assetpacks.e1_2;
import com.google.android.play.core.assetpacks.m0;
import com.google.android.play.core.assetpacks.p_2;
import com.google.android.play.core.assetpacks.r_2;
import com.google.android.play.core.assetpacks.u_2;
import com.google.android.play.core.assetpacks.v0_2;
import com.google.android.play.core.common.LocalTestingException;

import converters.ConverterFactoryHolder;

import scrolling.HeaderScrollBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import reports.Report;

import okhttp3.b0_2;
import okhttp3.c0_2;
import okhttp3.o0_2;

import work.ResultCallable;
import work.ResultConsumer;

import retrofit2.n0;

import listeners.AdListener2;

import ads.AdEntry;

// Runnable whose job depends on the mode it was created with.
public final class BackgroundTask implements Runnable {
    /**
     * What target, argument and helper hold depends on mode, and each constructor fills them in a
     * different order.
     */
    public Object target;

    public Object argument;

    public Object helper;
    public final int mode;

    /**
     * Only mode 7 is set here, so target, argument and helper must be assigned before run, or case
     * 7 throws NullPointerException when it posts to the handler.
     */
    public BackgroundTask() {
        this.mode = 7;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ((FullScreenAdAdapter) this.target).addListener(new ActionDispatcher(this, 1));
                break;
            }
            case 1: {
                ((FullScreenAdAdapter) this.target).addListener(new AdListener2(this, 1));
                break;
            }
            case 2: {
                View view = (View) this.target;
                m1_2.h(view, (TaskHolder) this.argument);
                ((ValueAnimator) this.helper).start();
                break;
            }
            case 3: {
                r_2 service = (r_2) this.target;
                Bundle bundle = (Bundle) this.argument;
                bs state = (bs) this.helper;
                b1_2 store = service.g;
                // Notifies listeners and calls f only when the store's check returns true;
                // otherwise this mode does nothing.
                if ((Boolean) store.b(new v0_2(store, bundle, 1))) {
                    service.l.post(new p_2(0, service, state));
                    ((b2_2) service.m.a()).f();
                }
                break;
            }
            case 4: {
                m0 service = (m0) this.target;
                Bundle bundle = (Bundle) this.argument;
                bs state = (bs) this.helper;
                b1_2 store = service.a;
                if ((Boolean) store.b(new v0_2(store, bundle, 1))) {
                    u_2 listeners = service.e;
                    p_2 notification = new p_2(2, listeners, state);
                    listeners.b.post(notification);
                    ((b2_2) service.g.a()).f();
                }
                break;
            }
            case 5: {
                e1_2 packManager = (e1_2) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.helper;
                HashMap hashMap = new HashMap();
                long totalBytes = 0;
                for (Object item : arrayList) {
                    String str = (String) item;
                    long packBytes;
                    bs packState;
                    try {
                        File[] files = packManager.j(str);
                        packBytes = 0L;
                        for (File file : files) {
                            packBytes = file.length() + packBytes;
                        }
                        double progress = packManager.c.a(str);
                        String version = String.valueOf(packManager.e.a());
                        String checksum = packManager.f.a(str);
                        // Math.rint rounds halves to even, so progress 0.125 gives 12.5 and
                        // becomes 12, while 0.456 becomes 46.
                        int percent = (int) Math.rint(progress * 100.0);
                        packState = new bs(str, 1, 0, 0L, packBytes, percent, 1, version, checksum);
                    } catch (LocalTestingException e) {
                        taskCompletionSource.setException(e);
                        return;
                    }
                    totalBytes += packBytes;
                    hashMap.put(str, packState);
                }

                Iterator iterator = arrayList.iterator();
                while (true) {

                    if (!iterator.hasNext()) {

                        // Reached only after every pack finished all three steps; totalBytes sums
                        // the file sizes of every pack.
                        taskCompletionSource.setResult(new a0_2(totalBytes, hashMap));
                        return;
                    }
                    String str = (String) iterator.next();
                    // If a later pack throws here, earlier packs have already run their steps and
                    // the result is never set.
                    try {
                        // Each pack gets a fresh session id for steps 1 to 3.
                        int sessionId = e1_2.j.getAndIncrement();
                        packManager.i(sessionId, 1, str);
                        packManager.i(sessionId, 2, str);
                        packManager.i(sessionId, 3, str);
                    } catch (LocalTestingException e) {
                        taskCompletionSource.setException(e);
                        return;
                    }
                }
            }
            case 6: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                HeaderScrollBehavior headerBehavior = (HeaderScrollBehavior) this.helper;
                View view = (View) this.argument;
                if (view != null) {
                    OverScroller scroller = headerBehavior.scroller;
                    if (scroller != null) {
                        if (scroller.computeScrollOffset()) {
                            headerBehavior.setHeaderOffset(coordinatorLayout, view, headerBehavior.scroller.getCurrY());
                            // Re-posts this same task every animation frame until the scroller
                            // finishes; a null view or scroller ends the chain with no final
                            // update.
                            view.postOnAnimation(this);
                        } else {
                            // Assumes the behavior is an AppBarLayout.BaseBehavior and the view an
                            // AppBarLayout, or ClassCastException is thrown.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) headerBehavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.G(coordinatorLayout, appBarLayout);
                            if (appBarLayout.l) {
                                appBarLayout.g(appBarLayout.h(AppBarLayout.BaseBehavior.D(coordinatorLayout)));
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                ResultCallable callable = (ResultCallable) this.target;
                ResultConsumer consumer = (ResultConsumer) this.argument;
                Handler handler = (Handler) this.helper;
                Object result = null;
                try {
                    // Any exception from call is dropped, so the consumer gets null both on
                    // failure and on a genuine null result.
                    result = callable.call();
                } catch (Exception ignored) {
                }
                // The result is always posted to the handler, whether or not call succeeded.
                handler.post(new DispatchRunnable(13, consumer, result));
                break;
            }
            case 8: {
                ItemSearchBinding builder = com.google.android.gms.internal.ads.c_2.u("https://localhost/");
                builder.addItem(ConverterFactoryHolder.create());
                b0_2 clientBuilder = new b0_2();
                clientBuilder.b(1L, TimeUnit.MINUTES);
                builder.client = new c0_2(clientBuilder);
                ChapterApi api = (ChapterApi) builder.build().b(ChapterApi.class);
                String urlPrefix = ((SettingsData) this.target).languageName;
                String mStringAyahNumber = HomeUtils.formatThreeDigits(((SettingsData) this.target).repeatCount);
                String mQari = (String) this.argument;
                // The file name is languageName, then the three-digit form of repeatCount, then
                // the given name, plus ".mp3".
                retrofit2.d_2<o0_2> response = api.fetchBody(urlPrefix + mStringAyahNumber + mQari + ".mp3");
                n0 result;
                try {
                    result = response.execute();

                    // A response that is not successful ends the task without touching the disk.
                    if (!result.a.k()) {

                        break;
                    }
                    File directory = new File(((SettingsData) this.target).sourceName);
                    // mkdirs returns false for a directory that already exists, so the isDirectory
                    // check lets that case continue.
                    if (!directory.mkdirs() && !directory.isDirectory()) {

                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }

                try {
                    File file = new File(((SettingsData) this.target).sourceName + "/" + mQari + ".mp3");
                    InputStream input = null;
                    FileOutputStream output = null;

                    try {
                        byte[] buffer = new byte[4096];
                        input = ((o0_2) result.b).byteStream();
                        output = new FileOutputStream(file);

                        while (true) {
                            int read = input.read(buffer);
                            if (read == -1) {
                                // The live data gets arabicFont only after the whole body is
                                // written; a read or write error leaves a partial file and no
                                // update.
                                output.flush();
                                ((MutableLiveData) ((Dispatcher) this.helper).liveData).postValue(((SettingsData) this.target).arabicFont);

                                break;
                            }

                            output.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                    } finally {
                        // Both streams are closed here, and an IOException from close is swallowed
                        // by the outer catch.
                        if (input != null) {
                            input.close();
                        }

                        if (output != null) {
                            output.close();
                        }

                    }
                } catch (IOException e) {

                }

                break;
            }
            case 9: {
                Report report = (Report) this.target;
                DataTransportReportSender dataTransportReportSender = (DataTransportReportSender) this.helper;
                dataTransportReportSender.sendReport(report, (TaskCompletionSource) this.argument);
                ((AtomicInteger) dataTransportReportSender.fallbackLogger.counter).set(0);
                // Wait before the next report, growing with the current rate level.
                double baseDelay = 60000.0 / (double) dataTransportReportSender.maxQueueSize;
                double delay = Math.min(3600000.0D, baseDelay * Math.pow(dataTransportReportSender.refillRatePerSecond, dataTransportReportSender.getCurrentRateLevel()));
                String message = "Delay for: " + String.format(Locale.US, "%.2f", delay / 1000.0D) + " s for report: " + report.reportId;
                // Level 3 is Log.DEBUG, though the message is built either way.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    String tag = "FirebaseCrashlytics";
                    Log.d(tag, message, (Throwable) null);
                }

                try {
                    // Blocks the running thread for the whole delay; an interrupt ends the wait
                    // early, is swallowed, and leaves the thread's interrupt flag cleared.
                    Thread.sleep((long) delay);
                } catch (InterruptedException e) {

                }

                break;
            }
            case 10:
                ((AdEntry) this.target).addListener(new AdListener2(this, 29));
                break;
            // Every mode outside 0 to 10 lands here, so target must be an AdEntry for those.
            default:
                ((AdEntry) this.target).addListener(new ComponentHolder(this, 29));


        }
    }

    public BackgroundTask(View view, r1_2 animation, TaskHolder callback, ValueAnimator valueAnimator) {
        this.mode = 2;
        this.target = view;
        this.argument = callback;
        this.helper = valueAnimator;
    }

    /**
     * This overload stores its first argument in helper and its second in target, the reverse of
     * the Cloneable overload below, so swapping them breaks the casts in run.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.helper = obj;
        this.target = obj2;
        this.argument = obj3;
    }

    /**
     * Chosen only when the second argument's static type is Cloneable; then the first argument
     * becomes target and the third becomes helper.
     */
    public BackgroundTask(Object obj, Cloneable cloneable, Object obj2, int i) {
        this.mode = i;
        this.target = obj;
        this.argument = cloneable;
        this.helper = obj2;
    }

    /**
     * The shared dispatcher's live data receives the notice once the download has been written.
     */
    public BackgroundTask(SettingsData settings, String fileName) {
        this.mode = 8;
        this.target = settings;
        this.argument = fileName;
        this.helper = Dispatcher.getSharedInstance();
    }
}
