/*
 * Holds fifteen views that are already found: five icons, five tab layouts and five labels. Each
 * view gets a second name, and the class keeps no state beyond these references. The constructor
 * stores every argument twice, once under its own name and once under a name from the second
 * group. Both names point to the same object, so a change made through one is seen through the
 * other.
 */
package tabbindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The five search tabs of the Welverex search: Arabic, category, chapter, translation and
 * transliteration, each a tab with an icon and a label. The search screen reaches tab n (1 to 5)
 * through the second set of names.
 */
public final class ContentBinding {
    public final ImageView iconArabic;
    public final ImageView iconCategory;
    public final ImageView iconChapter;
    public final ImageView iconTranslation;
    public final ImageView iconTransliteration;
    /**
     * tab0 to tab4 count from zero, while the second group counts tabs from one, so tab0 is tab 1
     * and is also reachable as cardView.
     */
    public final ConstraintLayout tab0;
    public final ConstraintLayout tab1;
    public final ConstraintLayout tab2;
    public final ConstraintLayout tab3;
    public final ConstraintLayout tab4;
    public final TextView labelArabic;
    public final TextView labelCategory;
    public final TextView labelChapter;
    public final TextView labelTranslation;
    public final TextView labelTransliteration;

    // Tab 1 to 5: the tab, its label and its icon.
    public final ConstraintLayout cardView;
    /**
     * The second-group names follow the constructor, not their wording. Each tab has three of
     * them, in the order layout, label, icon. For example, subtitleView is labelArabic, tab 1's
     * label, and imageTwo is iconArabic.
     */
    public final TextView subtitleView;
    public final ImageView imageTwo;
    public final ConstraintLayout menuButton;
    /**
     * listener is a TextView holding tab 2's label, labelCategory, not a callback.
     */
    public final TextView listener;
    public final ImageView imageThree;
    public final ConstraintLayout animationView;
    public final TextView titleView;
    public final ImageView iconView;
    public final ConstraintLayout pinnedView;
    public final TextView divider;
    /**
     * backButton is tab 4's icon, iconTranslation.
     */
    public final ImageView backButton;
    public final ConstraintLayout footerView;
    public final TextView bottomBar;
    /**
     * rootLayout is tab 5's icon, iconTransliteration, not a container.
     */
    public final ImageView rootLayout;

    /**
     * The views arrive in three groups of one type each: icons, then tab layouts, then labels,
     * each group ordered Arabic to transliteration. Swapping two arguments inside a group still
     * compiles but puts a view under the wrong tab.
     */
    public ContentBinding(ImageView iconArabic, ImageView iconCategory, ImageView iconChapter,
                          ImageView iconTranslation, ImageView iconTransliteration,
                          ConstraintLayout tab0, ConstraintLayout tab1, ConstraintLayout tab2,
                          ConstraintLayout tab3, ConstraintLayout tab4,
                          TextView labelArabic, TextView labelCategory, TextView labelChapter,
                          TextView labelTranslation, TextView labelTransliteration) {
        this.iconArabic = iconArabic;
        this.iconCategory = iconCategory;
        this.iconChapter = iconChapter;
        this.iconTranslation = iconTranslation;
        this.iconTransliteration = iconTransliteration;
        this.tab0 = tab0;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.labelArabic = labelArabic;
        this.labelCategory = labelCategory;
        this.labelChapter = labelChapter;
        this.labelTranslation = labelTranslation;
        this.labelTransliteration = labelTransliteration;
        // These copy references, not views, and every field is final, so cardView == tab0 holds
        // for the object's whole life, and likewise for every other pair.
        this.cardView = tab0;
        this.subtitleView = labelArabic;
        this.imageTwo = iconArabic;
        this.menuButton = tab1;
        this.listener = labelCategory;
        this.imageThree = iconCategory;
        this.animationView = tab2;
        this.titleView = labelChapter;
        this.iconView = iconChapter;
        this.pinnedView = tab3;
        this.divider = labelTranslation;
        this.backButton = iconTranslation;
        this.footerView = tab4;
        this.bottomBar = labelTransliteration;
        this.rootLayout = iconTransliteration;
    }
}
