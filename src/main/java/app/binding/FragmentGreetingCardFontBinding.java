/*
 * Holds the font picker's slider and two lists in typed fields; bind fills them from an inflated
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The views of fragment_greeting_card_font: the font size slider, the strip of font collections
 * and the list of fonts.
 */
public final class FragmentGreetingCardFontBinding {
    public final LinearLayout root;
    public final SeekBar fontSize;
    public final RecyclerView rvFontCollections;
    public final RecyclerView rvFonts;

    public FragmentGreetingCardFontBinding(LinearLayout root, SeekBar fontSize, RecyclerView rvFontCollections,
            RecyclerView rvFonts) {
        this.root = root;
        this.fontSize = fontSize;
        this.rvFontCollections = rvFontCollections;
        this.rvFonts = rvFonts;
    }

    /**
     * The root must be a LinearLayout or the cast throws; findViewById returns null for an absent
     * id, and a view of the wrong type throws ClassCastException where the generic result is
     * assigned to the parameter type.
     */
    public static FragmentGreetingCardFontBinding bind(View view) {
        return new FragmentGreetingCardFontBinding((LinearLayout) view, view.findViewById(R.id.fontSize),
                view.findViewById(R.id.rvFontCollections), view.findViewById(R.id.rvFonts));
    }
}
