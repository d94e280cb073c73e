/*
 * Holds the views of a media player control layout in final fields, all filled by one long
 * constructor that only stores each argument. loadingView is a second name for bufferBar, set from
 * the same argument, so both fields always hold the same ProgressBar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Every field is assigned once in the constructor and cannot be replaced afterwards, so a
 * different layout needs a new instance.
 */
public final class PlayerControlsBinding {
	/**
	 * The only field typed as plain View, so it accepts any widget the caller passes.
	 */
	public final View dividerView;
	/**
	 * Every button and icon field shares the AppCompatImageView type, so image and tint calls need
	 * no cast, but nothing in the type tells the fields apart.
	 */
	public final AppCompatImageView previousButton;
	public final AppCompatImageView playButton;
	public final AppCompatImageView nextButton;
	public final AppCompatImageView repeatButton;
	public final AppCompatImageView shuffleButton;
	public final AppCompatImageView favoriteButton;
	public final AppCompatImageView shareButton;
	public final AppCompatImageView downloadButton;
	public final AppCompatImageView rewindButton;
	public final AppCompatImageView forwardButton;
	public final AppCompatImageView speedButton;
	public final AppCompatImageView volumeButton;
	public final AppCompatImageView lyricsButton;
	public final AppCompatImageView closeImage;
	public final AppCompatImageView menuImage;
	public final AppCompatImageView backImage;
	public final AppCompatImageView moreImage;
	public final AppCompatImageView infoImage;
	public final AppCompatImageView bookmarkImage;
	public final AppCompatImageView noteImage;
	public final AppCompatImageView queueImage;
	public final AppCompatImageView sleepImage;
	public final AppCompatImageView mediaImage;
	public final AppCompatImageView badgeImage;
	public final AppCompatImageView statusImage;
	public final AppCompatImageView leftIcon;
	public final AppCompatImageView rightIcon;
	public final AppCompatImageView centerImage;
	public final AppCompatImageView centerBadge;
	public final AppCompatImageView centerArrow;
	public final AppCompatImageView centerMark;
	public final AppCompatImageView centerDot;
	public final AppCompatImageView centerRing;
	public final AppCompatImageView centerGlow;
	public final AppCompatImageView centerShade;
	public final AppCompatImageView timeStartImage;
	public final AppCompatImageView timeEndImage;
	public final AppCompatImageView coverImage;
	public final AppCompatImageView thumbImage;
	public final AppCompatImageView errorImage;
	/**
	 * These six TextView fields are filled from the last six constructor parameters, in the same
	 * order.
	 */
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView durationText;
	public final TextView elapsedText;
	public final TextView artistText;
	public final TextView albumText;
	/**
	 * The ten container fields are all RelativeLayout, so children added to them at run time take
	 * RelativeLayout.LayoutParams.
	 */
	public final RelativeLayout headerLayout;
	public final RelativeLayout progressLayout;
	public final RelativeLayout topBarLayout;
	public final RelativeLayout bottomBarLayout;
	public final RelativeLayout leftPanelLayout;
	public final RelativeLayout rightPanelLayout;
	public final RelativeLayout centerLayout;
	public final RelativeLayout overlayLayout;
	public final RelativeLayout footerStartLayout;
	public final RelativeLayout footerEndLayout;
	public final LinearLayout controlsLayout;
	/**
	 * loadingBar and bufferBar come from two separate parameters; only bufferBar is also reachable
	 * as loadingView.
	 */
	public final ProgressBar loadingBar;
	public final ProgressBar bufferBar;
	/**
	 * Most parameters are AppCompatImageView or RelativeLayout, so two same-typed arguments in
	 * swapped positions still compile and bind the wrong views; match the parameter order exactly.
	 * Nothing is checked for null, so a null argument surfaces only when a caller uses that field.
	 */
	public PlayerControlsBinding(RelativeLayout root, RelativeLayout headerLayout, AppCompatImageView previousButton, AppCompatImageView playButton, AppCompatImageView nextButton, AppCompatImageView repeatButton, AppCompatImageView shuffleButton, AppCompatImageView favoriteButton, AppCompatImageView shareButton, AppCompatImageView downloadButton, AppCompatImageView rewindButton, AppCompatImageView forwardButton, AppCompatImageView speedButton, AppCompatImageView volumeButton, AppCompatImageView lyricsButton, LinearLayout controlsLayout, View dividerView, RelativeLayout progressLayout, AppCompatImageView timeStartImage, AppCompatImageView timeEndImage, AppCompatImageView coverImage, AppCompatImageView thumbImage, AppCompatImageView closeImage, AppCompatImageView menuImage, AppCompatImageView backImage, AppCompatImageView moreImage, AppCompatImageView infoImage, AppCompatImageView bookmarkImage, AppCompatImageView noteImage, AppCompatImageView queueImage, AppCompatImageView sleepImage, AppCompatImageView mediaImage, AppCompatImageView badgeImage, AppCompatImageView statusImage, RelativeLayout topBarLayout, RelativeLayout bottomBarLayout, ProgressBar loadingBar, ProgressBar bufferBar, AppCompatImageView errorImage, RelativeLayout leftPanelLayout, RelativeLayout rightPanelLayout, AppCompatImageView leftIcon, AppCompatImageView rightIcon, RelativeLayout centerLayout, AppCompatImageView centerImage, AppCompatImageView centerBadge, AppCompatImageView centerArrow, AppCompatImageView centerMark, AppCompatImageView centerDot, AppCompatImageView centerRing, AppCompatImageView centerGlow, AppCompatImageView centerShade, RelativeLayout overlayLayout, RelativeLayout footerStartLayout, RelativeLayout footerEndLayout, TextView titleText, TextView subtitleText, TextView durationText, TextView elapsedText, TextView artistText, TextView albumText) {
		this.headerLayout = headerLayout;
		this.previousButton = previousButton;
		this.playButton = playButton;
		this.nextButton = nextButton;
		this.repeatButton = repeatButton;
		this.shuffleButton = shuffleButton;
		this.favoriteButton = favoriteButton;
		this.shareButton = shareButton;
		this.downloadButton = downloadButton;
		this.rewindButton = rewindButton;
		this.forwardButton = forwardButton;
		this.speedButton = speedButton;
		this.volumeButton = volumeButton;
		this.lyricsButton = lyricsButton;
		this.controlsLayout = controlsLayout;
		this.dividerView = dividerView;
		this.progressLayout = progressLayout;
		this.timeStartImage = timeStartImage;
		this.timeEndImage = timeEndImage;
		this.coverImage = coverImage;
		this.thumbImage = thumbImage;
		this.closeImage = closeImage;
		this.menuImage = menuImage;
		this.backImage = backImage;
		this.moreImage = moreImage;
		this.infoImage = infoImage;
		this.bookmarkImage = bookmarkImage;
		this.noteImage = noteImage;
		this.queueImage = queueImage;
		this.sleepImage = sleepImage;
		this.mediaImage = mediaImage;
		this.badgeImage = badgeImage;
		this.statusImage = statusImage;
		this.topBarLayout = topBarLayout;
		this.bottomBarLayout = bottomBarLayout;
		this.loadingBar = loadingBar;
		this.bufferBar = bufferBar;
		this.errorImage = errorImage;
		this.leftPanelLayout = leftPanelLayout;
		this.rightPanelLayout = rightPanelLayout;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.centerLayout = centerLayout;
		this.centerImage = centerImage;
		this.centerBadge = centerBadge;
		this.centerArrow = centerArrow;
		this.centerMark = centerMark;
		this.centerDot = centerDot;
		this.centerRing = centerRing;
		this.centerGlow = centerGlow;
		this.centerShade = centerShade;
		this.overlayLayout = overlayLayout;
		this.footerStartLayout = footerStartLayout;
		this.footerEndLayout = footerEndLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.durationText = durationText;
		this.elapsedText = elapsedText;
		this.artistText = artistText;
		this.albumText = albumText;
		// This final field must be assigned in the constructor even though it is declared below
		// it. It takes the bufferBar argument, so hiding or showing either field acts on the same
		// bar.
		this.loadingView = bufferBar;
	}

	/** The translation progress (bufferBar), as the translation result observer hides it. */
	public final ProgressBar loadingView;
}
