// Stand-in for RoundedImageView (com.rishabhharit:roundedimageview, not served here): an image
// view whose corners are clipped round.
package com.rishabhharit.roundedimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private static final float CORNER_DP = 8f;

    public RoundedImageView(Context context) { this(context, null); }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is always 8 dp on all four corners and no XML attribute is read; the library
        // sets the radius and the rounded corners by attributes.
        final float radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
