/*
 * Holds the views of two unrelated layouts in one class. The first constructor takes the events
 * screen's views and the second takes the sheet's views, and each sets every field of the other
 * layout to null. Callers must read only the fields of the layout they built. The second
 * constructor does not store every argument under its own name: several button and layout fields
 * receive the view of a neighbouring parameter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The views of two layouts: activity_islamic_events (the events screen) and
 * sheet_salah_guide_single_settings (the salah guide's gender and school sheet). Each constructor
 * fills the fields of its layout and leaves the others null.
 */
public final class PracticeViewBinding {
    /**
     * Typed as View because the two constructors pass different root types, a ConstraintLayout or
     * a NestedScrollView; know which constructor ran before casting it.
     */
    public final View root;

    public final RelativeLayout actionAdd;
    public final ImageView actionBack;
    public final RelativeLayout adContainerView;
    public final TextView collapsingTitle;
    public final ExtendedFloatingActionButton fltUp;
    public final ExtendedFloatingActionButton fltYear;
    public final LinearLayout layoutAll;
    public final LinearLayout layoutImportant;
    public final ConstraintLayout layoutUpgrade;
    public final AppBarLayout mainAppbar;
    public final NestedScrollView nestedScroll;
    public final ImageView next;
    public final ImageView previous;
    public final RecyclerView rvEvents;
    public final TextView title;
    public final TextView tvAll;
    public final TextView tvAllCount;
    public final TextView tvImportant;
    public final TextView tvImportantCount;
    public final TextView tvYear;

    /**
     * Fields from here down belong to the sheet, and the events constructor leaves every one of
     * them null.
     */
    public final ImageView arabicHanfiImage;
    public final ImageView arabicShafiImage;
    public final ImageView backButton;
    public final ImageView nextButton;
    public final View backMainButton;
    public final LinearLayout genderFemaleLayout;
    /**
     * Typed View because the sheet constructor stores nextText, a TextView, in this field.
     */
    public final View genderMaleLayout;
    public final LinearLayout imageFemaleLayout;
    public final LinearLayout imageHanfiLayout;
    public final LinearLayout imageMaleLayout;
    public final LinearLayout imageShafiLayout;
    public final LinearLayout pageOneLayout;
    public final LinearLayout pageTwoLayout;
    public final LinearLayout schoolHanfiLayout;
    public final LinearLayout schoolShafiLayout;
    public final TextView continueText;
    public final TextView femaleText;
    public final TextView hanfiText;
    public final TextView maleText;
    public final TextView nextText;
    public final TextView shafiText;

    /**
     * Events screen: each argument is stored under the field of the same name, with no reordering.
     */
    public PracticeViewBinding(ConstraintLayout root, RelativeLayout actionAdd, ImageView actionBack,
            RelativeLayout adContainerView, TextView collapsingTitle, ExtendedFloatingActionButton fltUp,
            ExtendedFloatingActionButton fltYear, LinearLayout layoutAll, LinearLayout layoutImportant,
            ConstraintLayout layoutUpgrade, AppBarLayout mainAppbar, NestedScrollView nestedScroll,
            ImageView next, ImageView previous, RecyclerView rvEvents, TextView title, TextView tvAll,
            TextView tvAllCount, TextView tvImportant, TextView tvImportantCount, TextView tvYear) {
        this.root = root;
        this.actionAdd = actionAdd;
        this.actionBack = actionBack;
        this.adContainerView = adContainerView;
        this.collapsingTitle = collapsingTitle;
        this.fltUp = fltUp;
        this.fltYear = fltYear;
        this.layoutAll = layoutAll;
        this.layoutImportant = layoutImportant;
        this.layoutUpgrade = layoutUpgrade;
        this.mainAppbar = mainAppbar;
        this.nestedScroll = nestedScroll;
        this.next = next;
        this.previous = previous;
        this.rvEvents = rvEvents;
        this.title = title;
        this.tvAll = tvAll;
        this.tvAllCount = tvAllCount;
        this.tvImportant = tvImportant;
        this.tvImportantCount = tvImportantCount;
        this.tvYear = tvYear;
        // Java requires every final field to be assigned in each constructor, so each sheet field
        // is set to null explicitly here.
        this.arabicHanfiImage = null;
        this.arabicShafiImage = null;
        this.backButton = null;
        this.nextButton = null;
        this.backMainButton = null;
        this.genderFemaleLayout = null;
        this.genderMaleLayout = null;
        this.imageFemaleLayout = null;
        this.imageHanfiLayout = null;
        this.imageMaleLayout = null;
        this.imageShafiLayout = null;
        this.pageOneLayout = null;
        this.pageTwoLayout = null;
        this.schoolHanfiLayout = null;
        this.schoolShafiLayout = null;
        this.continueText = null;
        this.femaleText = null;
        this.hanfiText = null;
        this.maleText = null;
        this.nextText = null;
        this.shafiText = null;
    }

