/*
 * Handles taps on the home screen's hadith bookmark card, with the action number given at
 * construction picking the branch. Actions 0, 1 and any other value outside 0 to 3 act only when
 * both bookmark slots hadithA and hadithB are filled, and they pass a fixed tab or section number
 * to the controller's callback. Actions 2 and 3 open HadithContentActivity at the bookmarked
 * hadith from slot A or slot B.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

public final class HadithBookmarkClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The controller is read through the holder at click time, so each tap sees the bookmarks
     * bound at that moment, not when the listener was made.
     */
    public final HomeSectionViewHolder holder;

    public HadithBookmarkClickListener(HomeSectionViewHolder holder, int i) {
        this.action = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                CardsController home = this.holder.home;
                // With one bookmark or none the tap is ignored, since both slots must be non-null.
                if (home.hadithA != null && home.hadithB != null) {
                    home.callback.onTabChanged(3);
                    return;
                }
                return;
            case 1:
                CardsController home2 = this.holder.home;
                if (home2.hadithA != null && home2.hadithB != null) {
                    home2.callback.onSectionSelected(7);
                    return;
                }
                return;
            case 2:
                CardsController home3 = this.holder.home;
                if (home3.hadithA != null) {
                    // kitabId is added only when present; without it the activity gets bookId,
                    // fromBookmark and scrollPosition, the last being the hadith's number.
                    if (home3.hadithA.content.getKitabId() == null) {
                        home3.context.startActivity(new Intent(home3.context, HadithContentActivity.class).putExtra("bookId", home3.hadithA.content.getBookId()).putExtra("fromBookmark", true).putExtra("scrollPosition", home3.hadithA.content.getNumber()));
                    } else {
                        home3.context.startActivity(new Intent(home3.context, HadithContentActivity.class).putExtra("bookId", home3.hadithA.content.getBookId()).putExtra("kitabId", home3.hadithA.content.getKitabId()).putExtra("fromBookmark", true).putExtra("scrollPosition", home3.hadithA.content.getNumber()));
                    }
                    return;
                }
                return;
            case 3:
                CardsController home4 = this.holder.home;
                if (home4.hadithB != null) {
                    if (home4.hadithB.content.getKitabId() == null) {
                        home4.context.startActivity(new Intent(home4.context, HadithContentActivity.class).putExtra("bookId", home4.hadithB.content.getBookId()).putExtra("fromBookmark", true).putExtra("scrollPosition", home4.hadithB.content.getNumber()));
                    } else {
                        home4.context.startActivity(new Intent(home4.context, HadithContentActivity.class).putExtra("bookId", home4.hadithB.content.getBookId()).putExtra("kitabId", home4.hadithB.content.getKitabId()).putExtra("fromBookmark", true).putExtra("scrollPosition", home4.hadithB.content.getNumber()));
                    }
                    return;
                }
                return;
            // Behaves exactly like action 0 and passes tab 3 to onTabChanged when both slots are
            // set.
            default:
                CardsController home5 = this.holder.home;
                if (home5.hadithA != null && home5.hadithB != null) {
                    home5.callback.onTabChanged(3);
                    return;
                }
                return;
        }
    }
}
