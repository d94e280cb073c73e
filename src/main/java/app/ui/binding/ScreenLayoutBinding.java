/*
 * Gives five different layouts a single binding type. Each constructor takes one layout's views
 * and stores them in shared, mutable fields whose names often do not match the views, so a field's
 * meaning depends on which constructor ran. Readers must know which layout they hold and cast the
 * Object fields to the type they expect. Any field a constructor does not set stays null. The
 * mosque card and baby names constructors also fill their own groups below, and the steps
 * constructor uses that group's separator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of five layouts under one name; each constructor binds one layout and fills the fields its
 * readers use, the others stay null. Fields are untyped where the layouts' views differ, and the
 * readers cast them.
 */
public final class ScreenLayoutBinding {
    /**
     * Fields are neither final nor typed per layout, so a wrong cast or a null shows up only at
     * the read, not at construction.
     */
    public Object root;
    public Object rootLayout;
    public Object backButton;
    public Object menuButton;
    public Object iconView;
    public Object animationView;
    public Object cardView;
    public Object footerView;
    public Object bottomBar;
    /**
     * Despite its name, listener holds a view in every constructor that sets it: imgQibla1, note,
     * distance or loader.
     */
    public Object listener;
    public Object imageTwo;
    public Object imageThree;
    public Object pinnedView;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * divider is set by the qibla (tick), dua (separator) and steps (separator) constructors; the
     * mosque card and baby names constructors leave it null.
     */
    public View divider;

    // The nearest mosque card (CardViewHolder2).
    public Object headerLayout;
    public Object menuIcon;
    public Object titleText;
    public View actionView;
    public Object cardLayout;
    public Object actionIcon;
    public Object closeIcon;

    // The baby names screen.
    public Object actionBack;
    public Object actionBookmark;
    public Object adContainerView;
    public Object addNew;
    public Object etSearch;
    public Object icFilter;
    public Object layoutUpgrade;
    public Object noResult;
    public Object rvData;
    public Object separator;
    public Object sideIndex;
    public TextView tvAllNames;
    public TextView tvBoyNames;
    public Object tvGirlNames;
    public Object tvMyNames;
    /** The search field and no-result layout under the names the search watcher (ColorListener) reads. */
    public TextView searchInput;
    public View emptyStateLayout;

    /** A qibla theme card: the degree labels, premium icon, compass images and the selected tick. */
    public ScreenLayoutBinding(RelativeLayout root, TextView angle1, TextView angle12, TextView angle15,
            TextView angle17, TextView angle2, TextView angle20, View icPremium, View imgFix, View imgNorth,
            View imgQibla, View imgQibla1, View imgSun, View layout, View tick) {
        // The qibla card's root goes to rootLayout, not to root, so root stays null for this
        // layout, and readers must use rootLayout.
        this.rootLayout = root;
        // The six degree labels land in titleView, subtitleView, menuButton, animationView,
        // pinnedView and footerView, taken in the parameter order angle1, angle12, angle15,
        // angle17, angle2, angle20.
        this.titleView = angle1;
        this.subtitleView = angle12;
        this.menuButton = angle15;
        this.animationView = angle17;
        this.pinnedView = angle2;
        this.footerView = angle20;
        this.iconView = icPremium;
        this.cardView = imgFix;
        this.imageThree = imgNorth;
        this.imageTwo = imgQibla;
        this.listener = imgQibla1;
        this.bottomBar = imgSun;
        this.backButton = layout;
        this.divider = tick;
    }

    /** A dua row: its texts, translation and audio controls. */
    public ScreenLayoutBinding(LinearLayout root, View cancel, View copy, View audioLayout, View progress,
            View play, View translate, TextView arabic, TextView description1, View description2, View note,
            View translation, View transliteration, View separator, View playStopLayout) {
        // The dua row keeps its LinearLayout in root and its audio layout in rootLayout, so here
        // both root fields are filled, with different views.
        this.root = root;
        this.iconView = cancel;
        this.backButton = copy;
        this.rootLayout = audioLayout;
        this.animationView = progress;
        this.imageThree = play;
        this.pinnedView = translate;
        this.titleView = arabic;
        this.subtitleView = description1;
        this.footerView = description2;
        this.listener = note;
        this.cardView = translation;
        this.bottomBar = transliteration;
        this.divider = separator;
        // menuButton here holds playStopLayout, the row's play and stop container.
        this.menuButton = playStopLayout;
    }

