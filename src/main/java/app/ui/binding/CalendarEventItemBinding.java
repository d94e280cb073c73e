package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.selsavel.android.muslimandquranpro.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

import app.bridge.ViewFinder;
import direction.DirectionStepBinding;

/**
 * View holder shared by several layouts; each constructor fills every field.
 */
public final class CalendarEventItemBinding {

    public final View line1;

    public final View line2;

    /**
     * Each constructor puts a different widget type in these View fields. A cast is valid only for
     * the constructor that built the instance.
     */
    public final View contentLayout;

    public final View dateText;

    public final View rootLayout;

    public final View nameText;

    public final View selectView;

    public final View secondDateText;

    /**
     * rootView and moreText are typed Object because some constructors pass bindings
     * (IncludedBinding, DirectionStepBinding) instead of views. Check with instanceof before
     * casting.
     */
    public final Object rootView;

    public final Object moreText;

    public final View dayText;

    // The Quran search screen's other views (set by its constructor only).
    public Object iconHolder, avatarView, iconView, titleLayout, select;
    // ... and as the search watcher reads them.
    public SearchBar searchBar;
    public TextView resultCount;
    public View resultList, tagsLayout, emptyLayout, progressBar, noResultLayout;
    // The recent searches, as the search screen's click listener reads them.
    public View recentLayout;
    // ... and the search engine's names for the empty layout (no recent searches) and the result count.
    public View noRecentLayout;
    public TextView resultCountText;

    // The book info screen's names and Arabic name (set by its constructor only).
    public Object bookImage, arabicName, englishName;
    // The hadith books screen's ad slot (set by its constructor only).
    public RelativeLayout eventIcon;
    // The zakat info web sheet's page and its back and forward buttons (set by its constructor only).
    public WebView webView;
    public ImageView backIcon, forwardIcon;
    public View backLayout, forwardLayout;
    // The zakat card's paid/unpaid text (set by its constructor only).
    public TextView statusText;

    /**
     * Here rootView gets an ImageView and moreText a LinearLayout, and the parameter order does
     * not match the field order.
     */
    public CalendarEventItemBinding(LinearLayout line1, ImageView line2, ImageView rootView, ImageView dateText,
            ImageView secondDateText, ImageView dayText, RelativeLayout contentLayout, LinearLayout moreText,
            RoundedBgTextView rootLayout, RoundedBgTextView nameText, RoundedBgTextView selectView) {
        this.line1 = line1;
        this.line2 = line2;
        this.rootView = rootView;
        this.dateText = dateText;
        this.secondDateText = secondDateText;
        this.dayText = dayText;
        this.contentLayout = contentLayout;
        this.moreText = moreText;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.selectView = selectView;
    }

