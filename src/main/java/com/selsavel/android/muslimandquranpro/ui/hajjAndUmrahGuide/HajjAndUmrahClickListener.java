/*
 * Routes clicks from list rows and a text field, picking a branch by the kind given at
 * construction and casting the stored holder to the type that branch expects. Kind 0 and the
 * default branch read the clicked row's adapter position, take that item from the adapter's
 * LinkedList and pass it to the host activity's onSubMenuItemSelected. Kind 2 does the same lookup
 * but opens HajjAndUmrahWebViewActivity for the item, and kind 1 empties a text field. The holder
 * must match its kind, because each cast is unchecked and a mismatch throws ClassCastException.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.util.LinkedList;
import java.util.Objects;

import adapters.HadithAdapter;
import input.InputUtils;

public final class HajjAndUmrahClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; any other value, such as 3, reaches the GuideViewHolder
     * branch.
     */
    public final int kind;
    public final Object holder;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HajjAndUmrahViewHolder hajjAndUmrahViewHolder = (HajjAndUmrahViewHolder) holder;
                // The position is read at click time and indexes the adapter's current items list,
                // so it tracks where the row sits now rather than where it was first bound.
                int cardPosition = hajjAndUmrahViewHolder.getAdapterPosition();
                HadithAdapter hadithAdapter = hajjAndUmrahViewHolder.adapter;
                ((HajjAndUmrahGridCardMenuActivity) hadithAdapter.activity).onSubMenuItemSelected((subMenuItem) ((LinkedList) hadithAdapter.items).get(cardPosition));
                return;
            case 1:
                TextInputEditText textInputEditText = (TextInputEditText) holder;
                // Case 1 clears the field only when InputUtils.hasContent is true; otherwise the
                // click does nothing.
                if (InputUtils.hasContent(textInputEditText)) {
                    textInputEditText.setText("");
                    return;
                }
                return;
            case 2:
                BookViewHolder3 bookViewHolder3 = (BookViewHolder3) holder;
                int picturePosition = bookViewHolder3.getAdapterPosition();
                HajjAndUmrahGuideAdapter pictureAdapter = bookViewHolder3.adapter;
                subMenuItem item = (subMenuItem) ((LinkedList) pictureAdapter.items).get(picturePosition);
                HajjAndUmrahGridPictureMenuActivity hajjAndUmrahGridPictureMenuActivity = (HajjAndUmrahGridPictureMenuActivity) pictureAdapter.extra;
                // showMap is false only when the coordinates are exactly "0,0", and mapIconKabah
                // is true only for an exact title match, including the curly apostrophe.
                hajjAndUmrahGridPictureMenuActivity.startActivity(new Intent(hajjAndUmrahGridPictureMenuActivity.activity, HajjAndUmrahWebViewActivity.class).putExtra("item", item).putExtra("showMap", !Objects.equals(item.getCoordinates(), "0,0")).putExtra("mapIconKabah", Objects.equals(item.getTitle(), "The Ka\u2019bah")));
                return;
            default:
                GuideViewHolder guideViewHolder = (GuideViewHolder) holder;
                int guidePosition = guideViewHolder.getAdapterPosition();
                HajjAndUmrahGuideAdapter guideAdapter = guideViewHolder.adapter;
                ((SubMenuItemListener) ((AppCompatActivity) guideAdapter.extra)).onSubMenuItemSelected((subMenuItem) ((LinkedList) guideAdapter.items).get(guidePosition));
                return;
        }
    }

    public HajjAndUmrahClickListener(Object obj, int i) {
        kind = i;
        holder = obj;
    }
}
