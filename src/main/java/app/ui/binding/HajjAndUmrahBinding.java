/*
 * Groups the views of four layouts in one object. Each constructor fills one layout's fields and
 * sets the final fields of the others to null. The font row and map sheet constructors store some
 * views twice, under their layout names and under the names their listeners read, so both names
 * reach the same view. The fourth constructor first runs the menu screen constructor with most
 * arguments null, then sets the non-final 99 names fields and their aliases. Those non-final
 * fields stay null after any of the first three constructors because nothing assigns them there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of three layouts under one name: the Hajj and Umrah guide's menu screen
 * (activity_hajj_and_umrah, the first constructor), a font row of the greeting card's font list
 * (item_greeting_fonts, the second) and the Islamic places map type sheet (the third). Each
 * constructor fills its own layout's fields; the other layouts' stay null. The fourth binds the
 * 99 names screen (activity_ninety_nine_names) into the fields after it.
 */
public final class HajjAndUmrahBinding {
    /**
     * Typed View so that each layout's root fits, whatever its class: the menu and 99 names
     * constructors accept any View, the font row a ConstraintLayout and the map sheet a
     * LinearLayout.
     */
    public final View root;

    // ---- the guide's menu screen ----
    public final ImageButton actionBack;
    public final RelativeLayout adContainer;
    public final ImageView appBarImg1, appBarImg2, appBarImg3;
    public final LinearLayout etiquettes, grandMosque, hajjGuide, hajjUmrahBooks, historicalPlaces,
            historicalPlacesMedina, introduction, prophetMosque, umrahGuide;
    public final ConstraintLayout upgrade;
    public final AppBarLayout mainAppbar;
    public final TextView title;
    public final Toolbar toolbar;

    // ---- the font row: a card per style, each with its label, its sample and a shimmer ----
    public final TextView nameView;
    /**
     * Each layout field shares its object with the matching card field, set by one chained
     * assignment in the font row constructor.
     */
    public final ConstraintLayout regularLayout, mediumLayout, boldLayout, italicLayout;
    public final TextView regularText, mediumText, boldText, italicText;
    public final TextView regularPreview, mediumPreview, boldPreview, italicPreview;
    public final ShimmerFrameLayout shimmerRegular, shimmerMedium, shimmerBold, shimmerItalic;
    /** The style cards and their two texts under the names the style tap reads. */
    public final ConstraintLayout regularCard, mediumCard, boldCard, italicCard;
    /**
     * regularSample and regularText both hold the regular argument, and regularTitle and
     * regularPreview hold the regular1 argument; medium, bold and italic pair the same way.
     */
    public final TextView regularSample, mediumSample, boldSample, italicSample;
    public final TextView regularTitle, mediumTitle, boldTitle, italicTitle;

    // ---- the map type sheet: four options, each with its image, label and background ----
    public final ImageButton close;
    public final ImageView image1, image2, image3, image4;
    public final LinearLayout option1, option2, option3, option4;
    public final TextView tv1, tv2, tv3, tv4;
    public final View divider;
    /**
     * The optionBackground fields take the view1 to view4 arguments, while option1 to option4 take
     * layout1 to layout4, so the two sets are distinct views.
     */
    public final LinearLayout optionBackground1, optionBackground2, optionBackground3, optionBackground4;

    // activity_ninety_nine_names
    public ImageButton actionGridLayout, actionListLayout;
    public TextView collapsingTitle, titleText, tvDescription, tvDuration;
    public ImageView next, play, previous, tune;
    public ProgressBar pgLoading;
    public RelativeLayout playStop, player;
    public RecyclerView rvData;
    public AppCompatSeekBar seekBar;
    /** The same views under the names the player controls' listener reads. */
    public ImageView playButton, nextButton, previousButton;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ImageButton gridButton, listButton;

