/*
 * Gives code one object through which to reach a screen's views without searching the view tree.
 * inflate finds each child of the inflated layout by id, passes them positionally into the first
 * constructor, then copies a subset into mutable alias fields with descriptive names. The generic
 * fields use wide types such as View and ViewGroup so that two constructors with different widget
 * types can fill the same fields, and the getters cast them back to the types the first
 * constructor stores. A view can thus be reached through a generic field, an alias field or a
 * getter, all referring to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;

/**
 * Fields are named by widget type and a counting word, not by the id they hold; the id each one
 * receives from inflate is given beside its declaration below.
 */
public final class MainScreenBinding {

    /**
     * Holds bottom_bar under inflate; the bottomBar alias refers to the same view.
     */
    public final LinearLayout llBody;

    /**
     * Holds the bg view under inflate; action_back goes to viewOne instead.
     */
    public final ImageView imgBack;

    /**
     * imgOne to imgTwelve receive the ic_ icons in the order inflate passes them, from ic_display
     * to ic_search: for example imgFive is ic_listen, imgSix is ic_obbetro and imgTen is
     * ic_scroll_play.
     */
    public final ImageView imgOne;
    public final ImageView imgTwo;
    public final ImageView imgThree;
    public final ImageView imgFour;
    public final ImageView imgFive;
    public final ImageView imgSix;
    public final ImageView imgSeven;
    public final ImageView imgEight;
    public final ImageView imgNine;
    public final ImageView imgTen;
    public final ImageView imgEleven;
    public final ImageView imgTwelve;

    /**
     * Holds cancel_scroll under inflate.
     */
    public final RelativeLayout rlContent;

    /**
     * rlOne to rlFour receive layout_info, scroll_layout, search and search_layout in that order;
     * rlTwo is also exposed as autoScrollControls.
     */
    public final RelativeLayout rlOne;
    public final RelativeLayout rlTwo;
    public final RelativeLayout rlThree;
    public final RelativeLayout rlFour;

    /**
     * Typed ViewGroup so it can hold the ConstraintLayout root given to the first constructor or
     * the RelativeLayout given to the second; getRoot casts it back to ConstraintLayout.
     */
    public final ViewGroup groupOne;

    /**
     * viewOne to viewFive are plain View for the same reason. The first constructor stores
     * action_back and action_settings as ImageButton and icon, img_close and iv_juz_indicator as
     * ImageView, while the second stores RelativeLayouts.
     */
    public final View viewOne;
    public final View viewTwo;
    public final View viewThree;
    public final View viewFour;
    public final View viewFive;

    /**
     * llOne is control_scroll and llTwo is increase_speed; both are LinearLayout in either
     * constructor, so their getters need no cast.
     */
    public final LinearLayout llOne;

    /**
     * groupTwo to groupFive hold layout_bottom, layout_display, layout_jump and layout_listen, as
     * LinearLayout from the first constructor and RelativeLayout from the second.
     */
    public final ViewGroup groupTwo;

    public final LinearLayout llTwo;

    public final ViewGroup groupThree;
    public final ViewGroup groupFour;
    public final ViewGroup groupFive;

    /**
     * viewSix is quran_top and viewSeven is separator1; both stay plain View in each constructor.
     */
    public final View viewSix;
    public final View viewSeven;

    /**
     * layout_navigate arrives here as a ConstraintLayout from the first constructor, while the
     * second passes a NestedScrollView.
     */
    public final ViewGroup groupSix;

    public final TextView tvOne;

    /**
     * Holds the toolbar id under inflate; the headerLayout alias points to the same Toolbar.
     */
    public final Toolbar toolbar;

    /**
     * tvOne to tvTwenty take the tv_ ids in the order inflate passes them: for example tvThree is
     * tv_index, tvEighteen is tv_speed and tvTwenty is tv_transliteration.
     */
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final TextView tvFive;
    public final TextView tvSix;
    public final TextView tvSeven;
    public final TextView tvEight;
    public final TextView tvNine;
    public final TextView tvTen;
    public final TextView tvEleven;
    public final TextView tvTwelve;
    public final TextView tvThirteen;
    public final TextView tvFourteen;
    public final TextView tvFifteen;
    public final TextView tvSixteen;
    public final TextView tvSeventeen;
    public final TextView tvEighteen;
    public final TextView tvNineteen;
    public final TextView tvTwenty;

