/*
 * Holds a row whose binding is a SharedViewBinding and colors it once from the ThemeQuran in the
 * adapter's primaryData: the title, Arabic, description and reference colors go to four text views
 * and the separator color to one view's background.
 */
package quran.navigation;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;

public final class ThemedTextViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter4 adapter;
    public final androidx.work.impl.SharedViewBinding binding;

    public ThemedTextViewHolder(HomeAdapter4 homeAdapter4, androidx.work.impl.SharedViewBinding itemBinding) {
        // Field a must hold a RelativeLayout, which becomes the item view; each color string then
        // passes through Color.parseColor, which throws on a value it can't parse.
        super((RelativeLayout) itemBinding.a);
        this.adapter = homeAdapter4;
        this.binding = itemBinding;
        ((TextView) itemBinding.f).setTextColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenTextColorTitle));
        ((TextView) itemBinding.e).setTextColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenTextColorArabic));
        ((TextView) itemBinding.h).setTextColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenTextColorDescription));
        ((TextView) itemBinding.g).setTextColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenTextColorReference));
        ((View) itemBinding.d).setBackgroundColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenBGContentSeperater));
    }
}
