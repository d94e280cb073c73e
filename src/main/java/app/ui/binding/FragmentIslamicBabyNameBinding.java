/*
 * Holds the views of three layouts in one object, filled by whichever of three entry points builds
 * it. The first constructor takes a dua row's views and stores several of them a second time under
 * the action names the row's click handlers use. The second takes the practice screen's views, and
 * bind looks up the baby name page's views inside an already built view. Every path leaves the
 * fields of the other layouts null, so code reading this object must know which path made it. bind
 * reuses the first constructor, then reassigns the few non-final fields it shares with the other
 * layouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.selsavel.android.muslimandquranpro.R;

/**
 * Views of three layouts under one name: a dua row of the Welverex dua list (the first
 * constructor), the single letters practice screen of the Tajweed lessons (the second) and the
 * baby name page (bind). Each fills its own layout's fields; the other layouts' stay null.
 */
public final class FragmentIslamicBabyNameBinding {
    // ---- the dua row ----
    public final View rootLayout;
    /**
     * Not final, unlike the row's other views, because bind replaces it after construction with
     * the name page's bookmark view. On a dua row it holds a RelativeLayout; on the name page it
     * holds whatever view carries R.id.bookmark.
     */
    public View bookmark;
    /**
     * Also reassigned by bind, where it becomes the same object as bookmark cast to ImageView.
     */
    public ImageView bookmarkIcon;
    public final ImageView cancel;
    public final LinearLayout content;
    public final RelativeLayout copy;
    public final CircularProgressBar downloadProgress;
    public final RelativeLayout note;
    public final ImageView noteIcon;
    public final RelativeLayout pause;
    public final LottieAnimationView pgTranslation;
    public final RelativeLayout playStop;
    public final View separator;
    public final RelativeLayout share;
    public final Space space;
    public final RelativeLayout translate;
    public final ImageView translateIcon;
    public final RoundedBgTextView tvArabicTxt;
    public final RoundedBgTextView tvEngTxt;
    public final TextView tvNumber;
    public final TextView tvRef;
    public final RoundedBgTextView tvTransliteration;
    // The translation's text is also reached as translationTextView.
    public final RoundedBgTextView translationTextView;
    // The row's views under the names of its click handlers: the text opens the action sheet,
    // then stop, translation, copy, bookmark, note, close and share.
    public final View itemLayout;
    /**
     * Each alias here is copied from a constructor argument once, so it does not follow a later
     * reassignment of bookmark; after bind it stays null.
     */
    public final View firstActionLayout;
    public final View secondActionLayout;
    public final View thirdActionLayout;
    public final View fourthActionLayout;
    public final View fifthActionLayout;
    public final View actionButton;
    public final View sixthActionLayout;

    // ---- the practice screen ----
    public final View actionBack;
    public final LinearLayout arrow;
    public final LinearLayout arrow1;
    public final ConstraintLayout backLesson;
    public final TextView intro;
    public final ImageView ivArrow;
    public final ImageView ivArrow1;
    public final LinearLayout layoutToolbar;
    public final ImageView nextImage;
    public final ConstraintLayout nextLesson;
    /**
     * pgLoading and play are not final so that bind can fill them for the name page; the practice
     * screen constructor sets them directly.
     */
    public ProgressBar pgLoading;
    public ImageView play;
    public final RelativeLayout player;
    public final RecyclerView rvData;
    public final AppCompatSeekBar seekBar;
    public final TextView title;
    public final TextView tvBack;
    public final TextView tvDuration;
    public final TextView tvNext;
    public final TextView tvNextDesc;
    public final TextView tvNextTitle;
    public final TextView tvPlayerTitle;