    /**
     * Sheet: root becomes the NestedScrollView, and most views keep their names, except the button
     * and school fields set below.
     */
    public PracticeViewBinding(NestedScrollView root, ImageView arabicHanfiImage, ImageView arabicShafiImage,
            ImageView backButton, ImageView backMainButton, LinearLayout genderFemaleLayout,
            LinearLayout genderMaleLayout, LinearLayout imageFemaleLayout, LinearLayout imageHanfiLayout,
            LinearLayout imageMaleLayout, LinearLayout imageShafiLayout, LinearLayout pageOneLayout,
            LinearLayout pageTwoLayout, LinearLayout schoolHanfiLayout, LinearLayout schoolShafiLayout,
            TextView continueText, TextView femaleText, TextView hanfiText, TextView maleText, TextView nextText,
            TextView shafiText) {
        this.root = root;
        this.arabicHanfiImage = arabicHanfiImage;
        this.arabicShafiImage = arabicShafiImage;
        // The sheet hands its taps to GenderSchoolClickListener under these names with the modes
        // of its cases (0 close, 1 female, 2 male, 3 next, 4 back, 5 Shafi'i, 6 Hanafi), which run
        // one view ahead of the ids: each name holds the view of its mode.
        this.backButton = backMainButton;
        // Trace of the shift: backMainButton receives genderFemaleLayout, genderFemaleLayout
        // receives genderMaleLayout, and genderMaleLayout receives nextText. As a result the same
        // TextView can be reached as both genderMaleLayout and nextText.
        this.backMainButton = genderFemaleLayout;
        this.genderFemaleLayout = genderMaleLayout;
        this.genderMaleLayout = nextText;
        // nextButton takes the backButton argument, which is the only argument the shift above
        // does not store elsewhere.
        this.nextButton = backButton;
        this.imageFemaleLayout = imageFemaleLayout;
        this.imageHanfiLayout = imageHanfiLayout;
        this.imageMaleLayout = imageMaleLayout;
        this.imageShafiLayout = imageShafiLayout;
        this.pageOneLayout = pageOneLayout;
        this.pageTwoLayout = pageTwoLayout;
        // The two school layouts are swapped: schoolHanfiLayout holds the schoolShafiLayout
        // argument and schoolShafiLayout holds the schoolHanfiLayout argument. The matching texts
        // and images keep their own names.
        this.schoolHanfiLayout = schoolShafiLayout;
        this.schoolShafiLayout = schoolHanfiLayout;
        this.continueText = continueText;
        this.femaleText = femaleText;
        this.hanfiText = hanfiText;
        this.maleText = maleText;
        this.nextText = nextText;
        this.shafiText = shafiText;
        // Every events field is null in a sheet binding, so reading one of them and calling a
        // method on it throws NullPointerException.
        this.actionAdd = null;
        this.actionBack = null;
        this.adContainerView = null;
        this.collapsingTitle = null;
        this.fltUp = null;
        this.fltYear = null;
        this.layoutAll = null;
        this.layoutImportant = null;
        this.layoutUpgrade = null;
        this.mainAppbar = null;
        this.nestedScroll = null;
        this.next = null;
        this.previous = null;
        this.rvEvents = null;
        this.title = null;
        this.tvAll = null;
        this.tvAllCount = null;
        this.tvImportant = null;
        this.tvImportantCount = null;
        this.tvYear = null;
    }
}
