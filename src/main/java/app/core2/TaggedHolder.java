package app.core2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig$Flag;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase;

import app.bridge.EntityUpdateAdapter;
import app.bridge.ViewFinder;
import codec.SessionTag;
import codes.PriorityCodes;
import daynight.SunState;
import app.data.query.ColumnInfoFactory;
import schedule.UploadRule;
import schedule.UploadSchedule;
import source.SessionKey;
import store.SqlEventRepository;
import transport.TransportTarget;
import app.quran.ui2.ItemHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.zip.Adler32;

import media.AmountDisplay;
import media.MimeTypes;
import media.TrackFormat;

import extractor.ButtonClickListener2;
import extractor.LessonPathUtils;

import logging.ContextDrawableUtils;

import okhttp3.internal.connection.m_2;


import reorder.ChapterState;

import ts.FontItemAdapter;

// Multi-purpose holder; "kind" selects which role the three slots play.
public final class TaggedHolder {

    public static TaggedHolder instance;
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    /** The database of a DAO kind (the mood notes DAO keeps it in first). */
    public androidx.room.RoomDatabase getDb() { return (androidx.room.RoomDatabase) first; }

    public TaggedHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public TaggedHolder(ViewGroup viewPager, View ivMore, ViewGroup layoutShare, ViewGroup container, int kind) {
        this.kind = kind;
        this.first = ivMore;
        this.second = layoutShare;
        this.third = container;
    }

