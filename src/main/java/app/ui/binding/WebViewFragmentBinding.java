/*
 * Binds a screen holding a WebView to named fields. The static inflate method inflates
 * R.layout.fragment_webview, looks up each required child by id, throws a NullPointerException
 * naming the first one that is missing, and otherwise passes the found views to the matching
 * constructor. Further constructors let other layouts fill the same fields with whatever widget
 * kinds they have, which is why every field is declared as plain View. Two of those constructors
 * also copy views into extra non-final fields so they can be read under a second name; these extra
 * fields stay null after any other constructor.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selsavel.android.muslimandquranpro.R;
import app.bridge.ViewFinder;

public final class WebViewFragmentBinding {
    /**
     * Most constructors store a LinearLayout here, but the one that takes a RelativeLayout first
     * stores a ProgressBar. Treat the field as a View unless you know which constructor made the
     * object.
     */
    @NonNull
    public final View rootLayout;

    @NonNull
    public final View backButton;

    @NonNull
    public final View externalButton;

    @NonNull
    public final View nextButton;

    @NonNull
    public final View previousButton;

    @NonNull
    public final View reloadButton;

    @NonNull
    public final View nextContainer;

    @NonNull
    public final View previousContainer;

    @NonNull
    public final View progressBar;

    @NonNull
    public final View shareButton;

    @NonNull
    public final View titleView;

    @NonNull
    public final View separatorView;

    /**
     * Only the constructor that inflate calls declares a WebView parameter for this field. The
     * others store an ImageView, a LottieAnimationView, a RelativeLayout, a TextView, a
     * CollapsingToolbarLayout or a LinearLayout, so WebView calls need an instanceof check.
     */
    @NonNull
    public final View webView;

    /** The salah guide page's cards, under their layout names (set by the NestedScrollView constructor). */
    public View layoutAsr, layoutCommonMistakes, layoutDhuhr, layoutEidPrayers, layoutFajar, layoutFuneral, layoutIsha,
            layoutIstikhara, layoutJumma, layoutMagrib, layoutMissedSalah, layoutSalatAlTasbeeh, layoutWuduGuide;
    /** The zakat screen's empty layout and list content (set by the CoordinatorLayout constructor). */
    public View emptyLayout, scrollContent;

    public WebViewFragmentBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout backButton, @NonNull LinearLayout nextContainer,
            @NonNull LinearLayout previousButton, @NonNull ImageView externalButton,
            @NonNull ImageView nextButton, @NonNull ImageView titleView,
            @NonNull ImageView reloadButton, @NonNull ImageView previousContainer,
            @NonNull ImageView progressBar, @NonNull ImageView shareButton,
            @NonNull ImageView webView, @NonNull ImageView separatorView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.nextContainer = nextContainer;
        this.previousButton = previousButton;
        this.externalButton = externalButton;
        this.nextButton = nextButton;
        this.titleView = titleView;
        this.reloadButton = reloadButton;
        this.previousContainer = previousContainer;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.webView = webView;
        this.separatorView = separatorView;
    }

    /**
     * Inflates the layout without attaching it to parent, then checks the required ids one by one
     * in a fixed order and builds the binding from the views it finds. The caller adds the
     * returned rootLayout to a container itself. Fails with NullPointerException on the first id
     * whose view is absent, and with ClassCastException if the root or a found view is not the
     * type it is cast to.
     */
    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With attachToRoot false, the returned view is the layout's own top view, not parent.
        // parent only supplies layout parameters and may be null.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);

        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw below while id still holds the id just tried. When every lookup
        // succeeds, the return leaves the method and the throw is never reached.
        missingId:
        {
            // id is set before each lookup so that a failed lookup reports its own id. For
            // example, if iv_previous is missing, id equals R.id.iv_previous at the break. Moving
            // an assignment below its check would report the previous view instead.
            id = R.id.action_back;
            ImageButton actionBack = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, root);
            if (actionBack == null) {
                break missingId;
            }

            id = R.id.controller_bottom;
            // controller_bottom and controller_touchable_area, and toolbar further down, are
            // required like the rest: if one is missing, inflate throws with its name.
            RelativeLayout controllerBottom = (RelativeLayout) ViewFinder.findChildViewById(R.id.controller_bottom, root);
            if (controllerBottom == null) {
                break missingId;
            }

            id = R.id.controller_touchable_area;
            RelativeLayout controllerTouchableArea = (RelativeLayout) ViewFinder.findChildViewById(R.id.controller_touchable_area, root);
            if (controllerTouchableArea == null) {
                break missingId;
            }

            id = R.id.external;
            ImageView external = (ImageView) ViewFinder.findChildViewById(R.id.external, root);
            if (external == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = (ImageView) ViewFinder.findChildViewById(R.id.iv_next, root);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_previous;
            ImageView ivPrevious = (ImageView) ViewFinder.findChildViewById(R.id.iv_previous, root);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.iv_reload;
            ImageView ivReload = (ImageView) ViewFinder.findChildViewById(R.id.iv_reload, root);
            if (ivReload == null) {
                break missingId;
            }

            id = R.id.next;
            LinearLayout next = (LinearLayout) ViewFinder.findChildViewById(R.id.next, root);
            if (next == null) {
                break missingId;
            }

            id = R.id.previous;
            LinearLayout previous = (LinearLayout) ViewFinder.findChildViewById(R.id.previous, root);
            if (previous == null) {
                break missingId;
            }

            id = R.id.progress_webview;
            ProgressBar progressWebview = (ProgressBar) ViewFinder.findChildViewById(R.id.progress_webview, root);
            if (progressWebview == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = (ImageView) ViewFinder.findChildViewById(R.id.share, root);
            if (share == null) {
                break missingId;
            }

            id = com.selsavel.android.muslimandquranpro.R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.title, root);
            if (title == null) {
                break missingId;
            }

            id = com.selsavel.android.muslimandquranpro.R.id.toolbar;
            RelativeLayout toolbar = (RelativeLayout) ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.toolbar, root);
            if (toolbar == null) {
                break missingId;
            }

            id = com.selsavel.android.muslimandquranpro.R.id.view;
            View view = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.view, root);
            if (view == null) {
                break missingId;
            }

            // web_view is the last id checked. A layout missing several required views reports
            // only the earliest one in this order, starting from action_back.
            id = R.id.web_view;
            WebView webView = (WebView) ViewFinder.findChildViewById(R.id.web_view, root);
            if (webView == null) {
                break missingId;
            }

            // Overload resolution picks the constructor from the static types here: LinearLayout,
            // ImageButton, four ImageViews and so on. Changing a local's declared type could bind
            // to a different constructor that puts views in other fields, or stop the code
            // compiling.
            return new WebViewFragmentBinding((LinearLayout) root, actionBack, external,
                    ivNext, ivPrevious, ivReload, next,
                    previous, progressWebview, share, title,
                    view, webView);
        }
        // getResourceName returns the full name in package:type/entry form, so a missing iv_next
        // yields a message ending in id/iv_next.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores ImageViews in the four fields from externalButton to nextContainer, a RelativeLayout
     * in previousButton, a LottieAnimationView in both webView and separatorView, and TextViews in
     * titleView, reloadButton, previousContainer, progressBar and shareButton. Callers using
     * objects built this way must cast to these types, not to the ones inflate uses.
     */
    public WebViewFragmentBinding(LinearLayout layout, ImageView externalButton, ImageView nextButton,
            ImageView backButton, ImageView nextContainer, RelativeLayout previousButton,
            LottieAnimationView webView, LottieAnimationView separatorView, LinearLayout rootLayout,
            TextView titleView, TextView reloadButton, TextView previousContainer, TextView progressBar,
            TextView shareButton) {
        this.externalButton = externalButton;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.nextContainer = nextContainer;
        this.previousButton = previousButton;
        this.webView = webView;
        this.separatorView = separatorView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.reloadButton = reloadButton;
        this.previousContainer = previousContainer;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
    }

    /**
     * The constructor inflate calls. Its static types line up with that layout: an ImageButton for
     * backButton, a ProgressBar for progressBar and a WebView for webView.
     */
    public WebViewFragmentBinding(LinearLayout rootLayout, ImageButton backButton, ImageView externalButton,
            ImageView nextButton, ImageView previousButton, ImageView reloadButton, LinearLayout nextContainer,
            LinearLayout previousContainer, ProgressBar progressBar, ImageView shareButton, TextView titleView,
            View separatorView, WebView webView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.externalButton = externalButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.reloadButton = reloadButton;
        this.nextContainer = nextContainer;
        this.previousContainer = previousContainer;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.titleView = titleView;
        this.separatorView = separatorView;
        this.webView = webView;
    }

    /**
     * Here rootLayout holds a ProgressBar, backButton a RelativeLayout, separatorView an
     * AppCompatSeekBar and nextContainer an AppCompatButton. For objects built this way, field
     * names say nothing about the widget kind.
     */
    public WebViewFragmentBinding(RelativeLayout backButton, ProgressBar rootLayout, AppCompatButton nextContainer,
            ImageView externalButton, ImageView nextButton, ImageView previousButton, ImageView progressBar,
            ImageView shareButton, RelativeLayout webView, AppCompatSeekBar separatorView, TextView titleView,
            TextView reloadButton, TextView previousContainer) {
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.nextContainer = nextContainer;
        this.externalButton = externalButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.webView = webView;
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.reloadButton = reloadButton;
        this.previousContainer = previousContainer;
    }

    /**
     * Takes a Toolbar for previousButton, a LinearLayout for rootLayout, and TextViews for all six
     * fields from titleView to webView.
     */
    public WebViewFragmentBinding(ConstraintLayout layout, ImageButton backButton, ImageView externalButton,
            ImageView nextButton, LinearLayout rootLayout, LinearLayout nextContainer, Toolbar previousButton,
            TextView titleView, TextView reloadButton, TextView previousContainer, TextView progressBar,
            TextView shareButton, TextView webView, View separatorView) {
        this.backButton = backButton;
        this.externalButton = externalButton;
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.nextContainer = nextContainer;
        this.previousButton = previousButton;
        this.titleView = titleView;
        this.reloadButton = reloadButton;
        this.previousContainer = previousContainer;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.webView = webView;
        this.separatorView = separatorView;
    }

    /**
     * Fills the fields with app-bar and list widgets: an AppBarLayout in shareButton, a
     * CollapsingToolbarLayout in webView, a RecyclerView in separatorView and an
     * ExtendedFloatingActionButton in nextContainer.
     */
    public WebViewFragmentBinding(CoordinatorLayout layout, ImageButton backButton, ImageButton externalButton,
            RelativeLayout nextButton, ExtendedFloatingActionButton nextContainer, ConstraintLayout reloadButton,
            ConstraintLayout previousContainer, LinearLayout rootLayout, NestedScrollView progressBar,
            AppBarLayout shareButton, CollapsingToolbarLayout webView, RecyclerView separatorView,
            TextView titleView, Toolbar previousButton) {
        this.backButton = backButton;
        this.externalButton = externalButton;
        this.nextButton = nextButton;
        this.nextContainer = nextContainer;
        this.reloadButton = reloadButton;
        this.previousContainer = previousContainer;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.webView = webView;
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.previousButton = previousButton;
        // emptyLayout and scrollContent refer to the same objects as rootLayout and progressBar,
        // so a change made through one name shows through the other.
        emptyLayout = rootLayout;
        scrollContent = progressBar;
    }

    /**
     * Every argument after the first is a RelativeLayout or a LinearLayout. A swap between two of
     * the same kind compiles, and through the aliases below it also moves the view to another
     * layout field.
     */
    public WebViewFragmentBinding(NestedScrollView view, RelativeLayout backButton, RelativeLayout externalButton,
            RelativeLayout nextButton, LinearLayout rootLayout, RelativeLayout previousButton,
            LinearLayout nextContainer, RelativeLayout titleView, LinearLayout reloadButton,
            LinearLayout previousContainer, RelativeLayout progressBar, RelativeLayout shareButton,
            LinearLayout webView, LinearLayout separatorView) {
        this.backButton = backButton;
        this.externalButton = externalButton;
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.previousButton = previousButton;
        this.nextContainer = nextContainer;
        this.titleView = titleView;
        this.reloadButton = reloadButton;
        this.previousContainer = previousContainer;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.webView = webView;
        this.separatorView = separatorView;
        // The layout fields are assigned in parameter order, each pointing at the view just
        // stored. layoutAsr is backButton, layoutEidPrayers is rootLayout, and layoutWuduGuide is
        // separatorView, so reading either name gives the same object.
        layoutAsr = backButton;
        layoutCommonMistakes = externalButton;
        layoutDhuhr = nextButton;
        layoutEidPrayers = rootLayout;
        layoutFajar = previousButton;
        layoutFuneral = nextContainer;
        layoutIsha = titleView;
        layoutIstikhara = reloadButton;
        layoutJumma = previousContainer;
        layoutMagrib = progressBar;
        layoutMissedSalah = shareButton;
        layoutSalatAlTasbeeh = webView;
        layoutWuduGuide = separatorView;
    }
}