    /**
     * viewEight to viewTwentyOne receive views such as layout_obbetro, next, rv_data, separator2
     * and shadow from the first constructor, each under its own widget type (viewSeventeen as
     * PinchRecyclerView), but all of them as TextView from the second.
     */
    public final View viewEight;
    public final View viewNine;
    public final View viewTen;
    public final View viewEleven;
    public final View viewTwelve;
    public final View viewThirteen;
    public final View viewFourteen;
    public final View viewFifteen;
    public final View viewSixteen;
    public final View viewSeventeen;
    public final View viewEighteen;
    public final View viewNineteen;
    public final View viewTwenty;
    public final View viewTwentyOne;

    // Constructor 1
    public MainScreenBinding(
            ConstraintLayout groupOne,
            ImageButton viewOne,
            ImageButton viewTwo,
            ImageView imgBack,
            LinearLayout llBody,
            RelativeLayout rlContent,
            LinearLayout llOne,
            ImageView imgOne,
            ImageView imgTwo,
            ImageView imgThree,
            ImageView imgFour,
            ImageView imgFive,
            ImageView imgSix,
            ImageView imgSeven,
            ImageView imgEight,
            ImageView imgNine,
            ImageView imgTen,
            ImageView imgEleven,
            ImageView imgTwelve,
            ImageView viewThree,
            ImageView viewFour,
            ImageView viewFive,
            LinearLayout llTwo,
            LinearLayout groupTwo,
            LinearLayout groupThree,
            RelativeLayout rlOne,
            LinearLayout groupFour,
            LinearLayout groupFive,
            ConstraintLayout groupSix,
            LinearLayout viewEight,
            LinearLayout viewNine,
            LinearLayout viewTen,
            LinearLayout viewEleven,
            LinearLayout viewTwelve,
            ImageView viewThirteen,
            ImageView viewFourteen,
            View viewSix,
            LinearLayout viewFifteen,
            ImageView viewSixteen,
            PinchRecyclerView viewSeventeen,
            LinearLayout viewEighteen,
            RelativeLayout rlTwo,
            LinearLayout viewNineteen,
            RelativeLayout rlThree,
            RelativeLayout rlFour,
            View viewSeven,
            View viewTwenty,
            View viewTwentyOne,
            Toolbar toolbar,
            TextView tvOne,
            TextView tvTwo,
            TextView tvThree,
            TextView tvFour,
            TextView tvFive,
            TextView tvSix,
            TextView tvSeven,
            TextView tvEight,
            TextView tvNine,
            TextView tvTen,
            TextView tvEleven,
            TextView tvTwelve,
            TextView tvThirteen,
            TextView tvFourteen,
            TextView tvFifteen,
            TextView tvSixteen,
            TextView tvSeventeen,
            TextView tvEighteen,
            TextView tvNineteen,
            TextView tvTwenty
    ) {
        // Stores each argument unchecked in the field of the same name. Under inflate the
        // parameters line up with ids from action_back to tv_transliteration, and an id missing
        // from the layout leaves its field null.
        this.groupOne = groupOne;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.imgBack = imgBack;
        this.llBody = llBody;
        this.rlContent = rlContent;
        this.llOne = llOne;
        this.imgOne = imgOne;
        this.imgTwo = imgTwo;
        this.imgThree = imgThree;
        this.imgFour = imgFour;
        this.imgFive = imgFive;
        this.imgSix = imgSix;
        this.imgSeven = imgSeven;
        this.imgEight = imgEight;
        this.imgNine = imgNine;
        this.imgTen = imgTen;
        this.imgEleven = imgEleven;
        this.imgTwelve = imgTwelve;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.llTwo = llTwo;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.rlOne = rlOne;
        this.groupFour = groupFour;
        this.groupFive = groupFive;
        this.groupSix = groupSix;
        this.viewEight = viewEight;
        this.viewNine = viewNine;
        this.viewTen = viewTen;
        this.viewEleven = viewEleven;
        this.viewTwelve = viewTwelve;
        this.viewThirteen = viewThirteen;
        this.viewFourteen = viewFourteen;
        this.viewSix = viewSix;
        this.viewFifteen = viewFifteen;
        this.viewSixteen = viewSixteen;
        this.viewSeventeen = viewSeventeen;
        this.viewEighteen = viewEighteen;
        this.rlTwo = rlTwo;
        this.viewNineteen = viewNineteen;
        this.rlThree = rlThree;
        this.rlFour = rlFour;
        this.viewSeven = viewSeven;
        this.viewTwenty = viewTwenty;
        this.viewTwentyOne = viewTwentyOne;
        this.toolbar = toolbar;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.tvSix = tvSix;
        this.tvSeven = tvSeven;
        this.tvEight = tvEight;
        this.tvNine = tvNine;
        this.tvTen = tvTen;
        this.tvEleven = tvEleven;
        this.tvTwelve = tvTwelve;
        this.tvThirteen = tvThirteen;
        this.tvFourteen = tvFourteen;
        this.tvFifteen = tvFifteen;
        this.tvSixteen = tvSixteen;
        this.tvSeventeen = tvSeventeen;
        this.tvEighteen = tvEighteen;
        this.tvNineteen = tvNineteen;
        this.tvTwenty = tvTwenty;
    }

