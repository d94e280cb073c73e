/*
 * Gives seven different layouts one shared set of 29 final view fields, so the screens built on
 * them can go through one class. Each constructor takes the views of one layout in that layout's
 * own order and assigns every shared field. That is why most fields are typed as View or
 * ViewGroup, and callers must cast to the widget class their layout actually supplied. A root
 * argument, where a constructor takes one, is never stored. Only the last constructor fills the
 * extra alarm names declared at the end; after any other constructor they stay null.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds the views of several layouts; each constructor fills the shared fields for one layout.
 */
public final class MainLayoutBinding {
    /**
     * primaryControl is an ImageButton in most layouts but a LinearLayout in the last, and
     * secondaryControl ranges over AppCompatButton, ImageButton and LinearLayout, so both are held
     * only as View.
     */
    public final View primaryControl;
    public final View secondaryControl;
    /**
     * contentContainer is a RelativeLayout in every constructor except one, which passes a
     * LinearLayout, so the field is a ViewGroup.
     */
    public final ViewGroup contentContainer;
    /**
     * firstGroup and secondGroup hold LinearLayouts, ConstraintLayouts or BlurViews depending on
     * the layout; casting to the wrong class throws ClassCastException at run time.
     */
    public final ViewGroup firstGroup;
    public final ViewGroup secondGroup;
    /**
     * The section and widget slots take very different widgets across layouts; for example,
     * seventhSection is a TextView, a LinearLayout, a PlayerView, a RelativeLayout or a BlurView,
     * so each is held as plain View.
     */
    public final View firstSection;
    public final View secondSection;
    public final View thirdSection;
    public final View fourthSection;
    public final View fifthSection;
    public final View sixthSection;
    public final View seventhSection;
    public final View leadingView;
    public final View firstWidget;
    public final View secondWidget;
    public final View thirdWidget;
    public final View fourthWidget;
    public final View fifthWidget;
    public final View sixthWidget;
    /**
     * titleText, subtitleText and the three labels are TextViews in every constructor, so they
     * need no cast. The three items are TextViews too, except in one layout where they are
     * ImageViews, which is why the item fields are View.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final View firstItem;
    public final View secondItem;
    public final View thirdItem;
    /**
     * middleView is a TextView in two layouts and an ImageView in the rest, and trailingView
     * ranges from TextView and AppCompatButton to a ViewPager.
     */
    public final View middleView;
    public final View trailingView;

    /**
     * Layout with a RelativeLayout root, an AppCompatButton as secondaryControl and a Toolbar in
     * sixthSection; most of its other slots are TextViews.
     */
    public MainLayoutBinding(RelativeLayout root, ImageButton primaryControl, AppCompatButton secondaryControl,
            LinearLayout firstGroup, LinearLayout secondGroup, LinearLayout firstSection, LinearLayout secondSection,
            LinearLayout thirdSection, LinearLayout fourthSection, LinearLayout fifthSection,
            RelativeLayout contentContainer, TextView titleText, Toolbar sixthSection, TextView subtitleText,
            TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView firstItem, TextView secondItem,
            TextView thirdItem, TextView seventhSection, TextView firstWidget, TextView secondWidget,
            TextView thirdWidget, TextView fourthWidget, TextView fifthWidget, TextView sixthWidget,
            TextView leadingView, TextView middleView, TextView trailingView) {
        // Every constructor assigns all 29 final fields, each exactly once, as Java requires for
        // blank finals, so a new field must be added to all seven constructors.
        this.primaryControl = primaryControl;
        this.secondaryControl = secondaryControl;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.sixthSection = sixthSection;
        this.subtitleText = subtitleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.seventhSection = seventhSection;
        this.firstWidget = firstWidget;
        this.secondWidget = secondWidget;
        this.thirdWidget = thirdWidget;
        this.fourthWidget = fourthWidget;
        this.fifthWidget = fifthWidget;
        this.sixthWidget = sixthWidget;
        this.leadingView = leadingView;
        this.middleView = middleView;
        this.trailingView = trailingView;
    }

