/*
 * One click handler shared by two row types and chosen by kind: kind 0 treats the owner as a
 * ShapeViewHolder and passes the shape's name to its clickListener; any other kind treats it as a
 * StickerSelectionViewHolder and hands the sticker data to onStickerSelected.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardShapeData;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData;

import java.io.Serializable;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Serializable item;
    public final RecyclerView.ViewHolder owner;

    /**
     * kind must match the owner and item types; for example kind 0 with a sticker holder throws
     * ClassCastException on click.
     */
    public ItemClickListener(RecyclerView.ViewHolder owner, Serializable item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ShapeViewHolder) owner).clickListener.invoke(((GreetingCardShapeData) item).getName());
                break;
            default:
                ((StickerSelectionViewHolder) owner).clickListener.onStickerSelected((GreetingCardStickerData) item);
                break;
        }
    }
}