    /** The nearest mosque card: its states (no internet, no location, the place) and actions. */
    public ScreenLayoutBinding(ConstraintLayout root, View googleMap, View header, View imagePlaceMap, View more,
            View layoutDirection, View noInternet, View noLocation, View nearestMosque, View distanceProgress,
            TextView address, View deviceSetting, View distance, View name, View tryAgain) {
        this.root = root;
        this.actionIcon = googleMap;
        this.headerLayout = header;
        this.imageTwo = imagePlaceMap;
        // imagePlaceMap is stored twice, as imageTwo and as closeIcon, so both names reach the
        // same view.
        this.closeIcon = imagePlaceMap;
        this.menuIcon = more;
        this.cardLayout = layoutDirection;
        this.animationView = noInternet;
        this.menuButton = noLocation;
        this.pinnedView = nearestMosque;
        this.footerView = distanceProgress;
        this.titleView = address;
        // Try again searches again (IslamicPlaceClickListener 2), open settings opens them (3).
        this.titleText = tryAgain;
        // distance goes to listener and name to bottomBar; deviceSetting is the only view stored
        // in actionView.
        this.listener = distance;
        this.bottomBar = name;
        this.actionView = deviceSetting;
    }

    /** A prayer's steps screen: its collapsing header, titles, step list and buttons. */
    public ScreenLayoutBinding(RelativeLayout root, View actionBack, View actionSettings, View jumpTo,
            View downloadProgress, View expandCollapse, View header, View loader, View appBar, View dataList,
            View title, TextView titleRakat, View obligation, View rakatNumber, TextView toolbarTitle, View separator) {
        // header becomes rootLayout while root keeps the RelativeLayout. downloadProgress lands in
        // the baby names group's separator field, and the separator argument goes to divider
        // instead.
        this.root = root;
        this.backButton = actionBack;
        this.menuButton = actionSettings;
        this.animationView = jumpTo;
        this.separator = downloadProgress;
        this.footerView = expandCollapse;
        this.rootLayout = header;
        this.listener = loader;
        this.iconView = appBar;
        this.imageTwo = dataList;
        this.bottomBar = title;
        this.subtitleView = titleRakat;
        this.imageThree = obligation;
        this.cardView = rakatNumber;
        this.titleView = toolbarTitle;
        this.divider = separator;
    }

    /** The baby names screen. */
    public ScreenLayoutBinding(ConstraintLayout root, View actionBack, View actionBookmark, View adContainerView,
            View addNew, View etSearch, View icFilter, View layoutUpgrade, View noResult, View rvData, View separator,
            View sideIndex, TextView tvAllNames, TextView tvBoyNames, View tvGirlNames, View tvMyNames) {
        this.root = root;
        this.actionBack = actionBack;
        this.actionBookmark = actionBookmark;
        this.adContainerView = adContainerView;
        this.addNew = addNew;
        this.etSearch = etSearch;
        this.icFilter = icFilter;
        this.layoutUpgrade = layoutUpgrade;
        this.noResult = noResult;
        this.rvData = rvData;
        this.separator = separator;
        this.sideIndex = sideIndex;
        this.tvAllNames = tvAllNames;
        this.tvBoyNames = tvBoyNames;
        this.tvGirlNames = tvGirlNames;
        this.tvMyNames = tvMyNames;
        // The cast throws ClassCastException here at construction if etSearch is not a TextView,
        // rather than later in a reader.
        this.searchInput = (TextView) etSearch;
        // One noResult view is kept under two names, noResult (as Object) and emptyStateLayout (as
        // View).
        this.emptyStateLayout = noResult;
    }
}