    /**
     * This constructor and the next take the same types for their first eight arguments. They
     * differ from the ninth argument on (TextView titleText here, ImageView leadingView there),
     * and Java uses the argument types at these positions to choose between them.
     */
    public MainLayoutBinding(ConstraintLayout root, ImageButton primaryControl, ImageButton secondaryControl,
            LinearLayout secondSection, LinearLayout thirdSection, ConstraintLayout firstGroup,
            CircularProgressBar fourthSection, LinearLayout fifthSection, TextView titleText, ImageView leadingView,
            ImageView middleView, ConstraintLayout secondGroup, LinearLayout sixthSection,
            LinearLayout seventhSection, ImageView firstWidget, ConstraintLayout firstSection,
            ProgressBar secondWidget, ImageView thirdWidget, RelativeLayout contentContainer,
            RecyclerView fourthWidget, RecyclerView fifthWidget, AppCompatSeekBar sixthWidget, TextView subtitleText,
            AppCompatButton trailingView, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            TextView firstItem, TextView secondItem, TextView thirdItem) {
        // Assignments follow this layout's argument order rather than the order of the field
        // declarations. The order does not matter, because each field is written once and nothing
        // is read in between.
        this.primaryControl = primaryControl;
        this.secondaryControl = secondaryControl;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.firstGroup = firstGroup;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.titleText = titleText;
        this.leadingView = leadingView;
        this.middleView = middleView;
        this.secondGroup = secondGroup;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.firstWidget = firstWidget;
        this.firstSection = firstSection;
        this.secondWidget = secondWidget;
        this.thirdWidget = thirdWidget;
        this.contentContainer = contentContainer;
        this.fourthWidget = fourthWidget;
        this.fifthWidget = fifthWidget;
        this.sixthWidget = sixthWidget;
        this.subtitleText = subtitleText;
        this.trailingView = trailingView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    /**
     * Unlike the previous layout, this one has a single RecyclerView. It passes the seek bar as
     * fifthWidget and the button as sixthWidget, and its trailingView is a TextView.
     */
    public MainLayoutBinding(ConstraintLayout root, ImageButton primaryControl, ImageButton secondaryControl,
            LinearLayout secondSection, LinearLayout thirdSection, ConstraintLayout firstGroup,
            CircularProgressBar fourthSection, LinearLayout fifthSection, ImageView leadingView, ImageView middleView,
            ConstraintLayout secondGroup, LinearLayout sixthSection, LinearLayout seventhSection,
            ImageView firstWidget, ConstraintLayout firstSection, ProgressBar secondWidget, ImageView thirdWidget,
            RelativeLayout contentContainer, RecyclerView fourthWidget, AppCompatSeekBar fifthWidget,
            TextView titleText, AppCompatButton sixthWidget, TextView subtitleText, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, TextView firstItem, TextView secondItem, TextView thirdItem,
            TextView trailingView) {
        this.primaryControl = primaryControl;
        this.secondaryControl = secondaryControl;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.firstGroup = firstGroup;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.leadingView = leadingView;
        this.middleView = middleView;
        this.secondGroup = secondGroup;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.firstWidget = firstWidget;
        this.firstSection = firstSection;
        this.secondWidget = secondWidget;
        this.thirdWidget = thirdWidget;
        this.contentContainer = contentContainer;
        this.fourthWidget = fourthWidget;
        this.fifthWidget = fifthWidget;
        this.titleText = titleText;
        this.sixthWidget = sixthWidget;
        this.subtitleText = subtitleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.trailingView = trailingView;
    }

    /**
     * Layout with a media3 PlayerView in seventhSection and a ShimmerFrameLayout and a material
     * Slider among the widgets; firstWidget arrives as a plain View, and the three items are
     * ImageViews.
     */
    public MainLayoutBinding(ConstraintLayout root, ImageButton primaryControl, ImageButton secondaryControl,
            View firstWidget, CircularProgressBar firstSection, LinearLayout secondSection, ImageView leadingView,
            ImageView middleView, ImageView thirdSection, ImageView firstItem, ImageView secondItem,
            ImageView thirdItem, TextView titleText, ConstraintLayout firstGroup, LinearLayout contentContainer,
            ProgressBar fourthSection, ImageView fifthSection, ImageView sixthSection, PlayerView seventhSection,
            ConstraintLayout secondGroup, RecyclerView secondWidget, RecyclerView thirdWidget,
            ShimmerFrameLayout fourthWidget, Slider fifthWidget, TextView subtitleText, ImageView sixthWidget,
            AppCompatButton trailingView, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        // firstSection here receives a CircularProgressBar, so code reading it for this layout
        // must cast to that class before setting progress.
        this.primaryControl = primaryControl;
        this.secondaryControl = secondaryControl;
        this.firstWidget = firstWidget;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.leadingView = leadingView;
        this.middleView = middleView;
        this.thirdSection = thirdSection;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.titleText = titleText;
        this.firstGroup = firstGroup;
        this.contentContainer = contentContainer;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.secondGroup = secondGroup;
        this.secondWidget = secondWidget;
        this.thirdWidget = thirdWidget;
        this.fourthWidget = fourthWidget;
        this.fifthWidget = fifthWidget;
        this.subtitleText = subtitleText;
        this.sixthWidget = sixthWidget;
        this.trailingView = trailingView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    /**
     * Layout with a CoordinatorLayout root, two TextInputEditText fields as fifthWidget and
     * sixthWidget, and a ViewPager as trailingView; callers must cast those fields back before
     * reading the entered text.
     */
    public MainLayoutBinding(CoordinatorLayout root, ImageButton primaryControl, ImageButton secondaryControl,
            ConstraintLayout firstGroup, ConstraintLayout secondGroup, TextView titleText,
            ConstraintLayout firstSection, RelativeLayout contentContainer, View firstWidget,
            RelativeLayout fourthSection, View secondWidget, TextInputEditText fifthWidget,
            TextInputEditText sixthWidget, ConstraintLayout secondSection, ImageView leadingView,
            ImageView middleView, RelativeLayout fifthSection, RelativeLayout sixthSection,
            RelativeLayout seventhSection, TextView subtitleText, View thirdWidget, ConstraintLayout thirdSection,
            TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView firstItem, TextView secondItem,
            TextView thirdItem, View fourthWidget, ViewPager trailingView) {
        this.primaryControl = primaryControl;
        this.secondaryControl = secondaryControl;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.titleText = titleText;
        this.firstSection = firstSection;
        this.contentContainer = contentContainer;
        this.firstWidget = firstWidget;
        this.fourthSection = fourthSection;
        this.secondWidget = secondWidget;
        this.fifthWidget = fifthWidget;
        this.sixthWidget = sixthWidget;
        this.secondSection = secondSection;
        this.leadingView = leadingView;
        this.middleView = middleView;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.subtitleText = subtitleText;
        this.thirdWidget = thirdWidget;
        this.thirdSection = thirdSection;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthWidget = fourthWidget;
        this.trailingView = trailingView;
    }

    /**
     * The only constructor without a root argument. Nine of its slots, firstGroup, secondGroup and
     * firstSection through seventhSection, hold BlurViews, and fourthWidget is a MotionLayout.
     */
    public MainLayoutBinding(ImageButton primaryControl, ImageButton secondaryControl,
            RelativeLayout contentContainer, BlurView firstGroup, BlurView secondGroup, BlurView firstSection,
            BlurView secondSection, BlurView thirdSection, BlurView fourthSection, BlurView fifthSection,
            BlurView sixthSection, BlurView seventhSection, ImageView leadingView, ImageButton firstWidget,
            ImageButton secondWidget, FrameLayout thirdWidget, MotionLayout fourthWidget,
            HorizontalScrollView fifthWidget, FrameLayout sixthWidget, TextView titleText, TextView subtitleText,
            TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView firstItem, TextView secondItem,
            TextView thirdItem, TextView middleView, TextView trailingView) {
        this.primaryControl = primaryControl;
        this.secondaryControl = secondaryControl;
        this.contentContainer = contentContainer;
        // The BlurView slots are stored like any other view; nothing in this class sets up
        // blurring.
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.leadingView = leadingView;
        this.firstWidget = firstWidget;
        this.secondWidget = secondWidget;
        this.thirdWidget = thirdWidget;
        this.fourthWidget = fourthWidget;
        this.fifthWidget = fifthWidget;
        this.sixthWidget = sixthWidget;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.middleView = middleView;
        this.trailingView = trailingView;
    }

    /**
     * Layout with three SwitchCompat slots (secondSection, thirdSection and firstWidget). Besides
     * the shared fields, it fills the alarm names declared below, which no other constructor sets.
     */
    public MainLayoutBinding(RelativeLayout root, LinearLayout primaryControl, ImageView leadingView,
            LinearLayout secondaryControl, LinearLayout firstGroup, LinearLayout secondGroup,
            RelativeLayout contentContainer, RelativeLayout fourthSection, RelativeLayout fifthSection,
            RelativeLayout sixthSection, RelativeLayout seventhSection, ImageView middleView, ImageView firstSection,
            TextView titleText, TextView subtitleText, TextView firstLabel, TextView secondLabel,
            SwitchCompat secondSection, SwitchCompat thirdSection, SwitchCompat firstWidget, TextView thirdLabel,
            TextView firstItem, TextView secondItem, TextView thirdItem, TextView secondWidget, TextView thirdWidget,
            TextView fourthWidget, TextView fifthWidget, TextView sixthWidget, TextView trailingView) {
        this.primaryControl = primaryControl;
        this.leadingView = leadingView;
        this.secondaryControl = secondaryControl;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.contentContainer = contentContainer;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.middleView = middleView;
        this.firstSection = firstSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        // firstWidget is a SwitchCompat in this layout, so its checked state can be read only
        // after a cast.
        this.firstWidget = firstWidget;
        this.thirdLabel = thirdLabel;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.secondWidget = secondWidget;
        this.thirdWidget = thirdWidget;
        this.fourthWidget = fourthWidget;
        this.fifthWidget = fifthWidget;
        this.sixthWidget = sixthWidget;
        this.trailingView = trailingView;
        // The alarm names are aliases of fields set above: alarmLayout is secondaryControl,
        // alarmDetailsLayout is firstGroup and preAlarmLayout is primaryControl, so hiding a
        // section through either name hides the same view.
        this.alarmLayout = secondaryControl;
        this.alarmDetailsLayout = firstGroup;
        this.preAlarmLayout = primaryControl;
        // Chained assignment gives timeElapsedLabel and then timeLeftLabel the fifthWidget
        // reference, so both names refer to one TextView; timeLeftText and remainingText share
        // sixthWidget in the same way.
        this.timeLeftLabel = this.timeElapsedLabel = fifthWidget;
        this.timeLeftText = this.remainingText = sixthWidget;
    }

    /** The prayer alarm page's sections that its switches show: the alarm's and the pre-alarm's. */
    public View alarmLayout, alarmDetailsLayout, preAlarmLayout;
    /** The alarm page's countdown: tv_time_title holds "time left" or "time elapsed", tv_title the time. */
    public View timeLeftLabel, timeLeftText, timeElapsedLabel, remainingText;
}
