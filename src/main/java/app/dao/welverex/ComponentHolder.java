package app.dao.welverex;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.c1_2;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.z0;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.b1_2;
import com.google.android.play.core.assetpacks.r0_2;
import com.google.android.play.core.assetpacks.v_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.download.DownloadTaskState;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;

import app.bridge.TaggedDelegate;
import app.dispatch3.DispatchTask;
import app.dispatch4.Dispatcher;

import disposables.SubscriptionHandle;

import extractor.ButtonClickListener2;
import extractor.LessonPathUtils;

import fonts.FontLoader;

import format.AmountDisplay;
import format.MimeTypeNormalizer;
import format.TrackFormat;

import imaging.BackClickListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mediautil.BufferReader;
import mediautil.ColumnViewHolder;
import mediautil.LocaleSettings;

import notification.ColorViewHolder;
import notification.PictureStyle;

import okhttp3.o0_2;

import payload.AudioItemListener;
import payload.FontItemAdapter;

import provider.Callback;
import provider.FlowFactory;

import reactive.StreamObserver;

import widget.CategoryAdapter;
import widget.NextCountDownTimer;

/**
 * Multi-purpose holder whose three slots are interpreted differently by each feature using it.
 */
public final class ComponentHolder implements Callback, StreamObserver, BackClickListener, AudioItemListener {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /** The database of the DAO kind (the dua notes DAO keeps it in primary), under its readers' two names. */
    public androidx.room.RoomDatabase getDb() { return (androidx.room.RoomDatabase) primary; }
    public androidx.room.RoomDatabase getDatabase() { return getDb(); }

