/*
 * Holds the add sheet's views in final fields set once by the constructor: the close button and
 * the rows for greeting stickers, shapes and a text box.
 */
package stepbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The views of sheet_greeting_card_add.
 */
public final class DirectionStepBinding {
    public final LinearLayout root;
    public final ImageView close;
    public final LinearLayout greetingStickers;
    public final LinearLayout shapes;
    public final LinearLayout textBox;

    /**
     * Stores the views as given, without checks.
     */
    public DirectionStepBinding(LinearLayout root, ImageView close, LinearLayout greetingStickers, LinearLayout shapes, LinearLayout textBox) {
        this.root = root;
        this.close = close;
        this.greetingStickers = greetingStickers;
        this.shapes = shapes;
        this.textBox = textBox;
    }
}
