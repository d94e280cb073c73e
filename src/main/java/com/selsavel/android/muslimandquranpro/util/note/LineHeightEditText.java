package com.selsavel.android.muslimandquranpro.util.note;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the note screens, as their layouts declare it.
 */
public class LineHeightEditText extends AppCompatEditText {
    // The line spacing the layout gives, which the note watcher (SearchTextWatcher mode 3) restores.
    public float extraLineSpacing, lineSpacingScale;

    public LineHeightEditText(Context context) {
        super(context);
        keepSpacing();
    }

    public LineHeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        keepSpacing();
    }

    public LineHeightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keepSpacing();
    }

    private void keepSpacing() {
        extraLineSpacing = getLineSpacingExtra();
        lineSpacingScale = getLineSpacingMultiplier();
    }
}