    /**
     * Required child views are checked in order, and the first one missing throws with its
     * resource name. The root is kept in the first slot, the more icon in the second and the share
     * layout in the third, with kind 9.
     */
    public static TaggedHolder inflate(LayoutInflater layoutInflater, ViewGroup viewPager) {
        View view = layoutInflater.inflate(R.layout.layout_share_app, viewPager, false);
        int i = R.id.desc;

        TextView tv_desc = (TextView) ViewFinder.findView(i, view);
        if (tv_desc != null) {
            i = com.selsavel.android.muslimandquranpro.R.id.icon;
            ImageView iv_icon = (ImageView) ViewFinder.findView(i, view);
            if (iv_icon != null) {
                i = com.selsavel.android.muslimandquranpro.R.id.info;
                TextView tv_ass = (TextView) ViewFinder.findView(i, view);
                if (tv_ass != null) {
                    i = R.id.iv_more;
                    ImageView ivMore = (ImageView) ViewFinder.findView(i, view);
                    if (ivMore != null) {
                        i = R.id.layout_share;
                        RelativeLayout layoutShare = (RelativeLayout) ViewFinder.findView(i, view);
                        if (layoutShare != null) {
                            i = com.selsavel.android.muslimandquranpro.R.id.title;
                            TextView tv_name = (TextView) ViewFinder.findView(i, view);
                            if (tv_name != null) {
                                return new TaggedHolder((LinearLayout) view, ivMore, layoutShare, 9);
                            }
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }


    public void releaseSession(SessionKey sessionId) {
        // The session is removed from the map first, so a second release of the same key fails the
        // null check.
        SessionTag sessionTag = (SessionTag) ((HashMap) first).remove(sessionId);
        Objects.requireNonNull(sessionTag);
        androidx.media3.exoplayer.f_2 managedSession =
                (androidx.media3.exoplayer.f_2) ((androidx.media3.exoplayer.g_2) this.third).p.get(sessionTag);
        if (managedSession != null) {
            // The decrement happens while holding the entry's own lock.
            synchronized (managedSession) {
                managedSession.d--;
            }
        }
    }

    public void createCaptionTracks(ButtonClickListener2 output, FontItemAdapter holder) {
        // One output is created per slot of the array, which the list constructor sizes to the
        // format list.
        for (int i = 0; i < ((LessonPathUtils[]) second).length; i++) {
            String formatId;
            holder.advance();
            holder.checkStarted();
            LessonPathUtils lessonPathUtils =
                    output.track(holder.trackId, 3);

            TrackFormat format =
                    (TrackFormat)
                            ((List<TrackFormat>)
                            first).get(i);

            String captionMimeType = format.sampleMimeType;

            // Only CEA-608 and CEA-708 MIME types are accepted; any other type fails this check.
            com.google.common.base.h.i("application/cea-608".equals(captionMimeType) ||
                            "application/cea-708".equals(captionMimeType),
                    "Invalid closed caption MIME type provided: %s", captionMimeType);
            String str = format.id;
            // A format without an id falls back to the holder's current format id.
            if (str != null) {
                formatId = str;
            } else {
                holder.checkStarted();
                formatId = holder.formatId;
            }

            AmountDisplay formatBuilder = new AmountDisplay();
            formatBuilder.id = formatId;
            // The container type is always MPEG-TS, whatever the source format.
            formatBuilder.containerMimeType = MimeTypes.normalize("video/mp2t");
            formatBuilder.sampleMimeType = MimeTypes.normalize(captionMimeType);
            formatBuilder.selectionFlags = format.selectionFlags;
            formatBuilder.roleFlags = format.roleFlags;
            formatBuilder.accessibilityChannel = format.accessibilityChannel;
            formatBuilder.initializationData = format.initializationData;

            com.mbridge.msdk.advanced.signal.c_2.A(formatBuilder, lessonPathUtils);
            ((LessonPathUtils[]) second)[i] = lessonPathUtils;
        }
    }

    public void popToRoot(int tabId) {

        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;

        // A stack of exactly 2 needs one pop; a stack of 1 or less is left as it is.
        if (tabStacks.get(tabId).size() == 2) {
            popTop(tabId);
        } else if (tabStacks.get(tabId).size() > 2) {
            boolean b2 = true;
            // The first pass skips the transaction because that entry is the visible fragment,
            // which showFragment handles afterwards. Every lower entry gets its own committed
            // transaction before it is popped.
            while (tabStacks.get(tabId).size() > 1) {
                if (!b2) {
                    androidx.fragment.app.c1_2 fragmentManager = (androidx.fragment.app.c1_2) this.second;
                    fragmentManager.getClass();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.l(tabStacks.get(tabId).peek());
                    transaction.h();
                }
                b2 = false;
                tabStacks.get(tabId).pop();
            }

            // Direction 2 plays the backward slide animations.
            showFragment(tabStacks.get(tabId).peek(), true, 2);
        }
    }

    public void pushOrShow(Fragment fragment, int tabId) {

        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;

        // The passed fragment is pushed only when the tab's stack is empty; otherwise it is
        // ignored and the current top is shown again.
        if (tabStacks.get(tabId).isEmpty()) {
            tabStacks.get(tabId).push(fragment);
            showFragment(fragment, false, 0);
        } else {
            Fragment topFragment = tabStacks.get(tabId).peek();
            showFragment(topFragment, false, 0);
        }
    }

    public void pushFragment(Fragment fragment, int tabId) {
        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;
        tabStacks.get(tabId).push(fragment);
        showFragment(fragment, false, 1);
    }

    public void popTop(int tabId) {
        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;
        // The stack must hold at least 2 entries, or peek throws on the emptied stack.
        tabStacks.get(tabId).pop();
        Fragment topFragment = tabStacks.get(tabId).peek();
        showFragment(topFragment, true, 2);
    }

    /**
     * Returns false when only the root remains, so the root is never popped.
     */
    public boolean tryPop(int tabId) {
        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;
        if (tabStacks.get(tabId).size() > 1) {
            popTop(tabId);
            return true;
        }
        return false;
    }

    /**
     * Only the stacks are emptied; the tab keys remain and no fragment transaction runs.
     */
    public void clearAll() {
        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;
        for (int tabId : tabStacks.keySet()) {
            tabStacks.get(tabId).clear();
        }
    }

    /**
     * Returns the first visible fragment the manager lists, or null if none is visible.
     */
    public Fragment getVisibleFragment() {
        androidx.fragment.app.c1_2 fragmentManager = (androidx.fragment.app.c1_2) this.second;
        List<Fragment> fragments = fragmentManager.c.f();

        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) return fragment;
            }
        }
        return null;
    }

    public void showFragment(Fragment fragment, boolean b2, int direction) {

        Fragment fragmentVisible = getVisibleFragment();

        androidx.fragment.app.c1_2 fragmentManager = (androidx.fragment.app.c1_2) this.second;

        // Fragments are tagged by simple class name, so two instances of one class share a tag. If
        // one is already attached, that instance is shown instead of the argument.
        Fragment fragByTag =
                fragmentManager.D(
                        fragment.getClass().getSimpleName());

        androidx.fragment.app.a_2 fragmentTransaction =
                new androidx.fragment.app.a_2(fragmentManager);

        // Direction 0 sets no animation, 1 sets forward slides and 2 sets backward slides.
        if (direction == 1) {
            fragmentTransaction.e(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (direction == 2) {
            fragmentTransaction.e(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        // A new fragment is added into the container held in the third slot, under its class-name
        // tag.
        if (fragByTag == null) {
            if (fragmentVisible != null) fragmentTransaction.l(fragmentVisible);
            fragmentTransaction.c(((ViewGroup) this.third).getId(), fragment, fragment.getClass().getSimpleName(), 1);
            fragmentTransaction.h();
        } else {
            if (fragmentVisible != null) {
                // The flag picks which of two operations is applied to the currently visible
                // fragment.
                if (b2) {
                    fragmentTransaction.l(fragmentVisible);
                } else {
                    fragmentTransaction.k(fragmentVisible);
                }
            }
            fragmentTransaction.n(fragByTag);
            fragmentTransaction.h();
        }
    }

    public TaggedHolder(ItemHolder fragment) {
        kind = 12;
        this.first = (HashMap<Integer, Stack<Fragment>>) fragment.primary;
        this.second = (androidx.fragment.app.c1_2) fragment.secondary;
        this.third = (ViewGroup) fragment.tertiary;
    }

    public TaggedHolder(MoodSupplicationDatabase database) {
        kind = 0;
        this.first = database;
        second = new ColumnInfoFactory(8);
        third = new EntityUpdateAdapter(7);
    }

    public TaggedHolder(List audioChannelCount) {
        kind = 15;
        this.first = audioChannelCount;
        second = new LessonPathUtils[audioChannelCount.size()];
        third = new m_2(new ChapterState(this, 1));
    }

    public TaggedHolder(Context databaseProvider, LocationManager testDatabaseProviders) {
        kind = 11;
        third = new SunState();
        this.first = databaseProvider;
        this.second = testDatabaseProviders;
    }

    public TaggedHolder(androidx.media3.exoplayer.g_2 player, SessionTag sessionTag) {
        kind = 1;
        this.third = player;
        first = new HashMap<>();
        this.second = sessionTag;
    }

    public void scheduleJob(TransportTarget transportContext, int attemptNumber, boolean force) {
        Context context = (Context) first;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);


        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");

        // The job id is a checksum over package name, backend name, priority and extras.
        Adler32 checksum = new Adler32();
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        checksum.update(transportContext.backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        checksum.update(buffer.putInt(PriorityCodes.toValue(transportContext.priority)).array());
        if (transportContext.extras != null) {
            checksum.update(transportContext.extras);
        }
        // Adler32 yields an unsigned 32-bit value in a long, so the cast keeps all 32 bits but may
        // give a negative job id. The same package, backend, priority and extras always map to the
        // same id.
        int jobId = (int) checksum.getValue();

        // Without force, a pending job with this id and an attempt number at least as high makes
        // the call return. For example, pending 3 and requested 2 returns, while requested 4
        // breaks out and reschedules under the same id.
        if (!force) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                int currentAttemptNumber = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    if (currentAttemptNumber >= attemptNumber) {
                        String str = "Upload for context %s is already scheduled. Returning...";
                        ContextDrawableUtils.logDebug("JobInfoScheduler", str, transportContext);
                        return;
                    } else {
                        break;
                    }
                }
            }
        }

        Cursor cursor = ((SqlEventRepository) second).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[] {
                                transportContext.backendName,
                                String.valueOf(PriorityCodes.toValue(transportContext.priority))
                        });
        long nextCallTime;
        try {
            // No row for this backend and priority means a next call time of 0.
            if (cursor.moveToNext()) {
                nextCallTime = cursor.getLong(0);
            } else {
                nextCallTime = 0L;
            }
        } finally {
            // The cursor is closed even if reading the column throws.
            cursor.close();
        }

        ComponentName component = componentName;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, component);
        builder.setMinimumLatency(
                ((UploadSchedule) third).getDelay(
                        transportContext.priority,
                        nextCallTime,
                        attemptNumber));

        Set<SchedulerConfig$Flag> flags =
                ((UploadRule) ((UploadSchedule) third).entries.get(transportContext.priority)).flags;

        SchedulerConfig$Flag CONFIG_FLAG =
                SchedulerConfig$Flag.NETWORK_UNMETERED;

        // The unmetered flag requests network type 2 (unmetered); every other case requests type 1
        // (any network).
        if (flags.contains(CONFIG_FLAG)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }

        if (flags.contains(SchedulerConfig$Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }

        if (flags.contains(SchedulerConfig$Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("attemptNumber", attemptNumber);
        String str = "backendName";
        bundle.putString(str, transportContext.backendName);

        str = "priority";
        bundle.putInt(str, PriorityCodes.toValue(transportContext.priority));

        // PersistableBundle holds no byte arrays, so extras are stored as a Base64 string. They
        // are omitted when null, just as in the checksum.
        if (transportContext.extras != null) {
            str = "extras";
            bundle.putString(str, Base64.encodeToString(transportContext.extras, 0));
        }
        builder.setExtras(bundle);

        JobInfo jobInfo = builder.build();

        // The delay is computed again from the same inputs as the one passed to the builder, for
        // logging only.
        Object[] args =
                new Object[] {
                        transportContext,
                        jobId,
                        ((UploadSchedule) third)
                                .getDelay(transportContext.priority,
                                        nextCallTime,
                                        attemptNumber),
                        nextCallTime,
                        attemptNumber,
                };
        String tag = ContextDrawableUtils.getTag("JobInfoScheduler");
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(
                    tag,
                    String.format(
                            "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                            args));
        }

        // Scheduling with an id that is already pending replaces that job, which is what keeps one
        // job per context.
        jobScheduler.schedule(jobInfo);
    }

    /**
     * Kind 13 allocates the 2, 4 and 8 byte scratch buffers that the write and read helpers reuse.
     * Kind 17 leaves every slot null, and any other kind holds a Stack in the first slot.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.first = new Stack();
                return;
            case 13:
                this.first = new byte[2];
                this.second = new byte[4];
                this.third = new byte[8];
                return;
            case 17:
                return;
        }
    }


    /**
     * Only the low 16 bits are written, low byte first. For example, 0x1234 is written as {0x34,
     * 0x12}.
     */
    public void writeShort(ByteArrayOutputStream stream, int st) throws IOException {
        byte[] buffer = (byte[]) this.first;

        buffer[1] = (byte) (st >>> 8);
        buffer[0] = (byte) (st & 255);

        stream.write(buffer);
    }

    public void writeInt(OutputStream stream, int value) throws IOException {
        byte[] buffer = (byte[]) this.second;
        writeIntLE(value, buffer);
        stream.write(buffer);
    }

    public void writeLong(OutputStream stream, long value) throws IOException {
        byte[] buffer = (byte[]) this.third;
        writeLongLE(value, buffer);
        stream.write(buffer);
    }

    /**
     * This shares the 8-byte buffer with writeLong, so each call overwrites the last value read or
     * written.
     */
    public long readLongLE(int offset, byte[] bArr) {

        byte[] buffer = (byte[]) this.third;

        // When fewer than 8 bytes remain, the buffer is zeroed so the missing high bytes read as
        // 0. For example, the tail {0x01, 0x02, 0x03} reads as 0x030201.
        if (bArr.length - offset < 8) Arrays.fill(buffer, (byte) 0);

        // An offset past the end of the array gives a negative length, and arraycopy throws.
        System.arraycopy(bArr, offset, buffer, 0, Math.min(bArr.length - offset, 8));

        return
        ((((((
         (((long)  (0xff & buffer[7]) << 8
         | (0xff & buffer[6])) << 8
         | (0xff & buffer[5])) << 8
         | (0xff & buffer[4])) << 8
         | (0xff & buffer[3])) << 8
         | (0xff & buffer[2])) << 8
         | (0xff & buffer[1])) << 8)
         | (0xff & buffer[0]));
    }

    /**
     * Reads 2 bytes low first, so {0x34, 0x12} gives 0x1234. offset + 1 must be inside the array.
     */
    public static int readShortLE(int offset, byte[] bArr) {
        return (bArr[offset] & 255) | ((bArr[offset + 1] & 255) << 8);
    }

    /**
     * Reads 4 bytes low first, so {0x78, 0x56, 0x34, 0x12} gives 0x12345678. offset + 3 must be
     * inside the array.
     */
    public static int readIntLE(int offset, byte[] bArr) {
        return ((bArr[offset + 2] & 255) | ((bArr[offset + 3] & 255) << 8)) << 16
         | ((bArr[offset] & 255) | ((bArr[offset + 1] & 255) << 8));
    }

    /**
     * The array needs at least 4 bytes; index 0 gets the lowest byte.
     */
    public static void writeIntLE(int i, byte[] bArr) {
        bArr[3] = (byte) (i >>> 24);
        bArr[2] = (byte) (i >>> 16);
        bArr[1] = (byte) (i >>> 8);
        bArr[0] = (byte) (i & 255);
    }

    /**
     * The array needs at least 8 bytes. For example, 0x0102030405060708 is stored as {0x08, 0x07,
     * ..., 0x01}.
     */
    public static void writeLongLE(long j, byte[] bArr) {
        bArr[7] = (byte) ((int) (j >>> 56));
        bArr[6] = (byte) ((int) (j >>> 48));
        bArr[5] = (byte) ((int) (j >>> 40));
        bArr[4] = (byte) ((int) (j >>> 32));
        bArr[3] = (byte) ((int) (j >>> 24));
        bArr[2] = (byte) ((int) (j >>> 16));
        bArr[1] = (byte) ((int) (j >>> 8));
        bArr[0] = (byte) ((int) (j & 255));
    }


}
