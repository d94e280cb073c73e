/*
 * Keeps the views of one settings page as final references that the constructor sets once and
 * nothing reassigns. The class does no lookup or logic of its own. Fields and constructor
 * parameters share one order, and each parameter goes into the field of the same name.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The views of the Quran recitation settings page (fragment_recitation_setting), in the order
 * RecitationSettingFragment finds them.
 */
public final class Home2Holder {
    /**
     * root is typed as a LinearLayout, so changing the layout's root element means changing this
     * field and its constructor parameter together.
     */
    public final LinearLayout root;
    public final ImageView back;
    public final ImageView close;
    public final ImageView imgDown;
    public final ImageView imgUp;
    /**
     * Most layout rows are RelativeLayout, but layoutFollow and layoutReciter are LinearLayout.
     * Code that treats all rows alike must go through a common supertype such as ViewGroup.
     */
    public final RelativeLayout layoutButtons;
    public final LinearLayout layoutFollow;
    public final RelativeLayout layoutJuz;
    public final RelativeLayout layoutPage;
    public final LinearLayout layoutReciter;
    public final RelativeLayout layoutSpeed;
    public final RelativeLayout layoutStop;
    public final RelativeLayout layoutSurah;
    public final RelativeLayout layoutVerse;
    /**
     * sbVolume is the only seek bar here. Its range, value and listener are left to the caller.
     */
    public final AppCompatSeekBar sbVolume;
    /**
     * separator1 is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    public final View separator1;
    /**
     * Both switches are SwitchCompat, so their checked state is read and set through the
     * CompoundButton methods.
     */
    public final SwitchCompat switchScreen;
    public final SwitchCompat switchScroll;
    public final TextView tvAudio;
    /**
     * Several labels come in pairs, such as tvEndJuz and tvEndJuz1. Each of a pair is a separate
     * TextView, and nothing here keeps their text in step, so code that changes one must change
     * the other itself if they should agree.
     */
    public final TextView tvEndJuz;
    public final TextView tvEndJuz1;
    public final TextView tvEndPage;
    public final TextView tvEndPage1;
    public final TextView tvEndSurah;
    public final TextView tvEndSurah1;
    public final TextView tvEndVerse;
    public final TextView tvEndVerse1;
    public final TextView tvFollowReciter;
    public final TextView tvFollowReciter1;
    public final TextView tvForwardRewind;
    public final TextView tvForwardRewind1;
    public final TextView tvMainReciter;
    public final TextView tvMainReciter1;
    public final TextView tvRepetition;
    public final TextView tvReset;
    public final TextView tvScreenOn;
    public final TextView tvSpeedAudio;
    public final TextView tvSpeedAudio1;
    public final TextView tvStopAfter;
    public final TextView tvStopAfter1;
    public final TextView tvVolume;

    /**
     * Takes forty-one views by position, and long runs of them are all TextView. Swapping two
     * neighbours therefore compiles and binds a label to the wrong field. No argument is checked
     * for null.
     */
    public Home2Holder(LinearLayout root, ImageView back, ImageView close, ImageView imgDown,
            ImageView imgUp, RelativeLayout layoutButtons, LinearLayout layoutFollow,
            RelativeLayout layoutJuz, RelativeLayout layoutPage, LinearLayout layoutReciter,
            RelativeLayout layoutSpeed, RelativeLayout layoutStop, RelativeLayout layoutSurah,
            RelativeLayout layoutVerse, AppCompatSeekBar sbVolume, View separator1,
            SwitchCompat switchScreen, SwitchCompat switchScroll, TextView tvAudio, TextView tvEndJuz,
            TextView tvEndJuz1, TextView tvEndPage, TextView tvEndPage1, TextView tvEndSurah,
            TextView tvEndSurah1, TextView tvEndVerse, TextView tvEndVerse1, TextView tvFollowReciter,
            TextView tvFollowReciter1, TextView tvForwardRewind, TextView tvForwardRewind1,
            TextView tvMainReciter, TextView tvMainReciter1, TextView tvRepetition, TextView tvReset,
            TextView tvScreenOn, TextView tvSpeedAudio, TextView tvSpeedAudio1, TextView tvStopAfter,
            TextView tvStopAfter1, TextView tvVolume) {
        // Each line copies a reference, not a view. The holder and the inflated tree share the
        // same objects, so anything set through a field shows on screen at once.
        this.root = root;
        this.back = back;
        this.close = close;
        this.imgDown = imgDown;
        this.imgUp = imgUp;
        this.layoutButtons = layoutButtons;
        this.layoutFollow = layoutFollow;
        this.layoutJuz = layoutJuz;
        this.layoutPage = layoutPage;
        this.layoutReciter = layoutReciter;
        this.layoutSpeed = layoutSpeed;
        this.layoutStop = layoutStop;
        this.layoutSurah = layoutSurah;
        this.layoutVerse = layoutVerse;
        this.sbVolume = sbVolume;
        this.separator1 = separator1;
        this.switchScreen = switchScreen;
        this.switchScroll = switchScroll;
        this.tvAudio = tvAudio;
        this.tvEndJuz = tvEndJuz;
        this.tvEndJuz1 = tvEndJuz1;
        this.tvEndPage = tvEndPage;
        this.tvEndPage1 = tvEndPage1;
        this.tvEndSurah = tvEndSurah;
        this.tvEndSurah1 = tvEndSurah1;
        this.tvEndVerse = tvEndVerse;
        this.tvEndVerse1 = tvEndVerse1;
        this.tvFollowReciter = tvFollowReciter;
        this.tvFollowReciter1 = tvFollowReciter1;
        this.tvForwardRewind = tvForwardRewind;
        this.tvForwardRewind1 = tvForwardRewind1;
        this.tvMainReciter = tvMainReciter;
        this.tvMainReciter1 = tvMainReciter1;
        this.tvRepetition = tvRepetition;
        this.tvReset = tvReset;
        this.tvScreenOn = tvScreenOn;
        this.tvSpeedAudio = tvSpeedAudio;
        this.tvSpeedAudio1 = tvSpeedAudio1;
        this.tvStopAfter = tvStopAfter;
        this.tvStopAfter1 = tvStopAfter1;
        this.tvVolume = tvVolume;
    }
}