    /**
     * Inflates item_calendar_event without attaching it to parent, then requires every listed
     * child. The first absent one aborts with a NullPointerException naming its resource.
     */
    public static CalendarEventItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_calendar_event, parent, false);
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // names that exact view.
        int missingId = com.selsavel.android.muslimandquranpro.R.id.content;
        ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildViewById(
                com.selsavel.android.muslimandquranpro.R.id.content, view);
        if (content != null) {
            missingId = com.selsavel.android.muslimandquranpro.R.id.icon;
            // The icon must exist for inflation to succeed, although no field references it.
            if ((ImageView) ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.icon, view) != null) {
                missingId = com.selsavel.android.muslimandquranpro.R.id.line1;
                View line1 = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.line1, view);
                if (line1 != null) {
                    missingId = R.id.line2;
                    View line2 = ViewFinder.findChildViewById(R.id.line2, view);
                    if (line2 != null) {
                        // The inflated root must be a ConstraintLayout; any other root type throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        missingId = R.id.tv_date;
                        TextView dateText = (TextView) ViewFinder.findChildViewById(R.id.tv_date, view);
                        if (dateText != null) {
                            missingId = R.id.tv_date1;
                            TextView secondDateText = (TextView) ViewFinder.findChildViewById(R.id.tv_date1, view);
                            if (secondDateText != null) {
                                missingId = R.id.tv_day;
                                TextView dayText = (TextView) ViewFinder.findChildViewById(R.id.tv_day, view);
                                if (dayText != null) {
                                    missingId = R.id.tv_more;
                                    TextView moreText = (TextView) ViewFinder.findChildViewById(R.id.tv_more, view);
                                    if (moreText != null) {
                                        missingId = R.id.tv_name;
                                        TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.tv_name,
                                                view);
                                        if (nameText != null) {
                                            missingId = R.id.view_select;
                                            View selectView = ViewFinder.findChildViewById(R.id.view_select, view);
                                            if (selectView != null) {
                                                // Resolves to the ConstraintLayout constructor
                                                // below, and the root is passed twice, becoming both
                                                // rootLayout and rootView.
                                                return new CalendarEventItemBinding(root, content, line1, line2, root,
                                                        dateText, secondDateText, dayText, moreText, nameText,
                                                        selectView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If missingId is not a known resource, getResourceName throws Resources.NotFoundException
        // before the NullPointerException is built.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Used by inflate, where rootLayout and rootView refer to the same root view.
     */
    public CalendarEventItemBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, View line1,
            View line2, ConstraintLayout rootView, TextView dateText, TextView secondDateText, TextView dayText,
            TextView moreText, TextView nameText, View selectView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.line1 = line1;
        this.line2 = line2;
        this.rootView = rootView;
        this.dateText = dateText;
        this.secondDateText = secondDateText;
        this.dayText = dayText;
        this.moreText = moreText;
        this.nameText = nameText;
        this.selectView = selectView;
        // The event row's holder hides it as the avatar, as the other rows' constructors do.
        this.avatarView = moreText;
        // The calendar month row's names: the line below the day (hidden on the last row) and the
        // block that is tinted while its day is selected.
        this.iconView = line2;
        this.titleLayout = contentLayout;
    }

    public CalendarEventItemBinding(LinearLayout line1, LinearLayout line2, ImageView rootView,
            RoundedImageView moreText, LinearLayout rootLayout, RelativeLayout contentLayout, RecyclerView selectView,
            TextView dateText, TextView secondDateText, TextView dayText, View nameText) {
        this.line1 = line1;
        this.line2 = line2;
        this.rootView = rootView;
        this.moreText = moreText;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.selectView = selectView;
        this.dateText = dateText;
        this.secondDateText = secondDateText;
        this.dayText = dayText;
        this.nameText = nameText;
    }

    /**
     * The home screen's zakat card (layout_zakat_calculator), in the order the card adapter passes
     * its views: root, header, more icon, add row, no-zakat row, paid/unpaid badge, zakat summary,
     * dates, paid/unpaid text, total assets, zakat due.
     */
    public CalendarEventItemBinding(LinearLayout line1, LinearLayout line2, ImageView rootView,
            RelativeLayout contentLayout, LinearLayout moreText, LinearLayout nameText, ConstraintLayout rootLayout,
            TextView dateText, TextView secondDateText, TextView dayText, TextView selectView) {
        this.line1 = line1;
        this.line2 = line2;
        this.rootView = rootView;
        this.contentLayout = rootLayout;
        this.moreText = selectView;
        this.nameText = dayText;
        this.rootLayout = line1;
        this.dateText = dateText;
        this.secondDateText = secondDateText;
        this.dayText = dayText;
        this.selectView = nameText;
        this.statusText = secondDateText;
        this.avatarView = moreText;
        this.iconView = line2;
        this.titleLayout = contentLayout;
    }

    /**
     * In this layout contentLayout is an ImageButton, moreText a ProgressBar and selectView a
     * WebView.
     */
    public CalendarEventItemBinding(LinearLayout root, ImageButton contentLayout, ImageView line1, ImageView line2,
            ImageView rootView, ImageView dateText, LinearLayout secondDateText, LinearLayout dayText,
            ProgressBar moreText, ImageView rootLayout, View nameText, WebView selectView) {
        this.contentLayout = contentLayout;
        this.line1 = line1;
        this.line2 = line2;
        this.rootView = rootView;
        this.dateText = dateText;
        this.secondDateText = secondDateText;
        this.dayText = dayText;
        this.moreText = moreText;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.selectView = selectView;
        this.titleLayout = contentLayout;
        // The progress clients (BookmarkListener kind 0, PageLoadWebViewClient mode 1) read the bar as avatarView.
        this.avatarView = moreText;
        this.webView = selectView;
        this.backIcon = rootView;
        this.backLayout = dayText;
        this.forwardIcon = line2;
        this.forwardLayout = secondDateText;
    }

    /**
     * Here line2 is a NestedScrollView, moreText a Toolbar and nameText a WebView.
     */
    public CalendarEventItemBinding(ConstraintLayout root, ImageButton line1, RelativeLayout contentLayout,
            NestedScrollView line2, ImageView rootView, ConstraintLayout rootLayout, RecyclerView selectView,
            TextView dateText, Toolbar moreText, TextView secondDateText, TextView dayText, WebView nameText) {
        // The book info screen (BookInfoActivity, its observer) reads the views under these names:
        // back button, ad slot, scroll content, book image, upgrade card, list, title, toolbar,
        // Arabic and English names, web view.
        this.rootLayout = line1;
        this.titleLayout = contentLayout;
        this.iconView = line2;
        this.bookImage = rootView;
        this.contentLayout = rootLayout;
        this.moreText = selectView;
        this.dateText = dateText;
        this.avatarView = moreText;
        this.arabicName = secondDateText;
        this.englishName = dayText;
        this.selectView = nameText;
        this.line1 = this.line2 = this.nameText = this.secondDateText = this.dayText = null;
        this.rootView = null;
    }

    /**
     * rootView receives the search bar's DirectionStepsBinding here rather than a view. The Quran
     * search screen (ElvoLioActivity) reads these views under its own names, set below.
     */
    public CalendarEventItemBinding(RelativeLayout root, ChipGroup line2, TextView dateText, DirectionStepsBinding rootView,
            ImageView dayText, ImageView moreText, ProgressBar rootLayout, LinearLayout nameText,
            RelativeLayout contentLayout, RecyclerView selectView, RelativeLayout line1, TextView secondDateText) {
        this.line2 = line2;
        this.dateText = dateText;
        this.rootView = rootView;
        this.dayText = secondDateText;
        this.moreText = selectView;
        this.rootLayout = line1;
        this.nameText = dateText;
        this.contentLayout = rootLayout;
        this.selectView = moreText;
        this.line1 = line1;
        this.secondDateText = secondDateText;
        this.iconHolder = rootView;
        this.avatarView = dayText;
        this.iconView = line2;
        this.titleLayout = contentLayout;
        this.select = nameText;
        this.searchBar = rootView;
        this.resultCount = secondDateText;
        this.resultList = selectView;
        this.tagsLayout = nameText;
        this.recentLayout = nameText;
        this.emptyLayout = line1;
        this.progressBar = rootLayout;
        this.noResultLayout = contentLayout;
        this.noRecentLayout = line1;
        this.resultCountText = secondDateText;
    }

    /**
     * The hadith books screen (BookActivity, its only caller), under the names it reads: titleLayout
     * back, rootLayout search, iconView settings, eventIcon the ad slot, dayText the collapsed
     * title, avatarView the bookmark/notes header, contentLayout the upgrade card, selectView the
     * app bar, moreText the list, dateText the title, nameText the book count.
     */
    public CalendarEventItemBinding(CoordinatorLayout root, RelativeLayout contentLayout, RelativeLayout line1,
            RelativeLayout line2, RelativeLayout rootView, TextView dateText, DirectionStepBinding moreText,
            ConstraintLayout rootLayout, AppBarLayout nameText, RecyclerView selectView, TextView secondDateText,
            TextView dayText) {
        this.titleLayout = contentLayout;
        this.line1 = this.line2 = null;
        this.rootLayout = line1;
        this.iconView = line2;
        this.eventIcon = rootView;
        this.rootView = root;
        this.dayText = dateText;
        this.avatarView = moreText;
        this.contentLayout = rootLayout;
        this.selectView = nameText;
        this.moreText = selectView;
        this.dateText = secondDateText;
        this.nameText = dayText;
        this.secondDateText = null;
    }

    /**
     * The six kalimas list screen (root, back, ad slot, collapsing title, upgrade card, app bar,
     * list, title, toolbar, toolbar image, description). rootView receives the Toolbar; the
     * others sit in the fields under the names the screen reads them by.
     */
    public CalendarEventItemBinding(View line1, ImageButton line2, RelativeLayout contentLayout, TextView dateText,
            ConstraintLayout rootLayout, AppBarLayout nameText, RecyclerView selectView, TextView secondDateText,
            Toolbar rootView, ImageView moreText, TextView dayText) {
        this.line1 = line1;
        this.iconView = this.line2 = line2;
        this.titleLayout = contentLayout;
        this.contentLayout = rootLayout;
        this.dateText = dateText;
        this.rootLayout = rootLayout;
        this.nameText = dayText;
        this.selectView = nameText;
        this.secondDateText = secondDateText;
        this.rootView = rootView;
        this.moreText = selectView;
        this.avatarView = moreText;
        this.dayText = secondDateText;
    }
}
