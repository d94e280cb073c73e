/*
 * Wraps the views of several unrelated screens in one class through constructor overloads, each
 * taking a different set of widget types. Every constructor fills the sixteen shared final fields,
 * whose generic names and View types do not describe what they hold. Some constructors also fill
 * public non-final aliases named for one screen: prayer values, calendar views, kitab search views
 * or baby name filter inputs. An alias belongs to the constructor that sets it and stays null on
 * instances built by any other constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The widget behind a shared field depends on the constructor used. labelText, for example, is a
 * TextView in the first constructor, an ImageView in the second, a RadioGroup in the third, a
 * LinearLayout in the fourth, a RecyclerView in the fifth and sixth and a RadioButton in the last.
 * Code must cast per screen and never infer the type from the name.
 */
public final class ListRowBinding {
	public final View arrowImage;
	public final View primaryLayout;
	public final View secondaryLayout;
	public final View iconImage;
	public final View footerText;
	public final View labelText;
	public final View summaryText;
	public final View dividerView;
	public final View contentLayout;
	public final View badgeImage;
	public final View spacerView;
	public final View overlayLayout;
	/**
	 * These four keep the TextView type, so text can be set on them without a cast under any
	 * constructor.
	 */
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView valueText;
	public final TextView captionText;
	/** The custom calculation page's fajr, maghrib and isha values (set by its constructor, the one with RadioGroups). */
	public TextView fajrValue, maghribValue, ishaValue;
	/**
	 * Stores its sixteen views as given and sets none of the alias fields, so all of them stay
	 * null on instances built here.
	 */
	public ListRowBinding(RelativeLayout primaryLayout, RelativeLayout secondaryLayout, ImageView iconImage, ImageView badgeImage, ImageView arrowImage, LinearLayout contentLayout, RelativeLayout overlayLayout, TextView titleText, TextView subtitleText, TextView valueText, TextView captionText, TextView footerText, TextView labelText, TextView summaryText, View dividerView, View spacerView) {
		this.primaryLayout = primaryLayout;
		this.secondaryLayout = secondaryLayout;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
		this.arrowImage = arrowImage;
		this.contentLayout = contentLayout;
		this.overlayLayout = overlayLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.captionText = captionText;
		this.footerText = footerText;
		this.labelText = labelText;
		this.summaryText = summaryText;
		this.dividerView = dividerView;
		this.spacerView = spacerView;
	}
	/**
	 * Here secondaryLayout holds a ProgressBar, summaryText a RelativeLayout and spacerView an
	 * AppCompatTextView. No alias fields are set.
	 */
	public ListRowBinding(LinearLayout primaryLayout, ProgressBar secondaryLayout, ImageView iconImage, ImageView badgeImage, ImageView contentLayout, ImageView overlayLayout, ImageView dividerView, ImageView footerText, ImageView labelText, RelativeLayout summaryText, ConstraintLayout arrowImage, AppCompatTextView valueText, AppCompatTextView captionText, TextView titleText, TextView subtitleText, AppCompatTextView spacerView) {
		this.primaryLayout = primaryLayout;
		this.secondaryLayout = secondaryLayout;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
		this.contentLayout = contentLayout;
		this.overlayLayout = overlayLayout;
		this.dividerView = dividerView;
		this.footerText = footerText;
		this.labelText = labelText;
		this.summaryText = summaryText;
		this.arrowImage = arrowImage;
		this.valueText = valueText;
		this.captionText = captionText;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.spacerView = spacerView;
	}
	/**
	 * Maps the three prayer aliases onto shared fields: fajrValue is titleText, maghribValue is
	 * captionText and ishaValue is subtitleText, so writing through either name changes the same
	 * TextView.
	 */
	public ListRowBinding(LinearLayout root, ImageView iconImage, ImageView badgeImage, LinearLayout primaryLayout, LinearLayout secondaryLayout, LinearLayout arrowImage, RadioButton contentLayout, RadioButton overlayLayout, RadioButton dividerView, RadioButton footerText, RadioGroup labelText, RadioGroup summaryText, TextView titleText, TextView subtitleText, TextView valueText, TextView captionText, TextView spacerView) {
		this.spacerView = spacerView;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
		this.primaryLayout = primaryLayout;
		this.secondaryLayout = secondaryLayout;
		this.arrowImage = arrowImage;
		this.contentLayout = contentLayout;
		this.overlayLayout = overlayLayout;
		this.dividerView = dividerView;
		this.footerText = footerText;
		this.labelText = labelText;
		this.summaryText = summaryText;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.captionText = captionText;
		this.fajrValue = titleText;
		this.maghribValue = captionText;
		this.ishaValue = subtitleText;
	}
	/**
	 * Sets only the shared fields. spacerView here is a RelativeLayout and dividerView a plain
	 * View.
	 */
	public ListRowBinding(RelativeLayout root, LinearLayout primaryLayout, FrameLayout secondaryLayout, ImageView iconImage, ImageView badgeImage, ImageView arrowImage, ImageView contentLayout, LinearLayout overlayLayout, LinearLayout footerText, LinearLayout labelText, LinearLayout summaryText, RelativeLayout spacerView, View dividerView, TextView titleText, TextView subtitleText, TextView valueText, TextView captionText) {
		this.primaryLayout = primaryLayout;
		this.secondaryLayout = secondaryLayout;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
		this.arrowImage = arrowImage;
		this.contentLayout = contentLayout;
		this.overlayLayout = overlayLayout;
		this.footerText = footerText;
		this.labelText = labelText;
		this.summaryText = summaryText;
		this.spacerView = spacerView;
		this.dividerView = dividerView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.captionText = captionText;
	}
	/**
	 * The calendar aliases point at the same objects as shared fields: viewPager is spacerView,
	 * monthRecyclerView is labelText, eventsRecyclerView is summaryText, calendarContainer is
	 * arrowImage and dateText is subtitleText.
	 */
	public ListRowBinding(ConstraintLayout root, ImageButton primaryLayout, ImageButton secondaryLayout, ConstraintLayout arrowImage, View dividerView, Guideline footerText, ConstraintLayout contentLayout, ImageView iconImage, ImageView badgeImage, ConstraintLayout overlayLayout, RecyclerView labelText, RecyclerView summaryText, TextView titleText, TextView subtitleText, TextView valueText, TextView captionText, ViewPager spacerView) {
		this.primaryLayout = primaryLayout;
		this.secondaryLayout = secondaryLayout;
		this.arrowImage = arrowImage;
		this.dividerView = dividerView;
		this.footerText = footerText;
		this.contentLayout = contentLayout;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
		this.overlayLayout = overlayLayout;
		this.labelText = labelText;
		this.summaryText = summaryText;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.captionText = captionText;
		this.spacerView = spacerView;
		this.viewPager = spacerView;
		this.monthRecyclerView = labelText;
		this.eventsRecyclerView = summaryText;
		this.calendarContainer = arrowImage;
		this.dateText = subtitleText;
	}
	// The Islamic calendar month screen's listeners read its pager, month and events lists, the
	// resized container (bottom_layout) and the date line under these names (set by the constructor above only).
	public View viewPager, monthRecyclerView, eventsRecyclerView, calendarContainer;
	public TextView dateText;
	// The kitab screen's listeners read its list, search bar, match count, query and the book's
	// two names under these names (set by the next constructor only).
	public RecyclerView recyclerView;
	public RelativeLayout searchLayout;
	public TextView positionText, queryText, engNameText, arabicNameText;

