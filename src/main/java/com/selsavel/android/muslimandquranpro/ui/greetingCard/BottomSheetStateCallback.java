package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Moves the sheet to state 3 when it reaches state 4, or cancels it on state 5, depending on kind
 */
public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
  public final int kind;
  public final BottomSheetDialog sheet;

  public BottomSheetStateCallback(BottomSheetDialog sheet, int kind) {
    super();
    this.kind = kind;
    this.sheet = sheet;
  }

  /**
   * Slide progress is ignored; only state changes act.
   */
  @Override
  public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
  }

  @Override
  public final void onStateChanged(@NonNull View bottomSheet, int new_state) {
    // Kinds 0 to 3 behave the same: a collapsed sheet (4) is expanded (3). Any other kind cancels
    // the sheet when hidden (5). All other states are ignored.
    switch (kind) {
      case 0:
        if (new_state==4) {
          sheet.getBehavior().setState(3);
        }
        break;
      case 1:
        if (new_state==4) {
          sheet.getBehavior().setState(3);
        }
        break;
      case 2:
        if (new_state==4) {
          sheet.getBehavior().setState(3);
        }
        break;
      case 3:
        if (new_state==4) {
          sheet.getBehavior().setState(3);
        }
        break;
      default:
        if (new_state==5) {
          sheet.cancel();
        }
        break;
    }
  }

  private final void animateAlpha(View bottomsheetdialog, float slideOffset) {
  }

  private final void animateFade(View bottomsheetdialog, float slideOffset) {
  }

  private final void animateRotate(View bottomsheetdialog, float slideOffset) {
  }

  private final void animateScale(View bottomsheetdialog, float slideOffset) {
  }

  private final void animateSlide(View bottomsheetdialog, float slideOffset) {
  }
}
