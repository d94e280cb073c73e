/*
 * Holds the views of a reader-style screen for two layouts, in numbered final fields whose
 * concrete class depends on which constructor ran. The first constructor takes mostly
 * AppCompatImageView buttons plus a NestedScrollView and a WebView. The second takes
 * RelativeLayout and LinearLayout blocks and a long run of TextViews. Only the second also copies
 * its views into the named, non-final alias fields, so those stay null after the first. Code that
 * casts a numbered field must match the constructor that built the holder.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View holder shared by two layouts; each constructor fills every field.
 */
public final class ReaderBinding {

    /**
     * An ImageButton from the first constructor and a plain View from the second.
     */
    public final View leadingView;

    /**
     * These two RelativeLayouts come from either constructor, and the second also exposes them as
     * contentLayout and headerLayout.
     */
    public final RelativeLayout firstRelativeLayout;

    public final RelativeLayout secondRelativeLayout;

    /**
     * A TextView in both constructors; the second also mirrors it as noteButton.
     */
    public final TextView firstTextView;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    /**
     * firstLinearLayout and secondLinearLayout are LinearLayouts in both constructors; the second
     * mirrors them as bodyLayout and footerLayout.
     */
    public final LinearLayout firstLinearLayout;

    public final View fourthView;

    public final LinearLayout secondLinearLayout;

    public final View fifthView;

    public final View sixthView;

    public final View seventhView;

    public final View eighthView;

    public final View ninthView;

    /**
     * tenthView and eleventhView are AppCompatImageViews from the first constructor but
     * LinearLayouts from the second.
     */
    public final View tenthView;

    public final View eleventhView;

    /**
     * Holds an AppCompatImageView or, from the second constructor, the AppBarLayout that is also
     * published as appBar.
     */
    public final View twelfthView;

    public final TextView secondTextView;

    public final Toolbar toolbar;

    public final ImageView imageView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public final View thirteenthView;

    public final View fourteenthView;

    public final View fifteenthView;

    public final View sixteenthView;

    public final View seventeenthView;

    public final View eighteenthView;

    public final View nineteenthView;

    public final View twentiethView;

    public final View twentyFirstView;

    public final View twentySecondView;

    public final View twentyThirdView;

    public final View twentyFourthView;

    public final View twentyFifthView;

    /**
     * Gets an AppCompatButton from the first constructor, which fits this TextView type because
     * that button class extends TextView. The second constructor passes a plain TextView and
     * mirrors it as actionText.
     */
    public final TextView fifthTextView;

    public final View twentySixthView;

    /**
     * twentySeventhView and twentyEighthView are ConstraintLayouts from the first constructor but
     * TextViews from the second.
     */
    public final View twentySeventhView;

    public final View twentyEighthView;

    /**
     * The NestedScrollView from the first constructor and a TextView from the second, which also
     * stores it in scrollView.
     */
    public final View twentyNinthView;

    /**
     * A WebView from the first constructor and a TextView from the second; the second also stores
     * it in the webView alias.
     */
    public final View thirtiethView;

    /**
     * The salah guide screen's names for the second constructor's views (null from the first):
     * the back and settings buttons, the header's titles, image and app bar, the prayer cards and
     * their title and rakaat texts.
     */
    public View contentLayout, headerLayout, noteButton, subtitleText, titleText, logoImage, appBar;
    /**
     * Unlike the numbered fields, these aliases are not final. Reassigning one later changes only
     * the alias and leaves the numbered field it was copied from untouched.
     */
    public View repeatButton, prevButton, playButton, nightButton, shuffleButton, fontButton, searchButton,
            volumeButton, bodyLayout, footerLayout, nextButton, bookmarkButton, copyButton;
    /**
     * Each alias is typed View whatever the parameter was, so using one as a button or layout
     * needs a cast that matches the second constructor's list. For example, speedButton holds
     * fifteenthView, which is a TextView there.
     */
    public View brightnessButton, playbackButton, rootLayout, settingsButton, langButton, speedButton, dividerView,
            syncButton, scrollView, reloadButton, zoomInButton, helpButton, iconView, webView, exportButton,
            zoomOutButton, historyButton;
    /**
     * These three aliases keep the TextView type of thirdTextView, fourthTextView and
     * fifthTextView, so they need no cast, but they are null after the first constructor.
     */
    public TextView dateText, timeText, actionText;