	/**
	 * The kitab aliases point at shared fields: recyclerView is labelText, searchLayout is
	 * summaryText, positionText is valueText, queryText is captionText, engNameText is
	 * subtitleText and arabicNameText is titleText. spacerView holds a Toolbar here.
	 */
	public ListRowBinding(RelativeLayout root, ImageButton primaryLayout, ImageButton secondaryLayout, ImageButton contentLayout, RelativeLayout overlayLayout, ImageView iconImage, ImageView badgeImage, ConstraintLayout arrowImage, ImageView dividerView, RecyclerView labelText, RelativeLayout footerText, RelativeLayout summaryText, TextView titleText, TextView subtitleText, Toolbar spacerView, TextView valueText, TextView captionText) {
		this.primaryLayout = primaryLayout;
		this.secondaryLayout = secondaryLayout;
		this.contentLayout = contentLayout;
		this.overlayLayout = overlayLayout;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
		this.arrowImage = arrowImage;
		this.dividerView = dividerView;
		this.labelText = labelText;
		this.footerText = footerText;
		this.summaryText = summaryText;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.spacerView = spacerView;
		this.valueText = valueText;
		this.captionText = captionText;
		this.recyclerView = labelText;
		this.searchLayout = summaryText;
		this.positionText = valueText;
		this.queryText = captionText;
		this.engNameText = subtitleText;
		this.arabicNameText = titleText;
	}
	/**
	 * In this constructor captionText is a RadioButton and spacerView is a RadioGroup. Code that
	 * expects plain text or spacing views in those fields has to handle these types.
	 */
	// The baby names filter sheet's views under its names (set by the last constructor only).
	public ImageButton cancelButton;
	public RelativeLayout charactersLayout, originLayout;
	public LinearLayout doneButton;
	/**
	 * The alias names do not follow the parameter names: endOnInput comes from contentLayout,
	 * startWithInput from overlayLayout, sureNameInput from footerText and meaningInput from
	 * iconImage.
	 */
	public TextInputEditText endOnInput, startWithInput, sureNameInput, meaningInput;
	public RadioButton allRadio, anyGenderRadio, boyRadio, girlRadio;
	public RadioGroup genderGroup;
	public TextView charactersText, originText, resetText;