    /**
     * Fills the dua row's fields from arguments given in field order and sets the practice
     * screen's fields to null. With 22 parameters against the second constructor's 23, a call is
     * matched by argument count as well as root type, so bind can pass bare nulls without
     * ambiguity.
     */
    public FragmentIslamicBabyNameBinding(LinearLayout rootLayout, RelativeLayout bookmark, ImageView bookmarkIcon,
            ImageView cancel, LinearLayout content, RelativeLayout copy, CircularProgressBar downloadProgress,
            RelativeLayout note, ImageView noteIcon, RelativeLayout pause, LottieAnimationView pgTranslation,
            RelativeLayout playStop, View separator, RelativeLayout share, Space space, RelativeLayout translate,
            ImageView translateIcon, RoundedBgTextView tvArabicTxt, RoundedBgTextView tvEngTxt, TextView tvNumber,
            TextView tvRef, RoundedBgTextView tvTransliteration) {
        this.rootLayout = rootLayout;
        this.bookmark = bookmark;
        this.bookmarkIcon = bookmarkIcon;
        this.cancel = cancel;
        this.content = content;
        this.copy = copy;
        this.downloadProgress = downloadProgress;
        this.note = note;
        this.noteIcon = noteIcon;
        this.pause = pause;
        this.pgTranslation = pgTranslation;
        this.playStop = playStop;
        this.separator = separator;
        this.share = share;
        this.space = space;
        this.translate = translate;
        this.translateIcon = translateIcon;
        this.tvArabicTxt = tvArabicTxt;
        this.tvEngTxt = tvEngTxt;
        this.tvNumber = tvNumber;
        this.tvRef = tvRef;
        this.tvTransliteration = tvTransliteration;
        // The aliases share objects with the fields above: translationTextView is tvEngTxt,
        // itemLayout is content, and the six action layouts plus actionButton are pause,
        // translate, copy, bookmark, note, cancel and share in that order. A listener set through
        // either name therefore lands on the same view.
        this.translationTextView = tvEngTxt;
        this.itemLayout = content;
        this.firstActionLayout = pause;
        this.secondActionLayout = translate;
        this.thirdActionLayout = copy;
        this.fourthActionLayout = bookmark;
        this.fifthActionLayout = note;
        this.actionButton = cancel;
        this.sixthActionLayout = share;
        // Every practice screen field is nulled here because each final field must be assigned
        // exactly once in every constructor.
        this.actionBack = null;
        this.arrow = null;
        this.arrow1 = null;
        this.backLesson = null;
        this.intro = null;
        this.ivArrow = null;
        this.ivArrow1 = null;
        this.layoutToolbar = null;
        this.nextImage = null;
        this.nextLesson = null;
        this.pgLoading = null;
        this.play = null;
        this.player = null;
        this.rvData = null;
        this.seekBar = null;
        this.title = null;
        this.tvBack = null;
        this.tvDuration = null;
        this.tvNext = null;
        this.tvNextDesc = null;
        this.tvNextTitle = null;
        this.tvPlayerTitle = null;
    }

    /**
     * Fills the practice screen's fields with rootLayout as its ConstraintLayout; the dua row's
     * fields and aliases, including the non-final bookmark and bookmarkIcon, are all null.
     */
    public FragmentIslamicBabyNameBinding(ConstraintLayout rootLayout, View actionBack, LinearLayout arrow,
            LinearLayout arrow1, ConstraintLayout backLesson, TextView intro, ImageView ivArrow, ImageView ivArrow1,
            LinearLayout layoutToolbar, ImageView nextImage, ConstraintLayout nextLesson, ProgressBar pgLoading,
            ImageView play, RelativeLayout player, RecyclerView rvData, AppCompatSeekBar seekBar, TextView title,
            TextView tvBack, TextView tvDuration, TextView tvNext, TextView tvNextDesc, TextView tvNextTitle,
            TextView tvPlayerTitle) {
        this.rootLayout = rootLayout;
        this.actionBack = actionBack;
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.backLesson = backLesson;
        this.intro = intro;
        this.ivArrow = ivArrow;
        this.ivArrow1 = ivArrow1;
        this.layoutToolbar = layoutToolbar;
        this.nextImage = nextImage;
        this.nextLesson = nextLesson;
        this.pgLoading = pgLoading;
        this.play = play;
        this.player = player;
        this.rvData = rvData;
        this.seekBar = seekBar;
        this.title = title;
        this.tvBack = tvBack;
        this.tvDuration = tvDuration;
        this.tvNext = tvNext;
        this.tvNextDesc = tvNextDesc;
        this.tvNextTitle = tvNextTitle;
        this.tvPlayerTitle = tvPlayerTitle;
        this.bookmark = null;
        this.bookmarkIcon = null;
        this.cancel = null;
        this.content = null;
        this.copy = null;
        this.downloadProgress = null;
        this.note = null;
        this.noteIcon = null;
        this.pause = null;
        this.pgTranslation = null;
        this.playStop = null;
        this.separator = null;
        this.share = null;
        this.space = null;
        this.translate = null;
        this.translateIcon = null;
        this.tvArabicTxt = null;
        this.tvEngTxt = null;
        this.tvNumber = null;
        this.tvRef = null;
        this.tvTransliteration = null;
        this.translationTextView = null;
        this.itemLayout = null;
        this.firstActionLayout = null;
        this.secondActionLayout = null;
        this.thirdActionLayout = null;
        this.fourthActionLayout = null;
        this.fifthActionLayout = null;
        this.actionButton = null;
        this.sixthActionLayout = null;
    }

