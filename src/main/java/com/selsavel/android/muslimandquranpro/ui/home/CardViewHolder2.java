/*
 * A RecyclerView row holder that takes its root and child views from a ScreenLayoutBinding and
 * keeps the owning CardsController. Its constructor does all of the wiring. Six views get an
 * IslamicPlaceClickListener that carries this holder and a separate index, so one listener class
 * can tell the taps apart. The close icon gets a ClickDispatcher instead.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;
import app.ui.binding.ScreenLayoutBinding;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public final ScreenLayoutBinding binding;
    public final CardsController owner;

    public CardViewHolder2(CardsController homeAdapter, ScreenLayoutBinding screenLayoutBinding) {
        // The binding's root is cast to ConstraintLayout, so the layout behind this binding must
        // have a ConstraintLayout at its top.
        super((ConstraintLayout) screenLayoutBinding.root);
        this.owner = homeAdapter;
        this.binding = screenLayoutBinding;
        ((LinearLayout) screenLayoutBinding.headerLayout).setOnClickListener(new IslamicPlaceClickListener(this, 0));
        ((ImageView) screenLayoutBinding.menuIcon).setOnClickListener(new IslamicPlaceClickListener(this, 1));
        // The indices run 0 to 5 in the order the views are wired, from the header through to the
        // action icon.
        TextView textView = (TextView) screenLayoutBinding.titleText;
        textView.setOnClickListener(new IslamicPlaceClickListener(this, 2));
        screenLayoutBinding.actionView.setOnClickListener(new IslamicPlaceClickListener(this, 3));
        RelativeLayout relativeLayout = (RelativeLayout) screenLayoutBinding.cardLayout;
        relativeLayout.setOnClickListener(new IslamicPlaceClickListener(this, 4));
        // The close icon, wired after this view, is the one child sent to ClickDispatcher (index
        // 1) and not to IslamicPlaceClickListener.
        ImageView imageView = (ImageView) screenLayoutBinding.actionIcon;
        imageView.setOnClickListener(new IslamicPlaceClickListener(this, 5));
        ((ImageView) screenLayoutBinding.closeIcon).setOnClickListener(new ClickDispatcher(this, 1));
    }
}