	/**
	 * Sets the filter sheet aliases before the shared fields, and each alias refers to the same
	 * object as one shared field. For example, startWithInput is overlayLayout and genderGroup is
	 * spacerView.
	 */
	public ListRowBinding(RelativeLayout root, ImageButton primaryLayout, RelativeLayout secondaryLayout, LinearLayout arrowImage, TextInputEditText contentLayout, TextInputEditText overlayLayout, TextInputEditText footerText, TextInputEditText iconImage, RelativeLayout badgeImage, RadioButton labelText, RadioButton summaryText, RadioButton captionText, RadioGroup spacerView, TextView titleText, TextView subtitleText, TextView valueText, View dividerView) {
		this.cancelButton = primaryLayout;
		this.charactersLayout = secondaryLayout;
		this.doneButton = arrowImage;
		this.endOnInput = contentLayout;
		this.startWithInput = overlayLayout;
		this.sureNameInput = footerText;
		this.meaningInput = iconImage;
		this.originLayout = badgeImage;
		// allRadio and anyGenderRadio both refer to the one RadioButton passed as labelText, so
		// checking either one checks the same button.
		this.allRadio = this.anyGenderRadio = labelText;
		this.boyRadio = summaryText;
		this.girlRadio = captionText;
		this.genderGroup = spacerView;
		this.charactersText = titleText;
		this.originText = subtitleText;
		this.resetText = valueText;
		this.primaryLayout = primaryLayout;
		this.secondaryLayout = secondaryLayout;
		this.arrowImage = arrowImage;
		this.contentLayout = contentLayout;
		this.overlayLayout = overlayLayout;
		this.footerText = footerText;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
		this.labelText = labelText;
		this.summaryText = summaryText;
		this.captionText = captionText;
		this.spacerView = spacerView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.dividerView = dividerView;
	}
}