    /**
     * Parameter order does not follow field order. fifthTextView arrives sixth, imageView and
     * twentySixthView sit between ninthView and tenthView, and the layouts come mid-list. More
     * than twenty parameters are AppCompatImageView, so a swapped argument still compiles and
     * silently lands a view in the wrong field.
     */
    public ReaderBinding(LinearLayout root, ImageButton leadingView, AppCompatImageView firstView,
            AppCompatImageView secondView, AppCompatImageView thirdView, AppCompatButton fifthTextView,
            AppCompatImageView fourthView, AppCompatImageView fifthView, AppCompatImageView sixthView,
            AppCompatImageView seventhView, AppCompatImageView eighthView, AppCompatImageView ninthView,
            ImageView imageView, ImageView twentySixthView, AppCompatImageView tenthView,
            AppCompatImageView eleventhView, AppCompatImageView twelfthView, AppCompatImageView thirteenthView,
            LinearLayout firstLinearLayout, RelativeLayout firstRelativeLayout, ConstraintLayout twentySeventhView,
            RelativeLayout secondRelativeLayout, ConstraintLayout twentyEighthView,
            AppCompatImageView fourteenthView, AppCompatImageView fifteenthView, AppCompatImageView sixteenthView,
            AppCompatImageView seventeenthView, LinearLayout secondLinearLayout, AppCompatImageView eighteenthView,
            AppCompatImageView nineteenthView, AppCompatImageView twentiethView, NestedScrollView twentyNinthView,
            AppCompatImageView twentyFirstView, AppCompatImageView twentySecondView,
            AppCompatImageView twentyThirdView, AppCompatImageView twentyFourthView,
            AppCompatImageView twentyFifthView, Toolbar toolbar, TextView firstTextView, TextView secondTextView,
            TextView thirdTextView, TextView fourthTextView, WebView thirtiethView) {
        this.leadingView = leadingView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fifthTextView = fifthTextView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.imageView = imageView;
        this.twentySixthView = twentySixthView;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.thirteenthView = thirteenthView;
        this.firstLinearLayout = firstLinearLayout;
        this.firstRelativeLayout = firstRelativeLayout;
        this.twentySeventhView = twentySeventhView;
        this.secondRelativeLayout = secondRelativeLayout;
        this.twentyEighthView = twentyEighthView;
        this.fourteenthView = fourteenthView;
        this.fifteenthView = fifteenthView;
        this.sixteenthView = sixteenthView;
        this.seventeenthView = seventeenthView;
        this.secondLinearLayout = secondLinearLayout;
        this.eighteenthView = eighteenthView;
        this.nineteenthView = nineteenthView;
        this.twentiethView = twentiethView;
        this.twentyNinthView = twentyNinthView;
        this.twentyFirstView = twentyFirstView;
        this.twentySecondView = twentySecondView;
        this.twentyThirdView = twentyThirdView;
        this.twentyFourthView = twentyFourthView;
        this.twentyFifthView = twentyFifthView;
        this.toolbar = toolbar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.thirtiethView = thirtiethView;
    }