    /**
     * Builds the menu screen binding and also serves as the first step of the fourth constructor.
     */
    public HajjAndUmrahBinding(View root, ImageButton actionBack, RelativeLayout adContainer,
            ImageView appBarImg1, ImageView appBarImg2, ImageView appBarImg3, LinearLayout etiquettes,
            LinearLayout grandMosque, LinearLayout hajjGuide, LinearLayout hajjUmrahBooks,
            LinearLayout historicalPlaces, LinearLayout historicalPlacesMedina, LinearLayout introduction,
            LinearLayout prophetMosque, LinearLayout umrahGuide, ConstraintLayout upgrade, AppBarLayout mainAppbar,
            TextView title, Toolbar toolbar) {
        this.root = root;
        this.actionBack = actionBack;
        this.adContainer = adContainer;
        this.appBarImg1 = appBarImg1;
        this.appBarImg2 = appBarImg2;
        this.appBarImg3 = appBarImg3;
        this.etiquettes = etiquettes;
        this.grandMosque = grandMosque;
        this.hajjGuide = hajjGuide;
        this.hajjUmrahBooks = hajjUmrahBooks;
        this.historicalPlaces = historicalPlaces;
        this.historicalPlacesMedina = historicalPlacesMedina;
        this.introduction = introduction;
        this.prophetMosque = prophetMosque;
        this.umrahGuide = umrahGuide;
        this.upgrade = upgrade;
        this.mainAppbar = mainAppbar;
        this.title = title;
        this.toolbar = toolbar;
        nameView = null;
        // Chained assignment sets each group of final fields to null in one statement; every final
        // field needs a value before the constructor ends.
        regularLayout = mediumLayout = boldLayout = italicLayout = null;
        regularText = mediumText = boldText = italicText = null;
        regularPreview = mediumPreview = boldPreview = italicPreview = null;
        shimmerRegular = shimmerMedium = shimmerBold = shimmerItalic = null;
        regularCard = mediumCard = boldCard = italicCard = null;
        regularSample = mediumSample = boldSample = italicSample = null;
        regularTitle = mediumTitle = boldTitle = italicTitle = null;
        close = null;
        image1 = image2 = image3 = image4 = null;
        option1 = option2 = option3 = option4 = null;
        tv1 = tv2 = tv3 = tv4 = null;
        divider = null;
        optionBackground1 = optionBackground2 = optionBackground3 = optionBackground4 = null;
    }

    /**
     * Parameters run in alphabetical order of their names rather than field order, so a caller
     * passes bold, then bold1, then italic. Each pair is split so that the plain name feeds the
     * Text and Sample fields and the name ending in 1 feeds the Preview and Title fields.
     */
    public HajjAndUmrahBinding(ConstraintLayout root, TextView bold, TextView bold1, TextView italic,
            TextView italic1, ConstraintLayout layoutBold, ConstraintLayout layoutItalic,
            ConstraintLayout layoutMedium, ConstraintLayout layoutRegular, TextView medium, TextView medium1,
            TextView name, TextView regular, TextView regular1, ShimmerFrameLayout shimmerBold,
            ShimmerFrameLayout shimmerItalic, ShimmerFrameLayout shimmerMedium, ShimmerFrameLayout shimmerRegular) {
        this.root = root;
        nameView = name;
        // Each line fills two fields with one argument; for example, layoutRegular becomes both
        // regularLayout and regularCard, so a tap handled through regularCard acts on
        // regularLayout.
        regularLayout = regularCard = layoutRegular;
        mediumLayout = mediumCard = layoutMedium;
        boldLayout = boldCard = layoutBold;
        italicLayout = italicCard = layoutItalic;
        regularText = regularSample = regular;
        mediumText = mediumSample = medium;
        boldText = boldSample = bold;
        italicText = italicSample = italic;
        regularPreview = regularTitle = regular1;
        mediumPreview = mediumTitle = medium1;
        boldPreview = boldTitle = bold1;
        italicPreview = italicTitle = italic1;
        this.shimmerRegular = shimmerRegular;
        this.shimmerMedium = shimmerMedium;
        this.shimmerBold = shimmerBold;
        this.shimmerItalic = shimmerItalic;
        actionBack = null;
        adContainer = null;
        appBarImg1 = appBarImg2 = appBarImg3 = null;
        etiquettes = grandMosque = hajjGuide = hajjUmrahBooks = historicalPlaces = historicalPlacesMedina = null;
        introduction = prophetMosque = umrahGuide = null;
        upgrade = null;
        mainAppbar = null;
        title = null;
        toolbar = null;
        close = null;
        image1 = image2 = image3 = image4 = null;
        option1 = option2 = option3 = option4 = null;
        tv1 = tv2 = tv3 = tv4 = null;
        divider = null;
        optionBackground1 = optionBackground2 = optionBackground3 = optionBackground4 = null;
    }

