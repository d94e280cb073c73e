/*
 * Feeds one RecyclerView with either nearby places or qibla compass themes; which constructor is
 * used fixes the mode, stored in viewType. In place mode, null entries become progress rows, and
 * other entries bind name, address and distance, with selectedIndex choosing the units. In theme
 * mode, each row loads the theme's images and shows the one angle label picked by the theme's
 * compass value. The row at selectedIndex plays a rotation animation and then posts a
 * CompassAnimationRunnable. Each row view is checked for every required child, and a missing one
 * throws.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.QiblaAngleTextListener;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.qibla.theme.CompassAnimationRunnable;
import app.qibla.theme.CompassAnimationViewHolder;
import app.qibla.theme.QiblaThemeItem;
import app.ui.binding.ShapeSpecBuilder;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;
import java.util.List;

import directions.DirectionStepBinding;

// Mode 0 lists places (null items show progress); otherwise lists qibla themes.
@SuppressWarnings("all")
public final class IslamicPlacesAdapter extends RecyclerView.Adapter
{
	/**
	 * One list serves both modes: IslamicPlace or null entries in place mode, QiblaThemeItem in
	 * theme mode. A null list counts as empty.
	 */
	public final List items;
	public final int viewType;
	/**
	 * In place mode, 0 means meters and kilometres and any other value means miles. In theme mode
	 * it is the position of the animated row, or -1 for none.
	 */
	public int selectedIndex;

	/**
	 * The list is stored as given, not copied, so changes made to it later show after a notify
	 * call.
	 */
	public IslamicPlacesAdapter(final int selectedIndex, final ArrayList places)
	{
		super();
		viewType = 0;
		this.selectedIndex = selectedIndex;
		items = places;
	}

	/**
	 * Starts with no row selected, so no theme animates until selectedIndex is set.
	 */
	public IslamicPlacesAdapter(final ArrayList qiblaThemeList)
	{
		super();
		viewType = 1;
		items = qiblaThemeList;
		selectedIndex = -1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int type)
	{
		// Branches on the adapter mode; in theme mode the type argument is ignored.
		switch (viewType)
		{
			case 0:
			{
				if (type == 0)
				{
					// missingId moves to each id just before its lookup, so the exception names
					// the first child not found. The arrow is only checked for presence and is not
					// kept in the binding.
					final View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_islamic_place, parent, false);
					int missingId = R.id.arrow;
					if ((ImageView) ViewFinder.findChildViewById(R.id.arrow, view) != null)
					{
						final LinearLayout root = (LinearLayout) view;
						missingId = R.id.tv_address;
						final TextView tvAddress = (TextView) ViewFinder.findChildViewById(R.id.tv_address, view);
						if (tvAddress != null)
						{
							missingId = R.id.tv_distance;
							final TextView tvDistance = (TextView) ViewFinder.findChildViewById(R.id.tv_distance, view);
							if (tvDistance != null)
							{
								missingId = R.id.tv_name;
								final TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_name, view);
								if (tvName != null)
									return new IslamicPlaceViewHolder(this, new DirectionStepBinding(root, tvAddress, tvDistance, tvName));
							}
						}
					}
					throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				}
				// Any type other than 0 gets the progress layout; getItemViewType returns 1 for
				// null items.
				final View progressView = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_islamic_place_progress, parent, false);
				if (progressView == null)
					throw new NullPointerException("rootView");
				return new ProgressViewHolder((LinearLayout) progressView);
			}

			default:
			{
				final View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_qibla_theme_fill, parent, false);
				int missingId = R.id.angle1;
				final TextView angle1 = (TextView) ViewFinder.findChildViewById(R.id.angle1, view);
				if (angle1 != null)
				{
					missingId = R.id.angle12;
					final TextView angle12 = (TextView) ViewFinder.findChildViewById(R.id.angle12, view);
					if (angle12 != null)
					{
						missingId = R.id.angle15;
						final TextView angle15 = (TextView) ViewFinder.findChildViewById(R.id.angle15, view);
						if (angle15 != null)
						{
							missingId = R.id.angle17;
							final TextView angle17 = (TextView) ViewFinder.findChildViewById(R.id.angle17, view);
							if (angle17 != null)
							{
								missingId = R.id.angle2;
								final TextView angle2 = (TextView) ViewFinder.findChildViewById(R.id.angle2, view);
								if (angle2 != null)
								{
									missingId = R.id.angle20;
									final TextView angle20 = (TextView) ViewFinder.findChildViewById(R.id.angle20, view);
									if (angle20 != null)
									{
										missingId = R.id.img_fix;
										final ImageView imgFix = (ImageView) ViewFinder.findChildViewById(R.id.img_fix, view);
										if (imgFix != null)
										{
											missingId = R.id.img_north;
											final ImageView imgNorth = (ImageView) ViewFinder.findChildViewById(R.id.img_north, view);
											if (imgNorth != null)
											{
												missingId = R.id.img_qibla;
												final ImageView imgQibla = (ImageView) ViewFinder.findChildViewById(R.id.img_qibla, view);
												if (imgQibla != null)
												{
													missingId = R.id.img_qibla1;
													final ImageView imgQibla1 = (ImageView) ViewFinder.findChildViewById(R.id.img_qibla1, view);
													if (imgQibla1 != null)
													{
														missingId = R.id.img_sun;
														final ImageView imgSun = (ImageView) ViewFinder.findChildViewById(R.id.img_sun, view);
														if (imgSun != null)
														{
															final RelativeLayout root = (RelativeLayout) view;
															// The theme row's views go into ShapeSpecBuilder
															// fields whose names do not match their ids.
															// onBindViewHolder reads them back by the same field
															// names, so both places must change together.
															final ShapeSpecBuilder binding = new ShapeSpecBuilder(0);
															binding.root = root;
															binding.bottomEdge = angle1;
															binding.leftEdge = angle12;
															binding.rightEdge = angle15;
															binding.topLeftCorner = angle17;
															binding.bottomLeftCorner = angle2;
															binding.bottomRightCorner = angle20;
															binding.topLeftSize = imgFix;
															binding.topRightSize = imgNorth;
															binding.bottomLeftSize = imgQibla;
															binding.bottomRightSize = imgQibla1;
															binding.topEdge = imgSun;
															return new CompassAnimationViewHolder(this, binding);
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
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
	{
		switch (viewType)
		{
			case 0:
				if (holder instanceof IslamicPlaceViewHolder)
				{
					// Progress holders fail the instanceof check and are left unbound.
					IslamicPlace place = (IslamicPlace) items.get(position);
					DirectionStepBinding binding = ((IslamicPlaceViewHolder) holder).binding;
					TextView tvName = binding.tvName, tvDistance = binding.tvDistance;
					tvName.setText(place.getTitle());
					binding.tvAddress.setText(place.getSnippet());
					// With selectedIndex 0, distances below 1000 show in meters and others in
					// kilometres: 850 shows as 850 meters and 2345 as 2.3 km. Any other value
					// divides by 1609.344, so 3218.688 shows as 2.0 miles. String.format uses the
					// default locale for the decimal mark.
					if (((IslamicPlaceViewHolder) holder).adapter.selectedIndex == 0)
					{
						if (place.getDistance() < 1000)
							tvDistance.setText(Math.round(place.getDistance()) + " meters");
						else
							tvDistance.setText(String.format("%.1f km", place.getDistance() / 1000));
					} else
						tvDistance.setText(String.format("%.1f miles", place.getDistance() / 1609.344));
				}
				break;

			default:
				QiblaThemeItem qiblaThemeItem = ((QiblaThemeItem) items.get(position));
				// The local qibla is img_qibla1 and gets qiblaImage. The local qibla1 is img_qibla
				// and gets fixImage. fix is img_fix, north is img_north and sun is img_sun.
				ImageView fix = (ImageView) ((CompassAnimationViewHolder) holder).binding.topLeftSize, qibla = (ImageView) ((CompassAnimationViewHolder) holder).binding.bottomRightSize, north = (ImageView) ((CompassAnimationViewHolder) holder).binding.topRightSize, sun = (ImageView) ((CompassAnimationViewHolder) holder).binding.topEdge, qibla1 = (ImageView) ((CompassAnimationViewHolder) holder).binding.bottomLeftSize;
				(fix).setImageResource((qiblaThemeItem.mainImage));
				(north).setImageResource((qiblaThemeItem.northImage));
				(sun).setImageResource((qiblaThemeItem.sunImage));
				(qibla1).setImageResource((qiblaThemeItem.fixImage));
				(qibla).setImageResource((qiblaThemeItem.qiblaImage));
				// Rotations and visibilities are reset on every bind because holders are reused;
				// otherwise a recycled row would keep the previous theme's angles and label.
				TextView bottomEdge = (TextView) ((CompassAnimationViewHolder) holder).binding.bottomEdge, bottomLeftCorner = (TextView) ((CompassAnimationViewHolder) holder).binding.bottomLeftCorner, leftEdge = (TextView) ((CompassAnimationViewHolder) holder).binding.leftEdge, rightEdge = (TextView) ((CompassAnimationViewHolder) holder).binding.rightEdge, topLeftCorner = (TextView) ((CompassAnimationViewHolder) holder).binding.topLeftCorner, bottomRightCorner = (TextView) ((CompassAnimationViewHolder) holder).binding.bottomRightCorner;
				(north).setRotation(-23.0F);
				(sun).setRotation(75.0F);
				(qibla1).setRotation(0.0F);
				(qibla).setRotation(0.0F);
				(north).setRotation(-23.0F);
				(sun).setRotation(75.0F);
				(qibla).setVisibility(View.GONE);
				(bottomEdge).setVisibility(View.GONE);
				(bottomLeftCorner).setVisibility(View.GONE);
				(leftEdge).setVisibility(View.GONE);
				(rightEdge).setVisibility(View.GONE);
				(topLeftCorner).setVisibility(View.GONE);
				(bottomRightCorner).setVisibility(View.GONE);
				// For compass values 1, 2, 12, 15, 17 and 20 one angle label becomes visible, and
				// for 5 img_qibla1 does; any other value leaves all of them hidden.
				switch (qiblaThemeItem.compass)
				{
					case 1:
						(bottomEdge).setVisibility(View.VISIBLE);
						break;

					case 15:
						(rightEdge).setVisibility(View.VISIBLE);
						break;

					case 12:
						(leftEdge).setVisibility(View.VISIBLE);
						break;

					case 20:
						(bottomRightCorner).setVisibility(View.VISIBLE);
						break;

					case 5:
						(qibla).setVisibility(View.VISIBLE);
						break;

					case 2:
						(bottomLeftCorner).setVisibility(View.VISIBLE);
						break;

					case 17:
						(topLeftCorner).setVisibility(View.VISIBLE);
						break;
				}
				// Each animator is built from the current rotation, then setFloatValues with a
				// single value makes that value the end, so the start is read from the property
				// when the set starts. North turns from -23 to 37, sun from 75 to 135, and both
				// qibla images from 0 to 60, all together over 1500 ms with deceleration.
				if (((CompassAnimationViewHolder) holder).adapter.selectedIndex == position)
				{
					((CompassAnimationViewHolder) holder).northAnimator = ObjectAnimator.ofFloat(north, View.ROTATION, (north).getRotation());
					((CompassAnimationViewHolder) holder).northAnimator.setFloatValues(37);
					((CompassAnimationViewHolder) holder).sunAnimator = ObjectAnimator.ofFloat(sun, View.ROTATION, (sun).getRotation());
					((CompassAnimationViewHolder) holder).sunAnimator.setFloatValues(135);
					((CompassAnimationViewHolder) holder).fixAnimator = ObjectAnimator.ofFloat(qibla1, View.ROTATION, (qibla1).getRotation());
					((CompassAnimationViewHolder) holder).fixAnimator.setFloatValues(60);
					((CompassAnimationViewHolder) holder).qiblaAnimator = ObjectAnimator.ofFloat(qibla, View.ROTATION, (qibla).getRotation());
					((CompassAnimationViewHolder) holder).qiblaAnimator.setFloatValues(60);
					((CompassAnimationViewHolder) holder).animatorSet = new AnimatorSet();
					((CompassAnimationViewHolder) holder).animatorSet.setInterpolator(new DecelerateInterpolator());
					((CompassAnimationViewHolder) holder).animatorSet.setDuration(1500);
					((CompassAnimationViewHolder) holder).animatorSet.playTogether(((CompassAnimationViewHolder) holder).northAnimator, ((CompassAnimationViewHolder) holder).sunAnimator, ((CompassAnimationViewHolder) holder).fixAnimator, ((CompassAnimationViewHolder) holder).qiblaAnimator);
					((CompassAnimationViewHolder) holder).animatorSet.start();
					((CompassAnimationViewHolder) holder).fixAnimator.addUpdateListener(new QiblaAngleTextListener(1, ((CompassAnimationViewHolder) holder), qiblaThemeItem));
					// Posted on the main looper after the same 1500 ms the animation lasts, with
					// this holder and mode 0.
					new Handler(Looper.getMainLooper()).postDelayed(new CompassAnimationRunnable(((CompassAnimationViewHolder) holder), 0), 1500);
				}
				break;
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		switch (viewType)
		{
			case 0:
				// In place mode a null entry is type 1, a progress row. Theme mode keeps the
				// default type, which onCreateViewHolder ignores.
				if (items.get(position) == null) return 1;
				else return 0;

			default:
				return super.getItemViewType(position);
		}
	}

	@Override
	public int getItemCount()
	{
		switch (viewType)
		{
			case 0:
				// Both modes count rows the same way, and a null list gives 0.
				return items != null ? items.size() : 0;

			default:
				return items != null ? items.size() : 0;
		}
	}
}