    // Constructor 2
    public MainScreenBinding(
            LinearLayout llBody,
            ImageView imgBack,
            ImageView imgOne,
            ImageView imgTwo,
            ImageView imgThree,
            ImageView imgFour,
            ImageView imgFive,
            ImageView imgSix,
            ImageView imgSeven,
            ImageView imgEight,
            ImageView imgNine,
            ImageView imgTen,
            ImageView imgEleven,
            ImageView imgTwelve,
            RelativeLayout rlContent,
            RelativeLayout rlOne,
            RelativeLayout rlTwo,
            RelativeLayout rlThree,
            RelativeLayout rlFour,
            RelativeLayout groupOne,
            RelativeLayout viewOne,
            RelativeLayout viewTwo,
            RelativeLayout viewThree,
            RelativeLayout viewFour,
            RelativeLayout viewFive,
            LinearLayout llOne,
            RelativeLayout groupTwo,
            LinearLayout llTwo,
            RelativeLayout groupThree,
            RelativeLayout groupFour,
            RelativeLayout groupFive,
            View viewSix,
            View viewSeven,
            NestedScrollView groupSix,
            TextView tvOne,
            Toolbar toolbar,
            TextView tvTwo,
            TextView tvThree,
            TextView tvFour,
            TextView tvFive,
            TextView tvSix,
            TextView tvSeven,
            TextView tvEight,
            TextView tvNine,
            TextView tvTen,
            TextView tvEleven,
            TextView tvTwelve,
            TextView tvThirteen,
            TextView tvFourteen,
            TextView tvFifteen,
            TextView tvSixteen,
            TextView tvSeventeen,
            TextView tvEighteen,
            TextView tvNineteen,
            TextView tvTwenty,
            TextView viewEight,
            TextView viewNine,
            TextView viewTen,
            TextView viewEleven,
            TextView viewTwelve,
            TextView viewThirteen,
            TextView viewFourteen,
            TextView viewFifteen,
            TextView viewSixteen,
            TextView viewSeventeen,
            TextView viewEighteen,
            TextView viewNineteen,
            TextView viewTwenty,
            TextView viewTwentyOne
    ) {
        // The second constructor takes the fields in their declaration order, with different
        // widget types in many places, such as RelativeLayout for viewOne and TextView for
        // viewEight to viewTwentyOne. It does not set the alias fields, which stay null.
        this.llBody = llBody;
        this.imgBack = imgBack;
        this.imgOne = imgOne;
        this.imgTwo = imgTwo;
        this.imgThree = imgThree;
        this.imgFour = imgFour;
        this.imgFive = imgFive;
        this.imgSix = imgSix;
        this.imgSeven = imgSeven;
        this.imgEight = imgEight;
        this.imgNine = imgNine;
        this.imgTen = imgTen;
        this.imgEleven = imgEleven;
        this.imgTwelve = imgTwelve;
        this.rlContent = rlContent;
        this.rlOne = rlOne;
        this.rlTwo = rlTwo;
        this.rlThree = rlThree;
        this.rlFour = rlFour;
        this.groupOne = groupOne;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.llOne = llOne;
        this.groupTwo = groupTwo;
        this.llTwo = llTwo;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
        this.groupFive = groupFive;
        this.viewSix = viewSix;
        this.viewSeven = viewSeven;
        this.groupSix = groupSix;
        this.tvOne = tvOne;
        this.toolbar = toolbar;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.tvSix = tvSix;
        this.tvSeven = tvSeven;
        this.tvEight = tvEight;
        this.tvNine = tvNine;
        this.tvTen = tvTen;
        this.tvEleven = tvEleven;
        this.tvTwelve = tvTwelve;
        this.tvThirteen = tvThirteen;
        this.tvFourteen = tvFourteen;
        this.tvFifteen = tvFifteen;
        this.tvSixteen = tvSixteen;
        this.tvSeventeen = tvSeventeen;
        this.tvEighteen = tvEighteen;
        this.tvNineteen = tvNineteen;
        this.tvTwenty = tvTwenty;
        this.viewEight = viewEight;
        this.viewNine = viewNine;
        this.viewTen = viewTen;
        this.viewEleven = viewEleven;
        this.viewTwelve = viewTwelve;
        this.viewThirteen = viewThirteen;
        this.viewFourteen = viewFourteen;
        this.viewFifteen = viewFifteen;
        this.viewSixteen = viewSixteen;
        this.viewSeventeen = viewSeventeen;
        this.viewEighteen = viewEighteen;
        this.viewNineteen = viewNineteen;
        this.viewTwenty = viewTwenty;
        this.viewTwentyOne = viewTwentyOne;
    }