    // ---- the baby name page (fragment_islamic_baby_name): bookmark, bookmarkIcon and play above
    // hold its bookmark and play images ----
    public TextView tvName, tvGender, tvNameInitial, tvOrigin, tvMeaning, tvDetails;
    /**
     * The name page fields, tvName through tvName10, are set only by bind and stay null when
     * either constructor is called directly.
     */
    public ImageView imgGender, close, back;
    public ProgressBar loadingIndicator;
    /**
     * tvName1 to tvName10 are looked up one by one; an id absent from the view leaves its field
     * null rather than failing.
     */
    public TextView tvName1, tvName2, tvName3, tvName4, tvName5, tvName6, tvName7, tvName8, tvName9, tvName10;

    /** Binds the baby name page; its root is the LinearLayout the other fields sit in. */
    public static FragmentIslamicBabyNameBinding bind(View view) {
        // The cast requires the page's root to be a LinearLayout, otherwise a ClassCastException
        // is thrown before any lookup. The 21 nulls leave every dua row field null, including the
        // action aliases, which therefore stay null on the name page.
        FragmentIslamicBabyNameBinding b = new FragmentIslamicBabyNameBinding((LinearLayout) view, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        b.tvName = view.findViewById(R.id.tv_name);
        b.imgGender = view.findViewById(R.id.img_gender);
        b.tvGender = view.findViewById(R.id.tv_gender);
        b.tvNameInitial = view.findViewById(R.id.tv_name_initial);
        b.tvOrigin = view.findViewById(R.id.tv_origin);
        // findViewById searches the given view and its descendants and returns null for an id it
        // cannot find, so each field set below is null when its view is absent.
        b.bookmark = view.findViewById(R.id.bookmark);
        // Casting a null bookmark yields null, but a bookmark that is not an ImageView throws
        // ClassCastException here.
        b.bookmarkIcon = (ImageView) b.bookmark;
        b.play = view.findViewById(R.id.play);
        b.loadingIndicator = view.findViewById(R.id.loading_indicator);
        // After this line pgLoading and loadingIndicator are one ProgressBar, so hiding either
        // hides the same spinner.
        b.pgLoading = b.loadingIndicator;   // the name page's spinner, which its playback hides
        b.tvMeaning = view.findViewById(R.id.tv_meaning);
        b.tvDetails = view.findViewById(R.id.tv_details);
        b.close = view.findViewById(R.id.close);
        b.back = view.findViewById(R.id.back);
        b.tvName1 = view.findViewById(R.id.tv_name1);
        b.tvName2 = view.findViewById(R.id.tv_name2);
        b.tvName3 = view.findViewById(R.id.tv_name3);
        b.tvName4 = view.findViewById(R.id.tv_name4);
        b.tvName5 = view.findViewById(R.id.tv_name5);
        b.tvName6 = view.findViewById(R.id.tv_name6);
        b.tvName7 = view.findViewById(R.id.tv_name7);
        b.tvName8 = view.findViewById(R.id.tv_name8);
        b.tvName9 = view.findViewById(R.id.tv_name9);
        b.tvName10 = view.findViewById(R.id.tv_name10);
        // The binding is returned even when lookups found nothing, so callers must check the
        // fields they use for null.
        return b;
    }
}