    /**
     * Builds the map type sheet binding with a LinearLayout root; all menu screen and font row
     * fields become null.
     */
    public HajjAndUmrahBinding(LinearLayout root, ImageButton close, ImageView image1, ImageView image2,
            ImageView image3, ImageView image4, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3,
            LinearLayout layout4, TextView tv1, TextView tv2, TextView tv3, TextView tv4, View divider,
            LinearLayout view1, LinearLayout view2, LinearLayout view3, LinearLayout view4) {
        this.root = root;
        this.close = close;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        option1 = layout1;
        option2 = layout2;
        option3 = layout3;
        option4 = layout4;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.divider = divider;
        optionBackground1 = view1;
        optionBackground2 = view2;
        optionBackground3 = view3;
        optionBackground4 = view4;
        actionBack = null;
        adContainer = null;
        appBarImg1 = appBarImg2 = appBarImg3 = null;
        etiquettes = grandMosque = hajjGuide = hajjUmrahBooks = historicalPlaces = historicalPlacesMedina = null;
        introduction = prophetMosque = umrahGuide = null;
        upgrade = null;
        mainAppbar = null;
        title = null;
        toolbar = null;
        nameView = null;
        regularLayout = mediumLayout = boldLayout = italicLayout = null;
        regularText = mediumText = boldText = italicText = null;
        regularPreview = mediumPreview = boldPreview = italicPreview = null;
        shimmerRegular = shimmerMedium = shimmerBold = shimmerItalic = null;
        regularCard = mediumCard = boldCard = italicCard = null;
        regularSample = mediumSample = boldSample = italicSample = null;
        regularTitle = mediumTitle = boldTitle = italicTitle = null;
    }

    /**
     * Builds the 99 names binding. It passes actionBack, mainAppbar and titleText through to the
     * menu screen constructor, so title and titleText are the same TextView, and every other menu
     * field, plus every font row and map sheet field, is null.
     */
    public HajjAndUmrahBinding(View root, ImageButton actionBack, ImageButton actionGridLayout,
            ImageButton actionListLayout, TextView collapsingTitle, AppBarLayout mainAppbar, ImageView next,
            ProgressBar pgLoading, ImageView play, RelativeLayout playStop, RelativeLayout player,
            ImageView previous, RecyclerView rvData, AppCompatSeekBar seekBar, TextView titleText,
            ImageView tune, TextView tvDescription, TextView tvDuration) {
        // The 19 arguments line up with the first constructor: positions 3 to 16 are null,
        // mainAppbar is 17th, titleText fills title as 18th, and toolbar stays null as 19th.
        this(root, actionBack, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, mainAppbar, titleText, null);
        this.actionGridLayout = actionGridLayout;
        this.actionListLayout = actionListLayout;
        this.collapsingTitle = collapsingTitle;
        this.titleText = titleText;
        this.tvDescription = tvDescription;
        this.tvDuration = tvDuration;
        this.next = next;
        this.play = play;
        this.previous = previous;
        this.tune = tune;
        this.pgLoading = pgLoading;
        this.playStop = playStop;
        this.player = player;
        this.rvData = rvData;
        this.seekBar = seekBar;
        // The aliases are copied from the arguments once, so reassigning play or pgLoading later
        // leaves playButton and progressBar pointing at the old views.
        this.playButton = play;
        this.nextButton = next;
        this.previousButton = previous;
        this.progressBar = pgLoading;
        this.recyclerView = rvData;
        this.gridButton = actionGridLayout;
        this.listButton = actionListLayout;
    }
}
