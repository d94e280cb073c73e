/*
 * Serves three row kinds from one class, picked once by the viewType field and not by
 * RecyclerView's per-item view type: language chips (0), recitation download rows (1) and
 * translation reciter rows (any other value). onCreateViewHolder inflates the matching layout and,
 * for kinds 1 and other, resolves every required child view before building a binding.
 * onBindViewHolder casts each item to the kind's model and paints it, reading selection state and
 * theme colors from the shared ReciterDetailFragment. The items list is public and
 * LanguageViewHolder replaces it directly, so whoever changes it must notify afterwards.
 */
package app.dispatch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.media.DimensionUtils;
import app.quran.ui.QuranFragmentBinding;
import app.bridge.ViewFinder;
import recycler.RecyclerViewUtils;

public final class ReciterAdapter extends RecyclerView.Adapter {
	/**
	 * Untyped list whose elements must match viewType (LanguageItem, SettingsData or
	 * SpeakerEntry), or the cast in onBindViewHolder throws ClassCastException; it stays null with
	 * the int constructor until assigned.
	 */
	public ArrayList items;
	public final Context context;
	// 0: languages, 1: recitation downloads, anything else: translation reciters
	public final int viewType;
	public final ReciterDetailFragment fragment;

	/**
	 * Leaves items null, so getItemCount reports 0 until a list is assigned.
	 */
	public ReciterAdapter(ReciterDetailFragment fragment, Context context, int i) {
		this.viewType = i;
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final int getItemCount() {
		// Every branch returns the same value, so a null list counts as empty for all kinds.
		switch (viewType) {
			case 0:
				return items == null ? 0 : items.size();
			case 1:
				return items == null ? 0 : items.size();
			default:
				return items == null ? 0 : items.size();
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		switch (viewType) {
			case 0:
				LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
				LanguageItem languageItem = (LanguageItem) items.get(i);
				RelativeLayout contentLayout = languageViewHolder.contentLayout;
				ImageView languageFlagIv = languageViewHolder.flag;

				Context context = languageViewHolder.adapter.context;

				TextView titleTv = languageViewHolder.title;
				titleTv.setText(languageItem.getTitle());

				TextView nameTv = languageViewHolder.name;
				nameTv.setText(languageItem.getName());

				// Flags load from assets at languages/flags/<flag>.png; if the file cannot be
				// opened the image is cleared, so a recycled holder does not keep another
				// language's flag.
				try {
					InputStream istr = context.getAssets().open("languages/flags/" + languageItem.getFlag() + ".png");
					Drawable d = Drawable.createFromStream(istr, null);
					languageFlagIv.setImageDrawable(d);
				} catch (IOException e) {
					languageFlagIv.setImageDrawable(null);
				}

				ReciterDetailFragment fragment = languageViewHolder.adapter.fragment;
				// The selected chip gets the theme's settingsBGNavBar as tint with white text, and
				// every other chip gets a light grey tint with settingsBGNavBar text, so the
				// colors swap on selection.
				if (i == fragment.selectedLanguagePosition) {
					contentLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(fragment.theme.settingsBGNavBar)));
					titleTv.setTextColor(Color.parseColor("#FFFFFF"));
					nameTv.setTextColor(Color.parseColor("#FFFFFF"));
				} else {
					RecyclerViewUtils.setBackgroundTint("#f2f2f2", contentLayout);

					titleTv.setTextColor(Color.parseColor(fragment.theme.settingsBGNavBar));
					nameTv.setTextColor(Color.parseColor(fragment.theme.settingsBGNavBar));
				}

				// The params are rebuilt on each bind: width wraps content, height fills the
				// parent, and the left and right margins are computed from 4dp.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				int pad = (int) DimensionUtils.dpToPx(context, 4.0F);
				params.setMargins(pad, 0, (int) DimensionUtils.dpToPx(context, 4.0F), 0);

				languageViewHolder.mainLayout.setLayoutParams(params);
				return;
			case 1:
				RecitationViewHolder recitationViewHolder = (RecitationViewHolder) viewHolder;
				SettingsData recitation = (SettingsData) items.get(i);
				SharedViewBinding activityBinding = recitationViewHolder.binding;
				TextView indexTextView = (TextView) activityBinding.h;
				ImageView playPauseImageView = (ImageView) activityBinding.d;
				RelativeLayout progressLayout = (RelativeLayout) activityBinding.e;
				ImageView downloadImageView = (ImageView) activityBinding.b;
				// The row number is 1-based: position 0 shows "1. " followed by
				// transliterationFont.
				indexTextView.setText((i + 1) + ". " + recitation.transliterationFont);
				((TextView) activityBinding.g).setText(recitation.translationFont);
				CircularProgressBar downloadProgressBar = (CircularProgressBar) activityBinding.c;
				// playbackSpeed is truncated to int before it is used as the progress value.
				downloadProgressBar.setProgress((int) recitation.playbackSpeed);
				((TextView) activityBinding.f).setText(recitation.displayName);
				// themeIndex picks the download state: 2 hides every download control, 1 shows the
				// progress area in place of the download button, and any other value shows only
				// the download button.
				if (recitation.themeIndex == 2) {
					downloadImageView.setVisibility(View.GONE);
					downloadProgressBar.setVisibility(View.GONE);
					progressLayout.setVisibility(View.GONE);
				} else if (recitation.themeIndex == 1) {
					downloadImageView.setVisibility(View.GONE);
					progressLayout.setVisibility(View.VISIBLE);
					downloadProgressBar.setVisibility(View.VISIBLE);
				} else {
					downloadImageView.setVisibility(View.VISIBLE);
					progressLayout.setVisibility(View.GONE);
					downloadProgressBar.setVisibility(View.GONE);
				}
				// autoScroll picks the icon, pause when true and play when false; RowClickListener
				// flips it on taps.
				if (recitation.autoScroll) {
					playPauseImageView.setImageResource(R.drawable.ic_pause);
				} else {
					playPauseImageView.setImageResource(R.drawable.ic_play);
				}
				// New listeners are made on each bind so they capture this position and model;
				// kind 0 serves the download button and kind 1 the progress area.
				downloadImageView.setOnClickListener(new RowClickListener(recitationViewHolder, recitation, i, 0));
				progressLayout.setOnClickListener(new RowClickListener(recitationViewHolder, recitation, i, 1));
				return;
			default:
				ReciterViewHolder reciterViewHolder = (ReciterViewHolder) viewHolder;
				SpeakerEntry speakerEntry = (SpeakerEntry) items.get(i);
				QuranFragmentBinding quranFragmentBinding = reciterViewHolder.binding;
				TextView speakerNameTextView = (TextView) quranFragmentBinding.components;
				ImageView tickImageView = (ImageView) quranFragmentBinding.recyclerView;
				View separatorView = (View) quranFragmentBinding.noResultView;
				speakerNameTextView.setText(speakerEntry.reciter.name);
				TextView textViewFlagName = (TextView) quranFragmentBinding.topButton;
				textViewFlagName.setText(speakerEntry.reciter.flagName);
				RelativeLayout main = (RelativeLayout) quranFragmentBinding.searchLayout;
				// Tapping the row's content layout goes to an ActionClickListener of kind 0 with
				// this entry and position.
				main.setOnClickListener(new ActionClickListener(reciterViewHolder, speakerEntry, i, 0));
				ReciterAdapter reciterAdapter = reciterViewHolder.adapter;
				ArrayList models = reciterAdapter.items;
				ReciterDetailFragment fragment2 = reciterAdapter.fragment;
				// Only the last row hides its separator, e.g. with 5 speakers, position 4 has
				// none.
				if (i == models.size() - 1) {
					separatorView.setVisibility(View.GONE);
				} else {
					separatorView.setVisibility(View.VISIBLE);
				}
				textViewFlagName.setTextColor(Color.parseColor(fragment2.theme.settingsTextColorSectionHeader));
				speakerNameTextView.setTextColor(Color.parseColor("#1a1a1a"));
				// A row counts as selected when its speaker id equals the fragment's
				// selectedSpeaker id, so selectedSpeaker must be non-null here. Both branches
				// reset background, colors and tick, so a recycled holder never shows another
				// row's selection.
				if (fragment2.selectedSpeaker.getId() == speakerEntry.speaker.getId()) {
					textViewFlagName.setTextColor(Color.parseColor("#FFFFFF"));
					speakerNameTextView.setTextColor(Color.parseColor("#FFFFFF"));
					main.setBackgroundResource(R.drawable.bg_reciter_select);
					main.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(fragment2.theme.settingsBGSelectionLargeButton)));
					tickImageView.setVisibility(View.VISIBLE);
				} else {
					textViewFlagName.setTextColor(Color.parseColor(fragment2.theme.settingsTextColorSectionHeader));
					speakerNameTextView.setTextColor(Color.parseColor("#1a1a1a"));
					main.setBackgroundResource(R.drawable.item_ripple);
					tickImageView.setVisibility(View.GONE);
				}
				return;
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		switch (viewType) {
			case 0:
				View languageItem = c_2.g(viewGroup, R.layout.item_language, viewGroup, false);
				return new LanguageViewHolder(this, languageItem);
			case 1:
				View item = c_2.g(viewGroup, R.layout.item_recitation_data, viewGroup, false);
				int id = com.selsavel.android.muslimandquranpro.R.id.content;
				// Required children are checked in turn and id tracks the one being checked, so
				// when a lookup returns null control falls out of the nesting with id naming that
				// view.
				if (((RelativeLayout) ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, item)) != null) {
					id = com.selsavel.android.muslimandquranpro.R.id.controllers;
					if (((LinearLayout) ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.controllers, item)) != null) {
						id = R.id.download;
						ImageView iconImageView = (ImageView) ViewFinder.findChildViewById(R.id.download, item);
						if (iconImageView != null) {
							id = R.id.download_progress;
							CircularProgressBar recitationNameTextView = (CircularProgressBar) ViewFinder.findChildViewById(R.id.download_progress, item);
							if (recitationNameTextView != null) {
								id = R.id.ic_state;
								ImageView transliterationTextView = (ImageView) ViewFinder.findChildViewById(R.id.ic_state, item);
								if (transliterationTextView != null) {
									id = R.id.rv_progress;
									RelativeLayout translationTextView = (RelativeLayout) ViewFinder.findChildViewById(R.id.rv_progress, item);
									if (translationTextView != null) {
										id = R.id.size;
										TextView nameTextView = (TextView) ViewFinder.findChildViewById(R.id.size, item);
										if (nameTextView != null) {
											id = R.id.tv_arabic_name;
											TextView indexTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_arabic_name, item);
											if (indexTextView != null) {
												id = R.id.tv_eng_name;
												TextView playPauseImageView = (TextView) ViewFinder.findChildViewById(R.id.tv_eng_name, item);
												if (playPauseImageView != null) {
													// The root is cast to RelativeLayout, so
													// item_recitation_data must have a RelativeLayout
													// root.
													RelativeLayout relativeLayout = (RelativeLayout) item;
													SharedViewBinding activityBinding = new SharedViewBinding(relativeLayout, iconImageView, recitationNameTextView, transliterationTextView, translationTextView, nameTextView, indexTextView, playPauseImageView);
													return new RecitationViewHolder(this, activityBinding);
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// The exception names the first missing view; a layout lacking both download and
				// size reports download.
				String missingId = item.getResources().getResourceName(id);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			default:
				View quranFragment = c_2.g(viewGroup, R.layout.item_translation_reciter, viewGroup, false);
				int id2 = com.selsavel.android.muslimandquranpro.R.id.content;
				RelativeLayout mainLayout = (RelativeLayout) ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, quranFragment);
				if (mainLayout != null) {
					id2 = R.id.separator;
					View separator = ViewFinder.findChildViewById(R.id.separator, quranFragment);
					if (separator != null) {
						id2 = R.id.tick;
						ImageView tickImageView = (ImageView) ViewFinder.findChildViewById(R.id.tick, quranFragment);
						if (tickImageView != null) {
							id2 = R.id.tv_flag_name;
							TextView flagNameTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_flag_name, quranFragment);
							if (flagNameTextView != null) {
								id2 = R.id.tv_name;
								TextView nameTextView = (TextView) ViewFinder.findChildViewById(R.id.tv_name, quranFragment);
								if (nameTextView != null) {
									// Same root rule as above: item_translation_reciter must have
									// a RelativeLayout root.
									RelativeLayout reciterItemLayout = (RelativeLayout) quranFragment;
									QuranFragmentBinding quranFragmentBinding = new QuranFragmentBinding(reciterItemLayout, mainLayout, separator, tickImageView, flagNameTextView, nameTextView);
									return new ReciterViewHolder(this, quranFragmentBinding);
								}
							}
						}
					}
				}
				// As above, only the first missing view is reported; a layout lacking both tick
				// and tv_name reports tick.
				String missingId2 = quranFragment.getResources().getResourceName(id2);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
		}
	}

	/**
	 * Language-list constructor: it fixes viewType to 0 and copies the entries into a new list, so
	 * later adds or removals in the caller's list do not reach the adapter.
	 */
	public ReciterAdapter(ReciterDetailFragment fragment, Context context, ArrayList list) {
		this.viewType = 0;
		this.fragment = fragment;
		this.items = new ArrayList<>();
		this.items.addAll(list);
		this.context = context;
	}
}
