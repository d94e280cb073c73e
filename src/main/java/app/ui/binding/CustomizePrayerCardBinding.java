package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * The views of sheet_customize_prayer_card that CustomizePrayerCardBottomSheet sets one by one
 * once it has found them all: the preview of the home prayer card (its blur panels, texts and
 * image) and the sheet's controls.
 */
public final class CustomizePrayerCardBinding {
    public BlurView blurAllPrayer, blurDate, blurImage, blurLogPrayer, blurPrayer, blurPrayerMethod,
            blurQibla, blurSharePrayer;
    public ImageView close, done, icColorSelector, icTick, image;
    public ImageButton imageCustomize, imageInfo;
    public RelativeLayout layoutDateType;
    public ConstraintLayout layoutImage, layoutPlainColor;
    public LinearLayout layoutSkyConditions;
    public HorizontalScrollView scroller;
    public View separator1;
    public SwitchCompat switchBetween;
    public TextView tvAllPrayers, tvCurrentSkyConditions, tvDate, tvDateType1, tvLogPrayer, tvMosquesImages,
            tvPrayer, tvPrayerCounter, tvPrayerMethod, tvPrayerTime, tvPrayerTitle, tvQibla, tvSharePrayer;
    /** The date type label (tvDateType1) and the countdown (tvPrayerCounter), as the sheet's listeners name them. */
    public TextView dateTypeText, endsInText;
}
