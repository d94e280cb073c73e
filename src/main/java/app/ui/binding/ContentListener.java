/*
 * Holds direct references to fifteen views of a screen or row, so callers reach them without
 * looking them up by id. Seven constructors each take a different mix of widget types and store
 * them in the same fields. That is why most fields are typed View and listener is typed Object,
 * and a caller must cast a field back to the concrete type that its chosen constructor was given.
 * Every field is final, so each constructor has to assign all fifteen. Three constructors also
 * take a screen root that they do not keep.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import views.CategoriesBinding;

public final class ContentListener {
    public final View animationView;
    public final View bottomBar;
    public final View backButton;
    public final View cardView;
    public final View footerView;
    public final View iconView;
    public final View imageThree;
    public final View imageTwo;
    /**
     * Typed Object rather than View because the CategoriesBinding constructor stores a non-View
     * here. The other constructors put a TextView, ImageView, LinearLayout or plain View in it.
     */
    public final Object listener;
    public final View menuButton;

    public final View rootLayout;

    /**
     * titleView and subtitleView are the only fields typed TextView, because every constructor
     * passes a TextView for both. Callers can use them without a cast.
     */
    public final TextView subtitleView;
    public final TextView titleView;

    public final View pinnedView;
    public final View divider;

    /**
     * rootLayout holds an ImageView here, not a layout. footerView, menuButton, cardView,
     * pinnedView and animationView all hold ConstraintLayouts, and listener, bottomBar and divider
     * hold TextViews.
     */
    public ContentListener(ImageView iconView, ImageView imageTwo, ImageView imageThree,
                           ImageView rootLayout, ImageView backButton, ConstraintLayout footerView,
                           ConstraintLayout menuButton, ConstraintLayout cardView,
                           ConstraintLayout pinnedView, ConstraintLayout animationView,
                           TextView titleView, TextView subtitleView, TextView listener,
                           TextView bottomBar, TextView divider) {
        this.iconView = iconView;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.footerView = footerView;
        this.menuButton = menuButton;
        this.cardView = cardView;
        this.pinnedView = pinnedView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listener = listener;
        this.bottomBar = bottomBar;
        this.divider = divider;
    }

    /**
     * cardView holds a LottieAnimationView. animationView, listener, footerView and bottomBar hold
     * TextViews, backButton a RelativeLayout, and divider any View.
     */
    public ContentListener(LinearLayout menuButton, ImageView iconView, ImageView imageTwo,
                           RelativeLayout rootLayout, LottieAnimationView cardView, ImageView imageThree,
                           ImageView pinnedView, TextView titleView, TextView subtitleView,
                           TextView animationView, TextView listener, TextView footerView,
                           TextView bottomBar, View divider, RelativeLayout backButton) {
        this.menuButton = menuButton;
        this.iconView = iconView;
        this.imageTwo = imageTwo;
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageThree = imageThree;
        this.pinnedView = pinnedView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.animationView = animationView;
        this.listener = listener;
        this.footerView = footerView;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.backButton = backButton;
    }

    /**
     * Four fields named for buttons and cards (menuButton, cardView, pinnedView, animationView)
     * hold TextViews here. listener, footerView, bottomBar and divider hold ImageViews, and
     * backButton is a RelativeLayout.
     */
    public ContentListener(RelativeLayout rootLayout, TextView titleView, TextView subtitleView,
                           TextView menuButton, TextView cardView, TextView pinnedView,
                           TextView animationView, ImageView iconView, ImageView imageTwo,
                           ImageView imageThree, ImageView listener, ImageView footerView,
                           ImageView bottomBar, RelativeLayout backButton, ImageView divider) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.menuButton = menuButton;
        this.cardView = cardView;
        this.pinnedView = pinnedView;
        this.animationView = animationView;
        this.iconView = iconView;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.listener = listener;
        this.footerView = footerView;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.divider = divider;
    }

    /**
     * pinnedView holds a MaterialCardView and animationView a LottieAnimationView. backButton,
     * menuButton and cardView are LinearLayouts, and footerView is a ConstraintLayout.
     */
    public ContentListener(ConstraintLayout footerView, ImageView iconView, LinearLayout backButton,
                           ImageView imageTwo, ImageView imageThree, RelativeLayout rootLayout,
                           LinearLayout menuButton, LinearLayout cardView,
                           MaterialCardView pinnedView, LottieAnimationView animationView,
                           TextView titleView, TextView subtitleView,
                           TextView listener, TextView bottomBar, TextView divider) {
        this.footerView = footerView;
        this.iconView = iconView;
        this.backButton = backButton;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.rootLayout = rootLayout;
        this.menuButton = menuButton;
        this.cardView = cardView;
        this.pinnedView = pinnedView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listener = listener;
        this.bottomBar = bottomBar;
        this.divider = divider;
    }

    /**
     * screenRoot is not stored. pinnedView holds a CircularProgressBar, animationView an
     * ExtendedFloatingActionButton, iconView an AppBarLayout and imageTwo a PinchRecyclerView.
     * imageThree and footerView are TextViews, and listener is a LinearLayout.
     */
    public ContentListener(RelativeLayout screenRoot, ImageButton backButton, ImageButton menuButton,
                           ImageButton cardView, CircularProgressBar pinnedView,
                           ExtendedFloatingActionButton animationView, RelativeLayout rootLayout,
                           LinearLayout listener, AppBarLayout iconView,
                           PinchRecyclerView imageTwo, TextView titleView,
                           TextView subtitleView, TextView imageThree,
                           TextView footerView, TextView bottomBar, View divider) {
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.cardView = cardView;
        this.pinnedView = pinnedView;
        this.animationView = animationView;
        this.rootLayout = rootLayout;
        this.listener = listener;
        this.iconView = iconView;
        this.imageTwo = imageTwo;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageThree = imageThree;
        this.footerView = footerView;
        this.bottomBar = bottomBar;
        this.divider = divider;
    }

    /**
     * screenRoot is not stored. animationView holds a TextInputEditText, pinnedView an
     * ExtendedFloatingActionButton and bottomBar a RecyclerView. imageTwo is a LinearLayout, and
     * imageThree and divider are TextViews.
     */
    public ContentListener(ConstraintLayout screenRoot, RelativeLayout rootLayout,
                           RelativeLayout backButton, RelativeLayout menuButton,
                           ExtendedFloatingActionButton pinnedView, TextInputEditText animationView,
                           ImageView iconView, ConstraintLayout footerView, RelativeLayout cardView,
                           RecyclerView bottomBar, View listener, LinearLayout imageTwo,
                           TextView titleView, TextView subtitleView, TextView imageThree,
                           TextView divider) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.pinnedView = pinnedView;
        this.animationView = animationView;
        this.iconView = iconView;
        this.footerView = footerView;
        this.cardView = cardView;
        this.bottomBar = bottomBar;
        this.listener = listener;
        this.imageTwo = imageTwo;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageThree = imageThree;
        this.divider = divider;
    }

    /**
     * screenRoot is not stored. listener receives the CategoriesBinding, which is the case that
     * forces the field to be Object. divider holds a NestedScrollView, bottomBar a RecyclerView,
     * and footerView a ConstraintLayout.
     */
    public ContentListener(RelativeLayout screenRoot, RelativeLayout rootLayout,
                           RelativeLayout backButton, RelativeLayout menuButton,
                           RelativeLayout cardView, CategoriesBinding listener,
                           ImageView iconView, ImageView imageTwo,
                           ConstraintLayout footerView, ImageView imageThree,
                           RecyclerView bottomBar, NestedScrollView divider,
                           RelativeLayout pinnedView, RelativeLayout animationView,
                           TextView titleView, TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.cardView = cardView;
        this.listener = listener;
        this.iconView = iconView;
        this.imageTwo = imageTwo;
        this.footerView = footerView;
        this.imageThree = imageThree;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.pinnedView = pinnedView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
