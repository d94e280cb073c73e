/*
 * Gives typed access to the views of the tajweed harakaat lesson screen. inflate builds the layout
 * with no parent, looks up each required child by its ID in a fixed order and hands the found
 * views to the package-private constructor. If any child is absent it throws with the resource
 * name of the first one missing. The public constructor instead takes views of other widget types
 * built elsewhere, which is why many fields are declared as View or ViewGroup rather than as a
 * concrete widget. Every field is final and is set once by whichever constructor ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Instances hold references only; callers set text, visibility and listeners on the fields
 * themselves.
 */
public final class ActivityTajweedHarakaatBinding {
	/**
	 * Declared as ViewGroup because inflate supplies a ConstraintLayout while the public
	 * constructor supplies a RelativeLayout, so check the runtime type before casting.
	 */
	public final ViewGroup layoutDownload;
	public final ViewGroup layoutNextLesson;
	public final ViewGroup rootView;
	/**
	 * A RecyclerView when built by inflate but a RelativeLayout when built by the public
	 * constructor, so adapter code must confirm it is a RecyclerView before casting.
	 */
	public final ViewGroup rvData;
	public final ImageView contentImage;
	public final ImageView descImage;
	/**
	 * An ImageButton from inflate and a LottieAnimationView from the public constructor; both fit
	 * the ImageView type.
	 */
	public final ImageView actionBack;
	public final ImageView playImage;
	/**
	 * These View-typed fields receive different widgets per constructor. For example, seekBar is
	 * an AppCompatSeekBar from inflate but an ImageView from the public constructor, and pgLoading
	 * is a ProgressBar or a Space, so seek or progress calls need an instanceof check first.
	 */
	public final View actionBack1;
	public final View tvPlayerTitle;
	public final LinearLayout layoutToolbar;
	public final View loader;
	public final View tvDuration;
	public final View pgLoading;
	public final View seekBar;
	public final CircularProgressBar downloadProgress;
	public final LinearLayout failedLayout;
	public final RelativeLayout playerLayout;
	public final TextView titleText;
	public final TextView tryAgain;
	public final TextView introText;
	/**
	 * These two are AppCompatTextView when inflate builds them; the public constructor passes
	 * RoundedBgTextView instances into the same fields.
	 */
	public final AppCompatTextView tvNextDesc;
	public final AppCompatTextView tvNextTitle;
	/**
	 * Stores views built elsewhere without any null check, so a null argument is kept as is and
	 * fails only when a caller later uses that field. Its parameter order differs from the
	 * package-private constructor and several parameters share a type, so a swapped argument still
	 * compiles.
	 */
	public ActivityTajweedHarakaatBinding(LinearLayout failedLayout, RelativeLayout playerLayout, ImageView contentImage, ImageView descImage, LinearLayout layoutToolbar, RelativeLayout rootView, CircularProgressBar downloadProgress, RelativeLayout layoutDownload, ImageView playImage, RelativeLayout layoutNextLesson, LottieAnimationView actionBack, RelativeLayout actionBack1, View loader, View tvDuration, RelativeLayout tvPlayerTitle, Space pgLoading, RelativeLayout rvData, ImageView seekBar, RoundedBgTextView tryAgain, TextView introText, RoundedBgTextView tvNextDesc, TextView titleText, RoundedBgTextView tvNextTitle) {
		this.failedLayout = failedLayout;
		this.playerLayout = playerLayout;
		this.contentImage = contentImage;
		this.descImage = descImage;
		this.layoutToolbar = layoutToolbar;
		this.rootView = rootView;
		this.downloadProgress = downloadProgress;
		this.layoutDownload = layoutDownload;
		this.playImage = playImage;
		this.layoutNextLesson = layoutNextLesson;
		this.actionBack = actionBack;
		this.actionBack1 = actionBack1;
		this.loader = loader;
		this.tvDuration = tvDuration;
		this.tvPlayerTitle = tvPlayerTitle;
		this.pgLoading = pgLoading;
		this.rvData = rvData;
		this.seekBar = seekBar;
		this.tryAgain = tryAgain;
		this.introText = introText;
		this.tvNextDesc = tvNextDesc;
		this.titleText = titleText;
		this.tvNextTitle = tvNextTitle;
	}
	/**
	 * Each lookup is nested inside the previous one's non-null check, so the method returns only
	 * when every listed ID is found. A miss at any depth falls out of the nesting to the throw at
	 * the end. The caller must attach rootView itself, because inflation here uses no parent.
	 */
	public static ActivityTajweedHarakaatBinding inflate(LayoutInflater inflater) {
		// With a null parent and attachToRoot false, the layout's root comes back detached, and
		// its parent-dependent layout attributes are not resolved against any container.
		View view = inflater.inflate(R.layout.activity_tajweed_harakaat, null, false);
		// id always holds the ID currently being checked, so after a failed lookup it names the
		// missing view. It starts at action_back because that is the first lookup.
		int id = R.id.action_back;
		ImageButton actionBack = (ImageButton)ViewFinder.findChildViewById(R.id.action_back, view);
		if (actionBack != null) {
			id = R.id.action_back1;
			ImageButton actionBack1 = (ImageButton)ViewFinder.findChildViewById(R.id.action_back1, view);
			if (actionBack1 != null) {
				id = R.id.contentImage;
				ImageView contentImage = (ImageView)ViewFinder.findChildViewById(R.id.contentImage, view);
				if (contentImage != null) {
					id = R.id.descImage;
					ImageView descImage = (ImageView)ViewFinder.findChildViewById(R.id.descImage, view);
					if (descImage != null) {
						id = R.id.download_progress;
						CircularProgressBar downloadProgress = (CircularProgressBar)ViewFinder.findChildViewById(R.id.download_progress, view);
						if (downloadProgress != null) {
							id = R.id.failed;
							LinearLayout failed = (LinearLayout)ViewFinder.findChildViewById(R.id.failed, view);
							if (failed != null) {
								id = R.id.intro;
								TextView intro = (TextView)ViewFinder.findChildViewById(R.id.intro, view);
								if (intro != null) {
									id = R.id.layoutDownload;
									ConstraintLayout layoutDownload = (ConstraintLayout)ViewFinder.findChildViewById(R.id.layoutDownload, view);
									if (layoutDownload != null) {
										id = R.id.layoutNextLesson;
										ConstraintLayout layoutNextLesson = (ConstraintLayout)ViewFinder.findChildViewById(R.id.layoutNextLesson, view);
										if (layoutNextLesson != null) {
											id = R.id.layoutToolbar;
											LinearLayout layoutToolbar = (LinearLayout)ViewFinder.findChildViewById(R.id.layoutToolbar, view);
											if (layoutToolbar != null) {
												id = R.id.loader;
												LinearLayout loader = (LinearLayout)ViewFinder.findChildViewById(R.id.loader, view);
												if (loader != null) {
													id = R.id.pg_loading;
													ProgressBar pgLoading = (ProgressBar)ViewFinder.findChildViewById(R.id.pg_loading, view);
													if (pgLoading != null) {
														id = R.id.play;
														ImageView play = (ImageView)ViewFinder.findChildViewById(R.id.play, view);
														if (play != null) {
															id = R.id.player;
															RelativeLayout player = (RelativeLayout)ViewFinder.findChildViewById(R.id.player, view);
															if (player != null) {
																id = R.id.rv_data;
																RecyclerView rvData = (RecyclerView)ViewFinder.findChildViewById(R.id.rv_data, view);
																if (rvData != null) {
																	// This is the same R class as the one imported at
																	// the top, written with its full name.
																	id = com.selsavel.android.muslimandquranpro.R.id.seek_bar;
																	AppCompatSeekBar seekBar = (AppCompatSeekBar)ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.seek_bar, view);
																	if (seekBar != null) {
																		id = R.id.sub_title;
																		// sub_title must exist for inflation to succeed, but
																		// the found view is not stored in any field.
																		if ((TextView)ViewFinder.findChildViewById(R.id.sub_title, view) != null) {
																			id = com.selsavel.android.muslimandquranpro.R.id.title;
																			TextView title = (TextView)ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.title, view);
																			if (title != null) {
																				id = com.selsavel.android.muslimandquranpro.R.id.toolbar;
																				// As with sub_title, the toolbar only has to be
																				// present and is then discarded.
																				if ((Toolbar)ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.toolbar, view) != null) {
																					id = R.id.tryAgain;
																					AppCompatButton tryAgain = (AppCompatButton)ViewFinder.findChildViewById(R.id.tryAgain, view);
																					if (tryAgain != null) {
																						id = R.id.tv_duration;
																						TextView tvDuration = (TextView)ViewFinder.findChildViewById(R.id.tv_duration, view);
																						if (tvDuration != null) {
																							id = R.id.tvNextDesc;
																							AppCompatTextView tvNextDesc = (AppCompatTextView)ViewFinder.findChildViewById(R.id.tvNextDesc, view);
																							if (tvNextDesc != null) {
																								id = R.id.tvNextTitle;
																								AppCompatTextView tvNextTitle = (AppCompatTextView)ViewFinder.findChildViewById(R.id.tvNextTitle, view);
																								if (tvNextTitle != null) {
																									id = R.id.tv_player_title;
																									TextView tvPlayerTitle = (TextView)ViewFinder.findChildViewById(R.id.tv_player_title, view);
																									if (tvPlayerTitle != null) {
																										// The root is cast to ConstraintLayout, so if the
																										// layout's top element is another type this line
																										// throws ClassCastException even though every child
																										// was found.
																										return new ActivityTajweedHarakaatBinding((ConstraintLayout)view, actionBack, actionBack1, contentImage, descImage, downloadProgress, failed, intro, layoutDownload, layoutNextLesson, layoutToolbar, loader, pgLoading, play, player, rvData, seekBar, title, tryAgain, tvDuration, tvNextDesc, tvNextTitle, tvPlayerTitle);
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
					}
				}
			}
		}
		// Reached only after a failed lookup. getResourceName expands id into its full resource
		// name; for example, a missing tv_duration yields a message ending in id/tv_duration.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	/**
	 * Called by inflate, which passes the root and then the views in lookup order, skipping
	 * sub_title and toolbar. None of them is null there, because inflate calls this only after
	 * every check has passed.
	 */
	ActivityTajweedHarakaatBinding(ConstraintLayout rootView, ImageButton actionBack, ImageButton actionBack1, ImageView contentImage, ImageView descImage, CircularProgressBar downloadProgress, LinearLayout failedLayout, TextView introText, ConstraintLayout layoutDownload, ConstraintLayout layoutNextLesson, LinearLayout layoutToolbar, LinearLayout loader, ProgressBar pgLoading, ImageView playImage, RelativeLayout playerLayout, RecyclerView rvData, AppCompatSeekBar seekBar, TextView titleText, AppCompatButton tryAgain, TextView tvDuration, AppCompatTextView tvNextDesc, AppCompatTextView tvNextTitle, TextView tvPlayerTitle) {
		this.rootView = rootView;
		this.actionBack = actionBack;
		this.actionBack1 = actionBack1;
		this.contentImage = contentImage;
		this.descImage = descImage;
		this.downloadProgress = downloadProgress;
		this.failedLayout = failedLayout;
		this.introText = introText;
		this.layoutDownload = layoutDownload;
		this.layoutNextLesson = layoutNextLesson;
		this.layoutToolbar = layoutToolbar;
		this.loader = loader;
		this.pgLoading = pgLoading;
		this.playImage = playImage;
		this.playerLayout = playerLayout;
		this.rvData = rvData;
		this.seekBar = seekBar;
		this.titleText = titleText;
		this.tryAgain = tryAgain;
		this.tvDuration = tvDuration;
		this.tvNextDesc = tvNextDesc;
		this.tvNextTitle = tvNextTitle;
		this.tvPlayerTitle = tvPlayerTitle;
	}
}
