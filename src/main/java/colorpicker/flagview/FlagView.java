package colorpicker.flagview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.selsavel.android.muslimandquranpro.R;
import com.skydoves.colorpickerview.flag.FlagMode;

import colorpicker.ColorEntry;

/**
 * Base class for flag views shown over a color picker.
 */
public abstract class FlagView extends RelativeLayout {
  public boolean flippable;
  public FlagMode flagMode;

  public FlagView(Context context) {
    super(context);
  }

  public abstract void updateColor(ColorEntry colorEntry);

  /**
   * Sets whether this flag view is flip-able.
   *
   * @param flippable if true is flipAble, otherwise false.
   */
  public void setFlipAble(boolean flippable) {
    this.flippable = flippable;
  }

  public FlagMode getFlagMode() {
    return flagMode;
  }

  public void setFlagMode(FlagMode flagMode) {
    this.flagMode = flagMode;
  }

  /**
   * Shows, hides or fades this flag view according to the touch action.
   *
   * @param motionEvent - the touch event on the color picker
   */
  public final void handleTouch(MotionEvent motionEvent) {
    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        if (getFlagMode() == FlagMode.LAST) {
          setVisibility(View.GONE);
        } else if (getFlagMode() == FlagMode.FADE) {
          Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.colorpickerview_fade_in);
          // setFillAfter keeps the animation's end state after it finishes instead of snapping
          // back.
          fadeIn.setFillAfter(true);
          this.startAnimation(fadeIn);
        }
        break;
      // In FADE mode a move changes nothing.
      case MotionEvent.ACTION_MOVE:
        if (getFlagMode() == FlagMode.LAST) {
          setVisibility(View.GONE);
        }
        break;
      case MotionEvent.ACTION_UP:
        if (getFlagMode() == FlagMode.LAST) {
          setVisibility(View.VISIBLE);
        } else if (getFlagMode() == FlagMode.FADE) {
          Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.colorpickerview_fade_out);
          fadeOut.setFillAfter(true);
          this.startAnimation(fadeOut);
        }
        // Every mode ends visible on release, so a flag hidden by LAST always comes back.
        setVisibility(View.VISIBLE);
        break;
      // Cancel and any other action also restore visibility, so an interrupted gesture never
      // leaves the flag hidden.
      default:
        setVisibility(View.VISIBLE);
        break;
    }
  }
}
