/*
 * Holds a row's root RelativeLayout with its icon and title views; the constructor stores them as
 * final fields and does nothing else.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemRowBinding {
	public final ImageView iconImage;
	public final RelativeLayout rootLayout;
	public final TextView titleText;
	public ItemRowBinding(RelativeLayout rootLayout, ImageView iconImage, TextView titleText) {
		this.rootLayout = rootLayout;
		this.iconImage = iconImage;
		this.titleText = titleText;
	}
}
