package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.view.View;

/**
 * Moves the sheet to state 3 when it reaches state 4, or cancels it on state 5, depending on kind
 */
public final class BottomSheetStateCallback extends n9.a_2 {
  public final int kind;
  public final n9.d_2 sheet;

  public BottomSheetStateCallback(n9.d_2 sheet, int kind) {
    super();
    this.kind = kind;
    this.sheet = sheet;
  }

  /**
   * Slide progress is ignored; only state changes act.
   */
  @Override
  public final void b(View bottomSheet, float slideOffset) {
  }

  @Override
  public final void c(int new_state, View bottomSheet) {
    // Kinds 0 to 3 behave the same: state 4 calls J(3) on sheet.f(). Any other kind cancels the
    // sheet on state 5. All other states are ignored.
    switch (kind) {
      case 0:
        if (new_state==4) {
          sheet.f().J(3);
        }
        break;
      case 1:
        if (new_state==4) {
          sheet.f().J(3);
        }
        break;
      case 2:
        if (new_state==4) {
          sheet.f().J(3);
        }
        break;
      case 3:
        if (new_state==4) {
          sheet.f().J(3);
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
