/*
 * View holder for a reciter settings row, built on a SharedViewBinding whose field a is the root
 * RelativeLayout. The constructor tints the image in f with the color string from the host
 * ReciterListFragment's theme, a string that Color.parseColor must be able to read. It then
 * attaches a ClickHandler with code 3 to view b.
 */
package app.dispatch;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.impl.SharedViewBinding;

import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;

import listeners.ClickHandler;

public final class ReciterViewHolder2 extends RecyclerView.ViewHolder {
    public final HomeAdapter4 adapter;
    public final SharedViewBinding binding;

    public ReciterViewHolder2(HomeAdapter4 homeAdapter, SharedViewBinding itemReciterSettingsBinding) {
        super((RelativeLayout) itemReciterSettingsBinding.a);
        this.adapter = homeAdapter;
        this.binding = itemReciterSettingsBinding;

        ((ImageView) itemReciterSettingsBinding.f).setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor(
                        ((ReciterListFragment) homeAdapter.host).theme.settingsTintNavBarAlteranate))
        );

        ((RelativeLayout) binding.b).setOnClickListener(new ClickHandler(this, 3));
    }
}
