/*
 * Holds one hadith row and gives each clickable view in it its own HadithItemClickListener with a
 * fixed action code. All of these listeners share this holder and its adapter.
 */
package app.hadith.content;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AnimatedItemBinding;

import com.selsavel.android.muslimandquranpro.ui.hisnuldua.ContentAdapter;

public final class HadithViewHolder2 extends RecyclerView.ViewHolder {

    public final AnimatedItemBinding binding;

    public final ContentAdapter adapter;

    public HadithViewHolder2(ContentAdapter adapter, AnimatedItemBinding animatedItemBinding) {
        // leftPanel is passed to the base class as the row's item view.
        super(animatedItemBinding.leftPanel);
        this.adapter = adapter;
        this.binding = animatedItemBinding;

        // Each code selects a branch of HadithItemClickListener.onClick: rightPanel with 3 fills
        // and shows the action sheet, dividerSeven with 0 opens the greeting card, and imageTwo
        // with 9 reaches the default branch. The divider views are cast to RelativeLayout, so any
        // other view type throws.
        animatedItemBinding.rightPanel.setOnClickListener(new HadithItemClickListener(this, 3));
        ((RelativeLayout) animatedItemBinding.dividerThree).setOnClickListener(new HadithItemClickListener(this, 4));
        ((RelativeLayout) animatedItemBinding.dividerNine).setOnClickListener(new HadithItemClickListener(this, 5));
        ((RelativeLayout) animatedItemBinding.dividerOne).setOnClickListener(new HadithItemClickListener(this, 6));
        ((RelativeLayout) animatedItemBinding.dividerFour).setOnClickListener(new HadithItemClickListener(this, 7));
        ((RelativeLayout) animatedItemBinding.dividerTwo).setOnClickListener(new HadithItemClickListener(this, 8));
        animatedItemBinding.imageTwo.setOnClickListener(new HadithItemClickListener(this, 9));
        ((RelativeLayout) animatedItemBinding.dividerSeven).setOnClickListener(new HadithItemClickListener(this, 0));
    }
}
