/*
 * Holds one recitation download row, built from a SharedViewBinding whose root is cast to the
 * row's RelativeLayout. Once per holder, the constructor tints the progress bar, both icon views
 * and one text view with the theme's settingsTintNavBarAlteranate color. As a result,
 * onBindViewHolder only has to set text, progress, icons and visibility.
 */
package app.dispatch;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class RecitationViewHolder extends RecyclerView.ViewHolder {
	public final SharedViewBinding binding;
	public final ReciterAdapter adapter;

	public RecitationViewHolder(ReciterAdapter adapter, SharedViewBinding activityBinding) {
		super((RelativeLayout) activityBinding.a);
		this.adapter = adapter;
		this.binding = activityBinding;
		CircularProgressBar downloadProgressBar = (CircularProgressBar) activityBinding.c;
		// Color.parseColor throws IllegalArgumentException for a theme string it cannot parse,
		// which would make holder creation fail.
		downloadProgressBar.setProgressBarColor(Color.parseColor(adapter.fragment.theme.settingsTintNavBarAlteranate));
		ImageView playPauseIv = (ImageView) activityBinding.d;
		int color = Color.parseColor(adapter.fragment.theme.settingsTintNavBarAlteranate);
		playPauseIv.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		ImageView downloadIv = (ImageView) activityBinding.b;
		downloadIv.setColorFilter(Color.parseColor(adapter.fragment.theme.settingsTintNavBarAlteranate), PorterDuff.Mode.SRC_IN);
		TextView playNameTv = (TextView) activityBinding.h;
		playNameTv.setTextColor(Color.parseColor(adapter.fragment.theme.settingsTintNavBarAlteranate));
	}
}
