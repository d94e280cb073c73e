/*
 * Click handler for the back and next buttons of a TajweedTitleViewHolder row, which reaches
 * TajweedCombinedLettersActivity through the adapter's ref field. Action 0 loads the lesson title
 * list from the tajweed/TajweedTitle.json asset and takes the entry at the current lesson's id. It
 * opens TajweedHarakaatActivity with that entry, then calls finishAffinity. Any other action calls
 * finishAffinity alone.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class TajweedTitleClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedTitleViewHolder owner;

    public TajweedTitleClickListener(TajweedTitleViewHolder tajweedTitleViewHolder, int action) {
        this.action = action;
        this.owner = tajweedTitleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        TajweedTitleViewHolder tajweedTitleViewHolder = this.owner;
        switch (i) {
            case 0:
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity = tajweedTitleViewHolder.adapter.ref;
                try {
                    InputStream open = tajweedCombinedLettersActivity.getAssets().open("tajweed/TajweedTitle.json");
                    // The array is sized from available() and filled by one read, then decoded as
                    // UTF-8.
                    byte[] bArr = new byte[open.available()];
                    open.read(bArr);
                    open.close();
                    String str = new String(bArr, StandardCharsets.UTF_8);
                    Type type = new TajweedTitleListOtherTypeToken().getType();
                    // The list is indexed by lesson id, so an id at or beyond the list size throws
                    // IndexOutOfBoundsException before any screen opens.
                    TajweedTitleData tajweedTitleData = (TajweedTitleData) ((List) new Gson().fromJson(str, type))
                            .get(tajweedCombinedLettersActivity.lesson.getId());
                    tajweedCombinedLettersActivity
                            .startActivity(new Intent(tajweedCombinedLettersActivity, TajweedHarakaatActivity.class)
                                    .putExtra("lesson", tajweedTitleData));
                    // The next screen is started before finishAffinity closes this activity and
                    // those below it with the same affinity.
                    tajweedCombinedLettersActivity.finishAffinity();
                    return;
                } catch (IOException e) {
                    // A failed asset read is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            default:
                tajweedTitleViewHolder.adapter.ref.finishAffinity();
                return;
        }
    }
}