    public ComponentHolder(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * parent is not stored; only the other three arguments fill the slots.
     */
    public ComponentHolder(ViewGroup parent, View view, View otherView, ViewGroup container) {
        primary = view;
        secondary = otherView;
        tertiary = container;
    }

    /**
     * Slots hold the fragment stack, the c1_2 instance and the container that showFragment adds
     * into.
     */
    public ComponentHolder(app.core2.TaggedHolder holder) {
        primary = (Stack<Fragment>) holder.first;
        secondary = (c1_2) holder.second;
        tertiary = (ViewGroup) holder.third;
    }

    /**
     * Only primary is set here; secondary and tertiary stay null until start() fills them.
     */
    public ComponentHolder(String videoMimeType) {
        AmountDisplay builder = new AmountDisplay();
        builder.containerMimeType = MimeTypeNormalizer.normalize("video/mp2t");
        builder.sampleMimeType = MimeTypeNormalizer.normalize(videoMimeType);
        this.primary = new TrackFormat(builder);
    }

    /**
     * The TypedArray in secondary must be released through recycleAttrs() when done.
     */
    public ComponentHolder(Context context, TypedArray array) {
        this.primary = context;
        this.secondary = array;
    }

    public ComponentHolder() {
    }

    public static ComponentHolder obtainAttrs(Context context, AttributeSet attributeSet, int[] attrs) {
        return new ComponentHolder(context, context.obtainStyledAttributes(attributeSet, attrs));
    }

    public static ComponentHolder obtainAttrsWithStyle(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        // defStyleRes is always 0, so only the theme attribute supplies defaults.
        return new ComponentHolder(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    @Override 
    public final Object build() {
        // primary and tertiary must both be FlowFactory instances. Their get() results become the
        // first and third arguments.
        Object first = ((FlowFactory) this.primary).get();
        ModuleHolder holder = (ModuleHolder) this.secondary;
        Dispatcher dispatcher = new Dispatcher(holder, 24);
        FlowFactory factory = new FlowFactory(dispatcher);
        Object third = ((FlowFactory) tertiary).get();
        return new b1_2((v_2) first, factory, (r0_2) third);
    }

    @Override 
    public final void writeSample(BufferReader byteBufferSource) {
        String tag = LocaleSettings.TAG;
        ColumnViewHolder adjuster = (ColumnViewHolder) this.secondary;
        long timestamp;
        synchronized (adjuster) {
            long last = adjuster.lastTimestamp;
            // -9223372036854775807 (Long.MIN_VALUE + 1) marks an unset time. Otherwise the result
            // is last plus offset; last 1000 and offset 500 give 1500.
            timestamp = last != -9223372036854775807L ? last + adjuster.timestampOffset : adjuster.getFirstTimestamp();
        }
        ColumnViewHolder current = (ColumnViewHolder) this.secondary;
        long offset;
        synchronized (current) {
            offset = current.timestampOffset;
        }
        // The sample is dropped entirely while either the timestamp or the offset is still unset.
        if (timestamp != -9223372036854775807L && offset != -9223372036854775807L) {
            TrackFormat trackFormat = (TrackFormat) this.primary;
            // The format is rebuilt and re-sent only when the offset changes. It must reach the
            // output before the data that depends on it.
            if (offset != trackFormat.timestampOffset) {
                AmountDisplay builder = trackFormat.toBuilder();
                builder.timestampOffset = offset;
                TrackFormat updated = new TrackFormat(builder);
                this.primary = updated;
                ((LessonPathUtils) this.tertiary).setFormat(updated);
            }
            // size is read before writeData consumes the buffer, and writeMetadata reuses it.
            int size = byteBufferSource.bytesLeft();
            ((LessonPathUtils) this.tertiary).writeData(size, byteBufferSource);
            ((LessonPathUtils) this.tertiary).writeMetadata(timestamp, 1, size, 0, null);
        }
    }

    /**
     * segments needs types.size() + 1 entries. Types [1, 3] give s0 + stringArg + s1 + formats[1]
     * applied to intArg + s2. Any other type adds only its segment.
     */
    public final String formatTemplate(int intArg, String stringArg, long longArg, long secondLongArg) {
        ArrayList segments = (ArrayList) this.primary;
        ArrayList formats = (ArrayList) this.tertiary;
        ArrayList types = (ArrayList) this.secondary;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < types.size(); i++) {
            builder.append((String) segments.get(i));
            if (((Integer) types.get(i)).intValue() == 1) {
                builder.append(stringArg);
            } else if (((Integer) types.get(i)).intValue() == 2) {
                // Locale.US keeps digits and separators independent of the device locale.
                builder.append(String.format(Locale.US, (String) formats.get(i), Long.valueOf(longArg)));
            } else if (((Integer) types.get(i)).intValue() == 3) {
                builder.append(String.format(Locale.US, (String) formats.get(i), Integer.valueOf(intArg)));
            } else if (((Integer) types.get(i)).intValue() == 4) {
                builder.append(String.format(Locale.US, (String) formats.get(i), Long.valueOf(secondLongArg)));
            }
        }
        builder.append((String) segments.get(types.size()));
        return builder.toString();
    }

    @Override 
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        return imaging.BackgroundMoreClickListener.decode(((com.bumptech.glide.load.data.h) this.tertiary).e().getFileDescriptor(), options, this);
    }

    @Override 
    public final boolean hasAlpha() throws IOException {
        // Each parser in turn gets a fresh stream over the same file descriptor. The first parser
        // that reports alpha wins, and false means none did.
        List list = (List) this.secondary;
        com.bumptech.glide.load.data.h source = (com.bumptech.glide.load.data.h) this.tertiary;
        pool.ByteArrayPool arrayPool = (pool.ByteArrayPool) this.primary;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            header.HeaderParser parser = (header.HeaderParser) list.get(i);
            com.bumptech.glide.load.resource.bitmap.a_2 stream = null;
            boolean result;
            try {
                stream = new com.bumptech.glide.load.resource.bitmap.a_2(new FileInputStream(source.e().getFileDescriptor()), arrayPool);
                result = parser.hasAlpha(stream, arrayPool);
            } catch (Throwable e) {
                if (stream != null) {
                    stream.release();
                }
                source.e();
                throw e;
            }
            stream.release();
            source.e();
            if (result) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public final void reset() {
    }

    @Override 
    public final int getOrientation() throws IOException {
        // Parsers are tried in order, and the first result other than -1 is returned. -1 means no
        // parser found an orientation.
        List list = (List) this.secondary;
        com.bumptech.glide.load.data.h source = (com.bumptech.glide.load.data.h) this.tertiary;
        pool.ByteArrayPool arrayPool = (pool.ByteArrayPool) this.primary;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            header.HeaderParser parser = (header.HeaderParser) list.get(i);
            com.bumptech.glide.load.resource.bitmap.a_2 stream = null;
            int orientation;
            try {
                stream = new com.bumptech.glide.load.resource.bitmap.a_2(new FileInputStream(source.e().getFileDescriptor()), arrayPool);
                orientation = parser.getOrientation(stream, arrayPool);
            } catch (Throwable e) {
                if (stream != null) {
                    stream.release();
                }
                source.e();
                throw e;
            }
            stream.release();
            source.e();
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override 
    public final void attach(SubscriptionHandle handle) {
    }

    @Override 
    public final ImageHeaderParser$ImageType getImageType() throws IOException {
        // Parsers are tried in order until one returns a type other than UNKNOWN. UNKNOWN is
        // returned only when every parser fails to identify it.
        List list = (List) this.secondary;
        com.bumptech.glide.load.data.h source = (com.bumptech.glide.load.data.h) this.tertiary;
        pool.ByteArrayPool arrayPool = (pool.ByteArrayPool) this.primary;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            header.HeaderParser parser = (header.HeaderParser) list.get(i);
            com.bumptech.glide.load.resource.bitmap.a_2 stream = null;
            ImageHeaderParser$ImageType type;
            try {
                stream = new com.bumptech.glide.load.resource.bitmap.a_2(new FileInputStream(source.e().getFileDescriptor()), arrayPool);
                type = parser.getType(stream);
            } catch (Throwable e) {
                if (stream != null) {
                    stream.release();
                }
                source.e();
                throw e;
            }
            stream.release();
            source.e();
            if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    public final void popFragment() {
        c1_2 fragmentManager = (c1_2) this.secondary;
        Stack<Fragment> stack = (Stack<Fragment>) this.primary;
        // The last fragment is never popped, so getTopFragment() always has a fragment to return
        // after a pop.
        if (stack.size() > 1) {
            Fragment removed = stack.pop();
            Fragment top = stack.peek();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.e(R.anim.slide_in_left, R.anim.slide_out_right);
            if (removed.isAdded()) {
                transaction.l(removed);
            }
            // Fragments are tagged by simple class name, so the new top is found by its class
            // alone.
            Fragment existing = fragmentManager.D(top.getClass().getSimpleName());
            if (existing != null) {
                transaction.n(existing);
            }
            transaction.h();
        }
    }

    public final ColorStateList getColorStateList(int i) {
        TypedArray array = (TypedArray) this.secondary;
        // A resource id is preferred over the inline value. The array's own value is used when the
        // id is 0 or no list loads.
        if (array.hasValue(i)) {
            int resourceId = array.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = androidx.core.content.ContextCompat.getColorStateList((Context) this.primary, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return array.getColorStateList(i);
    }

    public final Fragment getTopFragment() {
        Stack<Fragment> stack = (Stack<Fragment>) this.primary;
        // Throws EmptyStackException if nothing was ever pushed.
        return (Fragment) stack.peek();
    }

    public final Drawable getDrawable(int i) {
        TypedArray array = (TypedArray) this.secondary;
        if (array.hasValue(i)) {
            int resourceId = array.getResourceId(i, 0);
            if (resourceId != 0) {
                return androidx.core.content.ContextCompat.getDrawable((Context) this.primary, resourceId);
            }
        }
        return array.getDrawable(i);
    }

    public final Drawable getCachedDrawable(int i) {
        // Unlike getDrawable, this returns null instead of falling back to the array's inline
        // value.
        if (((TypedArray) this.secondary).hasValue(i)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
            if (resourceId != 0) {
                CategoryAdapter drawableManager = CategoryAdapter.getInstance();
                Context context = (Context) this.primary;
                Drawable drawable;
                // The shared manager is locked so concurrent lookups don't overlap.
                synchronized (drawableManager) {
                    drawable = drawableManager.loader.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public final Typeface getFont(int i, int style, NextCountDownTimer callback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
        if (resourceId != 0) {
            // One TypedValue is created lazily and reused for every later font lookup.
            if (((TypedValue) this.tertiary) == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue typedValue = (TypedValue) this.tertiary;
            ThreadLocal cache = FontLoader.CACHE;
            // Restricted contexts, and attributes without a resource id, yield null.
            if (!context.isRestricted()) {
                return FontLoader.load(context, resourceId, typedValue, style, callback, true, false);
            }
        }
        return null;
    }

    @Override 
    public final void onComplete() {
    }

    @Override 
    public final void onError(Throwable th) {
        ((DownloadCancelable) this.primary).state = DownloadTaskState.ERROR;
        RecitationPlayer.notifyFailed((RecitationPlayer) this.tertiary, (String) this.secondary);
    }

    @Override 
    public final void onNext(Object obj) {
        o0_2 response = (o0_2) obj;
    }

    public final boolean showNotification() {
        // When "gcm.n.noui" is set, no notification is shown, but the message still counts as
        // handled.
        if (((TaggedDelegate) this.tertiary).parseBooleanParam("gcm.n.noui")) {
            return true;
        }
        Context context = (FirebaseMessagingService) this.secondary;
        // The foreground check is skipped on the lock screen, so a locked device always gets the
        // notification.
        if (!((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            if (!PlatformVersion.isAtLeastLollipop()) {
                SystemClock.sleep(10);
            }
            int myPid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (next.pid == myPid) {
                        // importance 100 is IMPORTANCE_FOREGROUND. An app in front returns false
                        // and shows nothing.
                        if (next.importance == 100) {
                            return false;
                        }
                        break;
                    }
                }
            }
        }
        String rawParam = ((TaggedDelegate) this.tertiary).getRawParam("gcm.n.image");
        messaging.CalendarEventCallback download = null;
        // An empty or malformed image URL gives a notification without a picture; a bad URL is
        // only logged.
        if (!TextUtils.isEmpty(rawParam)) {
            try {
                download = new messaging.CalendarEventCallback(new URL(rawParam));
            } catch (MalformedURLException e) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: ".concat(rawParam));
            }
        }
        if (download != null) {
            ExecutorService executorService = (ExecutorService) this.primary;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // The download starts before the notification is built, so both proceed in parallel.
            download.future = executorService.submit(new DispatchTask(15, download, taskCompletionSource));
            download.task = taskCompletionSource.getTask();
        }
        messaging.NameSelectionListener info = messaging.FilterSheetClickListener.create((FirebaseMessagingService) this.secondary, (TaggedDelegate) this.tertiary);
        ColorViewHolder colorViewHolder = (ColorViewHolder) info.builder;
        if (download != null) {
            try {
                // Waits at most 5 seconds. On timeout or interrupt the download is closed and the
                // text-only notification is still posted.
                Bitmap bitmap = (Bitmap) Tasks.await(Preconditions.checkNotNull(download.task), 5, TimeUnit.SECONDS);
                IconCompat largeIcon = bitmap == null ? null : IconCompat.createWithBitmap(NotificationCompat.reduceLargeIconSize(colorViewHolder.context, bitmap));
                colorViewHolder.largeIcon = largeIcon;
                PictureStyle pictureStyle = new PictureStyle(3, false);
                pictureStyle.picture = bitmap == null ? null : IconCompat.createWithBitmap(bitmap);
                pictureStyle.largeIcon = (null);
                pictureStyle.largeIconSet = (true);
                colorViewHolder.setStyle(pictureStyle);
            } catch (ExecutionException e) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.getCause());
            } catch (InterruptedException e) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                download.close();
                // Restores the interrupt flag swallowed by the catch so callers can still see it.
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                download.close();
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((FirebaseMessagingService) this.secondary).getSystemService("notification")).notify((String) info.tag, 0, ((ColorViewHolder) info.builder).build());
        return true;
    }

    public final void showFragment(Fragment fragment, int i) {
        c1_2 fragmentManager = (c1_2) this.secondary;
        Stack<Fragment> stack = (Stack<Fragment>) this.primary;
        // The fragment below the top is hidden, because pushFragment has already put the new one
        // on the stack.
        Fragment previous = stack.size() > 1 ? (Fragment) stack.get(stack.size() - 2) : null;
        Fragment existing = fragmentManager.D(fragment.getClass().getSimpleName());
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        if (i == 1) {
            transaction.e(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        if (previous != null && previous.isAdded()) {
            transaction.k(previous);
        }
        // At most one instance per class is added, and an existing one is reused by its class-name
        // tag.
        if (existing == null) {
            transaction.c(((ViewGroup) this.tertiary).getId(), fragment, fragment.getClass().getSimpleName(), 1);
        } else {
            transaction.n(existing);
        }
        transaction.h();
    }

    public final void postEvent(Lifecycle$Event event) {
        z0 pending = (z0) this.tertiary;
        if (pending != null) {
            // A pending event is dispatched synchronously before the next is queued, so no event
            // is skipped or reordered.
            pending.run();
        }
        z0 dispatch = new z0((androidx.lifecycle.x_2) this.primary, event);
        this.tertiary = dispatch;
        ((Handler) this.secondary).postAtFrontOfQueue(dispatch);
    }

    public final void recycleAttrs() {
        ((TypedArray) this.secondary).recycle();
    }

    public final void pushFragment(Fragment fragment) {
        Stack<Fragment> stack = (Stack<Fragment>) this.primary;
        stack.push(fragment);
        // The first fragment appears without animation; later pushes slide in.
        if (stack.size() == 1) {
            showFragment(fragment, 0);
        } else {
            showFragment(fragment, 1);
        }
    }

    @Override
    public final void start(ColumnViewHolder columnViewHolder, ButtonClickListener2 videoSink, FontItemAdapter decoderCounters) {
        // The secondary slot is replaced here, so writeSample reads timestamps from this holder.
        this.secondary = columnViewHolder;
        // nextId() and formatId() must run before trackId is read.
        decoderCounters.nextId();
        decoderCounters.formatId();
        this.tertiary = videoSink.track(decoderCounters.trackId, 5);
        ((LessonPathUtils) this.tertiary).setFormat((TrackFormat) this.primary);
    }
}