    /**
     * This list follows field order closely, but nineteen TextView parameters run back to back
     * from thirteenthView to thirtiethView, so callers must keep this exact order.
     */
    public ReaderBinding(View leadingView, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
            TextView firstTextView, RelativeLayout firstView, RelativeLayout secondView, RelativeLayout thirdView,
            LinearLayout firstLinearLayout, RelativeLayout fourthView, LinearLayout secondLinearLayout,
            RelativeLayout fifthView, LinearLayout sixthView, LinearLayout seventhView, RelativeLayout eighthView,
            RelativeLayout ninthView, LinearLayout tenthView, LinearLayout eleventhView, AppBarLayout twelfthView,
            TextView secondTextView, Toolbar toolbar, ImageView imageView, TextView thirdTextView,
            TextView fourthTextView, TextView thirteenthView, TextView fourteenthView, TextView fifteenthView,
            TextView sixteenthView, TextView seventeenthView, TextView eighteenthView, TextView nineteenthView,
            TextView twentiethView, TextView twentyFirstView, TextView twentySecondView, TextView twentyThirdView,
            TextView twentyFourthView, TextView twentyFifthView, TextView fifthTextView, TextView twentySixthView,
            TextView twentySeventhView, TextView twentyEighthView, TextView twentyNinthView,
            TextView thirtiethView) {
        this.leadingView = leadingView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.firstTextView = firstTextView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.firstLinearLayout = firstLinearLayout;
        this.fourthView = fourthView;
        this.secondLinearLayout = secondLinearLayout;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.secondTextView = secondTextView;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.thirteenthView = thirteenthView;
        this.fourteenthView = fourteenthView;
        this.fifteenthView = fifteenthView;
        this.sixteenthView = sixteenthView;
        this.seventeenthView = seventeenthView;
        this.eighteenthView = eighteenthView;
        this.nineteenthView = nineteenthView;
        this.twentiethView = twentiethView;
        this.twentyFirstView = twentyFirstView;
        this.twentySecondView = twentySecondView;
        this.twentyThirdView = twentyThirdView;
        this.twentyFourthView = twentyFourthView;
        this.twentyFifthView = twentyFifthView;
        this.fifthTextView = fifthTextView;
        this.twentySixthView = twentySixthView;
        this.twentySeventhView = twentySeventhView;
        this.twentyEighthView = twentyEighthView;
        this.twentyNinthView = twentyNinthView;
        this.thirtiethView = thirtiethView;
        // The aliases are set after the final fields from the same parameters, so each alias and
        // its numbered field start out as the same object.
        contentLayout = firstRelativeLayout;
        headerLayout = secondRelativeLayout;
        noteButton = firstTextView;
        subtitleText = secondTextView;
        titleText = thirteenthView;
        logoImage = imageView;
        // appBar takes the AppBarLayout parameter and logoImage takes the ImageView, so these two
        // can be cast straight to those classes.
        appBar = twelfthView;
        // Prayer cards: fajr, dhuhr, asr, maghrib, isha, then Friday, tasbih, istikhara, eid, funeral.
        repeatButton = fourthView;
        prevButton = thirdView;
        playButton = firstView;
        nightButton = eighthView;
        shuffleButton = fifthView;
        fontButton = seventhView;
        searchButton = tenthView;
        volumeButton = sixthView;
        // Besides bodyLayout and footerLayout, four more aliases hold LinearLayouts: volumeButton,
        // fontButton, searchButton and copyButton take sixthView, seventhView, tenthView and
        // eleventhView.
        bodyLayout = firstLinearLayout;
        footerLayout = secondLinearLayout;
        nextButton = secondView;
        bookmarkButton = ninthView;
        copyButton = eleventhView;
        // Every alias assigned from here down takes a TextView parameter, either thirteenthView
        // through thirtiethView or the three numbered TextViews, so each is a TextView at runtime
        // and can be cast to one.
        brightnessButton = eighteenthView;
        playbackButton = fourteenthView;
        dateText = thirdTextView;
        rootLayout = twentySeventhView;
        settingsButton = twentySecondView;
        langButton = nineteenthView;
        speedButton = fifteenthView;
        timeText = fourthTextView;
        dividerView = twentyEighthView;
        syncButton = twentyThirdView;
        actionText = fifthTextView;
        scrollView = twentyNinthView;
        reloadButton = twentyFourthView;
        zoomInButton = sixteenthView;
        helpButton = twentiethView;
        iconView = twentySixthView;
        webView = thirtiethView;
        exportButton = twentyFifthView;
        zoomOutButton = seventeenthView;
        historyButton = twentyFirstView;
    }
}