    /** Inflates activity_quran, the Quran reader's screen, through the first constructor. */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's top view
        // detached, and LayoutInflater then does not apply that top view's layout_ attributes.
        View root = inflater.inflate(R.layout.activity_quran, null, false);
        // The cast requires activity_quran's top view to be a ConstraintLayout. Each findViewById
        // call takes its return type from the matching parameter, so a view of another type throws
        // ClassCastException here, while an id not found under root yields null and is passed on
        // without a check.
        MainScreenBinding b = new MainScreenBinding((ConstraintLayout) root,
                root.findViewById(R.id.action_back),
                root.findViewById(R.id.action_settings),
                root.findViewById(R.id.bg),
                root.findViewById(R.id.bottom_bar),
                root.findViewById(R.id.cancel_scroll),
                root.findViewById(R.id.control_scroll),
                root.findViewById(R.id.ic_display),
                root.findViewById(R.id.ic_increase),
                root.findViewById(R.id.ic_jump),
                root.findViewById(R.id.ic_left_arrow),
                root.findViewById(R.id.ic_listen),
                root.findViewById(R.id.ic_obbetro),
                root.findViewById(R.id.ic_reduce),
                root.findViewById(R.id.ic_scroll),
                root.findViewById(R.id.ic_scroll_down),
                root.findViewById(R.id.ic_scroll_play),
                root.findViewById(R.id.ic_scroll_up),
                root.findViewById(R.id.ic_search),
                root.findViewById(R.id.icon),
                root.findViewById(R.id.img_close),
                root.findViewById(R.id.iv_juz_indicator),
                root.findViewById(R.id.increase_speed),
                root.findViewById(R.id.layout_bottom),
                root.findViewById(R.id.layout_display),
                root.findViewById(R.id.layout_info),
                root.findViewById(R.id.layout_jump),
                root.findViewById(R.id.layout_listen),
                root.findViewById(R.id.layout_navigate),
                root.findViewById(R.id.layout_obbetro),
                root.findViewById(R.id.layout_quran_header),
                root.findViewById(R.id.layout_scroll),
                root.findViewById(R.id.layout_search),
                root.findViewById(R.id.layout_speed),
                root.findViewById(R.id.next),
                root.findViewById(R.id.previous),
                root.findViewById(R.id.quran_top),
                root.findViewById(R.id.reduce_speed),
                root.findViewById(R.id.right_arrow),
                root.findViewById(R.id.rv_data),
                root.findViewById(R.id.scroll_down),
                root.findViewById(R.id.scroll_layout),
                root.findViewById(R.id.scroll_up),
                root.findViewById(R.id.search),
                root.findViewById(R.id.search_layout),
                root.findViewById(R.id.separator1),
                root.findViewById(R.id.separator2),
                root.findViewById(R.id.shadow),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tv_display),
                root.findViewById(R.id.tv_increase),
                root.findViewById(R.id.tv_index),
                root.findViewById(R.id.tv_jump),
                root.findViewById(R.id.tv_juz),
                root.findViewById(R.id.tv_juz_part),
                root.findViewById(R.id.tv_listen),
                root.findViewById(R.id.tv_name_arabic),
                root.findViewById(R.id.tv_obbetro),
                root.findViewById(R.id.tv_query),
                root.findViewById(R.id.tv_reduce),
                root.findViewById(R.id.tv_scroll),
                root.findViewById(R.id.tv_scroll_down),
                root.findViewById(R.id.tv_scroll_play),
                root.findViewById(R.id.tv_scroll_title),
                root.findViewById(R.id.tv_scroll_up),
                root.findViewById(R.id.tv_search),
                root.findViewById(R.id.tv_speed),
                root.findViewById(R.id.tv_surah),
                root.findViewById(R.id.tv_transliteration));
        // The alias fields are not final, so they are set after the constructor returns. Each one
        // is copied from a field just filled: for example bottomBar is llBody, the bottom_bar
        // view.
        b.bottomBar = b.llBody;
        // The cast matches, because the first constructor already required rv_data as a
        // PinchRecyclerView.
        b.recyclerView = (PinchRecyclerView) b.viewSeventeen;
        // bottomBarCard is the layout_listen view and bottomBarIcon its ic_listen icon; groupFive
        // was passed as LinearLayout, so the cast holds.
        b.bottomBarCard = (LinearLayout) b.groupFive;
        b.bottomBarIcon = b.imgFive;
        // obbetroButton and obbetroButtonCard are ic_obbetro and layout_obbetro, the same objects
        // getIcObbetro and getLayoutObbetro return.
        b.obbetroButton = b.imgSix;
        b.obbetroButtonCard = (LinearLayout) b.viewEight;
        // pageCounter is tv_index, playIcon is ic_scroll_play and speedText is tv_speed.
        b.pageCounter = b.tvThree;
        b.playIcon = b.imgTen;
        b.speedText = b.tvEighteen;
        // autoScrollControls is scroll_layout and bottomBarLayout is layout_bottom, which the
        // first constructor took as LinearLayout.
        b.autoScrollControls = b.rlTwo;
        b.bottomBarLayout = (LinearLayout) b.groupTwo;
        // floatingControls is quran_top and headerLayout is the toolbar, both kept as plain View.
        b.floatingControls = b.viewSix;
        b.headerLayout = b.toolbar;
        // viewFive was passed as an ImageView for iv_juz_indicator, so this cast matches.
        b.ivJuzIndicator = (ImageView) b.viewFive;
        // tvJuzIndicator is tv_juz_part, tvPageInfo is tv_transliteration and tvPageInfoArabic is
        // tv_name_arabic.
        b.tvJuzIndicator = b.tvSix;
        b.tvPageInfo = b.tvTwenty;
        b.tvPageInfoArabic = b.tvEight;
        return b;
    }

    // The reader's Java classes reach the first layout's views under these names, set by inflate.
    public LinearLayout bottomBar, bottomBarCard, obbetroButtonCard, bottomBarLayout;
    /**
     * These aliases are public and mutable, so any holder of the binding can repoint them. A
     * binding made by calling either constructor directly has them all null.
     */
    public PinchRecyclerView recyclerView;
    public ImageView bottomBarIcon, obbetroButton, playIcon, ivJuzIndicator;
    public TextView pageCounter, speedText, tvJuzIndicator, tvPageInfo, tvPageInfoArabic;
    public RelativeLayout autoScrollControls;
    /**
     * headerLayout is typed View even though inflate stores the Toolbar in it, so callers needing
     * Toolbar methods must cast it or use the toolbar field.
     */
    public View floatingControls, headerLayout;

    // The reader screen reaches the first layout's views under their ids' names.
    public ConstraintLayout getRoot() { return (ConstraintLayout) groupOne; }
    /**
     * Casting getters narrow a field to the type the first constructor stored. On a binding from
     * the second constructor these fields hold other widgets, so the cast throws
     * ClassCastException; for example getActionBack would find a RelativeLayout in viewOne.
     */
    public ImageButton getActionBack() { return (ImageButton) viewOne; }
    public ImageButton getActionSettings() { return (ImageButton) viewTwo; }
    /**
     * Getters without a cast return fields whose type is the same in both constructors, so they
     * work on any instance.
     */
    public ImageView getBg() { return imgBack; }
    public RelativeLayout getCancelScroll() { return rlContent; }
    public LinearLayout getControlScroll() { return llOne; }
    public ImageView getIcDisplay() { return imgOne; }
    public ImageView getIcIncrease() { return imgTwo; }
    public ImageView getIcJump() { return imgThree; }
    public ImageView getIcLeftArrow() { return imgFour; }
    public ImageView getIcListen() { return imgFive; }
    public ImageView getIcObbetro() { return imgSix; }
    /**
     * Returns imgSix, the same view as getIcObbetro and the obbetroButton alias.
     */
    public ImageView getBottomBarButtonIcon() { return imgSix; }
    public ImageView getIcReduce() { return imgSeven; }
    public ImageView getIcScroll() { return imgEight; }
    public ImageView getIcScrollDown() { return imgNine; }
    public ImageView getIcScrollPlay() { return imgTen; }
    public ImageView getIcScrollUp() { return imgEleven; }
    public ImageView getIcSearch() { return imgTwelve; }
    /**
     * viewThree and viewFour hold icon and img_close, which the first constructor took as
     * ImageView, so these casts match there.
     */
    public ImageView getIcon() { return (ImageView) viewThree; }
    public ImageView getImgClose() { return (ImageView) viewFour; }
    public LinearLayout getIncreaseSpeed() { return llTwo; }
    public LinearLayout getLayoutBottom() { return (LinearLayout) groupTwo; }
    public LinearLayout getLayoutDisplay() { return (LinearLayout) groupThree; }
    public RelativeLayout getLayoutInfo() { return rlOne; }
    public LinearLayout getLayoutJump() { return (LinearLayout) groupFour; }
    public LinearLayout getLayoutListen() { return (LinearLayout) groupFive; }
    /**
     * groupSix is a ConstraintLayout only when built by the first constructor; the second stores a
     * NestedScrollView, for which this cast fails.
     */
    public ConstraintLayout getLayoutNavigate() { return (ConstraintLayout) groupSix; }
    public LinearLayout getLayoutObbetro() { return (LinearLayout) viewEight; }
    /**
     * Returns viewEight, the same view as getLayoutObbetro and obbetroButtonCard.
     */
    public LinearLayout getBottomBarButtonLayout() { return (LinearLayout) viewEight; }
    public LinearLayout getLayoutQuranHeader() { return (LinearLayout) viewNine; }
    public LinearLayout getLayoutScroll() { return (LinearLayout) viewTen; }
    public LinearLayout getLayoutSearch() { return (LinearLayout) viewEleven; }
    public LinearLayout getLayoutSpeed() { return (LinearLayout) viewTwelve; }
    public ImageView getNext() { return (ImageView) viewThirteen; }
    public ImageView getPrevious() { return (ImageView) viewFourteen; }
    /**
     * viewSix is plain View in both constructors, so quran_top comes back uncast.
     */
    public View getQuranTop() { return viewSix; }
    public LinearLayout getReduceSpeed() { return (LinearLayout) viewFifteen; }
    public ImageView getRightArrow() { return (ImageView) viewSixteen; }
    /**
     * Returns the same object as the recyclerView alias set by inflate.
     */
    public PinchRecyclerView getRvData() { return (PinchRecyclerView) viewSeventeen; }
    public LinearLayout getScrollDown() { return (LinearLayout) viewEighteen; }
    public RelativeLayout getScrollLayout() { return rlTwo; }
    public LinearLayout getScrollUp() { return (LinearLayout) viewNineteen; }
    public RelativeLayout getSearch() { return rlThree; }
    public RelativeLayout getSearchLayout() { return rlFour; }
    /**
     * separator1, separator2 and shadow are returned as plain View and need no cast.
     */
    public View getSeparator1() { return viewSeven; }
    public View getSeparator2() { return viewTwenty; }
    public View getShadow() { return viewTwentyOne; }
    /**
     * Each of tvOne to tvTwenty is a TextView in both constructors, so the text getters work on
     * any instance.
     */
    public TextView getTvDisplay() { return tvOne; }
    public TextView getTvIncrease() { return tvTwo; }
    public TextView getTvIndex() { return tvThree; }
    public TextView getTvJump() { return tvFour; }
    public TextView getTvJuz() { return tvFive; }
    public TextView getTvJuzPart() { return tvSix; }
    public TextView getTvListen() { return tvSeven; }
    public TextView getTvNameArabic() { return tvEight; }
    public TextView getTvObbetro() { return tvNine; }
    public TextView getTvQuery() { return tvTen; }
    public TextView getTvReduce() { return tvEleven; }
    public TextView getTvScroll() { return tvTwelve; }
    public TextView getTvScrollDown() { return tvThirteen; }
    public TextView getTvScrollPlay() { return tvFourteen; }
    public TextView getTvScrollTitle() { return tvFifteen; }
    public TextView getTvScrollUp() { return tvSixteen; }
    public TextView getTvSearch() { return tvSeventeen; }
    public TextView getTvSpeed() { return tvEighteen; }
    /**
     * Returns tvEighteen again, the same view as getTvSpeed and the speedText alias.
     */
    public TextView getSpeedLabel() { return tvEighteen; }
    public TextView getTvSurah() { return tvNineteen; }
    /**
     * Returns tv_transliteration, which is also exposed as tvPageInfo.
     */
    public TextView getTvTransliteration() { return tvTwenty; }
}
