/*
 * Wraps a screen's main views for four different layouts, with one constructor per layout, storing
 * each widget in a generically named final field. The same field holds unrelated widget types
 * depending on which constructor ran, so code must know which layout an instance came from before
 * casting a field. recyclerView, searchField, emptyText and errorText keep a concrete list or text
 * type under every constructor and need no cast.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class MainContentBinding {
	/**
	 * View-typed because their widgets differ per constructor. In constructor order, progressView
	 * is a ProgressBar, a plain View, a NestedScrollView or a MaterialCardView, and
	 * scrollContainer is an ImageView, a ViewPager, a RelativeLayout or a CircularProgressBar.
	 */
	public final View leftButton;
	public final View rightButton;
	public final View headerLayout;
	public final View scrollContainer;
	public final View toolbarTitle;
	public final View progressView;
	public final View middleLayout;
	public final View bottomList;
	public final View topList;
	public final View footerView;
	public final View toolbar;
	/**
	 * Both image fields receive an ImageView from every constructor.
	 */
	public final ImageView thumbnailImage;
	public final ImageView avatarImage;
	public final TextView searchField;
	public final TextView emptyText;
	public final TextView errorText;
	/**
	 * bottomContainer is a RelativeLayout in the first constructor and a ConstraintLayout in the
	 * others, while cardLayout alternates between RelativeLayout and ConstraintLayout. Layout
	 * params for added children must match the concrete type.
	 */
	public final ViewGroup bottomContainer;
	public final ViewGroup cardLayout;
	/**
	 * The first constructor's PinchRecyclerView fits this RecyclerView type, so adapter and layout
	 * manager calls need no cast.
	 */
	public final RecyclerView recyclerView;
	/**
	 * In this layout toolbarTitle is an AppCompatSeekBar and toolbar a Toolbar, while footerView
	 * and scrollContainer are ImageViews.
	 */
	public MainContentBinding(RelativeLayout root, LinearLayout topList, ImageButton leftButton, ImageButton rightButton, LinearLayout bottomList, LinearLayout middleLayout, RelativeLayout headerLayout, ImageView avatarImage, ProgressBar progressView, ImageView thumbnailImage, RelativeLayout bottomContainer, RelativeLayout cardLayout, ImageView scrollContainer, PinchRecyclerView recyclerView, AppCompatSeekBar toolbarTitle, TextView searchField, Toolbar toolbar, ImageView footerView, TextView emptyText, TextView errorText) {
		this.topList = topList;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.bottomList = bottomList;
		this.middleLayout = middleLayout;
		this.headerLayout = headerLayout;
		this.avatarImage = avatarImage;
		this.progressView = progressView;
		this.thumbnailImage = thumbnailImage;
		this.bottomContainer = bottomContainer;
		this.cardLayout = cardLayout;
		this.scrollContainer = scrollContainer;
		this.recyclerView = recyclerView;
		this.toolbarTitle = toolbarTitle;
		this.searchField = searchField;
		this.toolbar = toolbar;
		this.footerView = footerView;
		this.emptyText = emptyText;
		this.errorText = errorText;
	}
	/**
	 * Here toolbar, toolbarTitle and footerView are all TextViews, headerLayout is an ImageButton,
	 * and topList and bottomList are RecyclerViews alongside recyclerView.
	 */
	public MainContentBinding(CoordinatorLayout root, ImageButton headerLayout, ImageButton leftButton, ImageButton rightButton, ConstraintLayout bottomContainer, View middleLayout, ConstraintLayout cardLayout, ImageView avatarImage, ImageView thumbnailImage, RecyclerView recyclerView, RecyclerView topList, RecyclerView bottomList, View progressView, TextView searchField, TextView emptyText, TextView errorText, TextView toolbarTitle, TextView toolbar, TextView footerView, ViewPager scrollContainer) {
		this.headerLayout = headerLayout;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.bottomContainer = bottomContainer;
		this.middleLayout = middleLayout;
		this.cardLayout = cardLayout;
		this.avatarImage = avatarImage;
		this.thumbnailImage = thumbnailImage;
		this.recyclerView = recyclerView;
		this.topList = topList;
		this.bottomList = bottomList;
		this.progressView = progressView;
		this.searchField = searchField;
		this.emptyText = emptyText;
		this.errorText = errorText;
		this.toolbarTitle = toolbarTitle;
		this.toolbar = toolbar;
		this.footerView = footerView;
		this.scrollContainer = scrollContainer;
	}
	/**
	 * footerView holds the Toolbar here while toolbar holds a TextView, so code expecting a
	 * Toolbar must read footerView for this layout.
	 */
	public MainContentBinding(RelativeLayout root, RelativeLayout headerLayout, ImageButton leftButton, ImageButton rightButton, RelativeLayout middleLayout, ImageView avatarImage, ImageView thumbnailImage, ImageView topList, ConstraintLayout bottomContainer, ImageView bottomList, RecyclerView recyclerView, NestedScrollView progressView, RelativeLayout cardLayout, RelativeLayout scrollContainer, TextView searchField, Toolbar footerView, TextView emptyText, TextView errorText, TextView toolbarTitle, TextView toolbar) {
		this.headerLayout = headerLayout;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.middleLayout = middleLayout;
		this.avatarImage = avatarImage;
		this.thumbnailImage = thumbnailImage;
		this.topList = topList;
		this.bottomContainer = bottomContainer;
		this.bottomList = bottomList;
		this.recyclerView = recyclerView;
		this.progressView = progressView;
		this.cardLayout = cardLayout;
		this.scrollContainer = scrollContainer;
		this.searchField = searchField;
		this.footerView = footerView;
		this.emptyText = emptyText;
		this.errorText = errorText;
		this.toolbarTitle = toolbarTitle;
		this.toolbar = toolbar;
	}
	/**
	 * leftButton and rightButton are plain Buttons here rather than ImageButtons.
	 */
	public MainContentBinding(ConstraintLayout root, RelativeLayout headerLayout, Button leftButton, Button rightButton, FrameLayout middleLayout, ImageView avatarImage, ImageView thumbnailImage, LinearLayout topList, LinearLayout bottomList, MaterialCardView progressView, ConstraintLayout bottomContainer, ConstraintLayout cardLayout, CircularProgressBar scrollContainer, RecyclerView recyclerView, TextView searchField, TextView emptyText, TextView errorText, TextView toolbarTitle, TextView toolbar, TextView footerView) {
		this.headerLayout = headerLayout;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.middleLayout = middleLayout;
		this.avatarImage = avatarImage;
		this.thumbnailImage = thumbnailImage;
		this.topList = topList;
		this.bottomList = bottomList;
		this.progressView = progressView;
		this.bottomContainer = bottomContainer;
		this.cardLayout = cardLayout;
		this.scrollContainer = scrollContainer;
		this.recyclerView = recyclerView;
		this.searchField = searchField;
		this.emptyText = emptyText;
		this.errorText = errorText;
		this.toolbarTitle = toolbarTitle;
		this.toolbar = toolbar;
		this.footerView = footerView;
	}
}
