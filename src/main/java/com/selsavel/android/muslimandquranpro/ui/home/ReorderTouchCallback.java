/*
 * Serves as the ItemTouchHelper callback for four reorderable lists. Swiping and long-press
 * dragging are off, so a list moves only when another part of the code calls startDrag. onMove
 * moves the dragged item one step at a time and notifies the adapter, onSelectedChanged raises or
 * tints the picked card, and clearView puts the card back to rest. For kind 2, clearView passes
 * the final order to the fragment. For kind 3 it rewrites the translation settings, may switch
 * reciters and reorders every stored verse translation. Kind 3 compares the dragPosition written
 * in onMove with the adapter's pressedPosition to decide whether anything changed.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.data.model.reciter.ReciterModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehListViewHolder;

import views.ItemBinding;
import app.translation.TranslationAdapter;
import app.translation.TranslationInfo;
import app.translation.TranslationViewHolder;
import app.media.DimensionUtils;
import app.belnerel.VerseOptionViewHolder;
import app.belnerel.BelneRelAdapter;
import recycler.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One drag callback shared by four lists, and kind picks the adapter cast in every method: 0 is
 * GreetingCardFontAdapter, 1 is TasbeehListAdapter, 2 is BelneRelAdapter, and 3 or any other
 * value is TranslationAdapter. The adapter must match the kind, or the casts throw
 * ClassCastException.
 */
public final class ReorderTouchCallback extends ItemTouchHelper.Callback {

    public final RecyclerView.Adapter adapter;
    public final int kind;

    public ReorderTouchCallback(final RecyclerView.Adapter adapter, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag starts only through an explicit startDrag call,
        // such as the one in ItemLongClickListener.
        return false;
    }

    private final void onCardIdle(final RecyclerView.ViewHolder viewHolder, final int position) {
    }

    private final void onCardDragged(final RecyclerView.ViewHolder viewHolder, final int position) {
    }

    private final void onCardReleased(final RecyclerView.ViewHolder viewHolder, final int position) {
    }

    private final void onCardSwiped(final RecyclerView.ViewHolder viewHolder, final int position) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Every kind returns false, and getMovementFlags also passes no swipe directions, so the
        // helper never starts a swipe.
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
            default:
                return false;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int index;
        switch (this.kind) {
            case 0:
                // Row 0 is never a drop target: returning true without changing data or notifying
                // the adapter leaves it in place.
                if (to.getAdapterPosition() == 0) {
                    return true;
                } else {
                    final GreetingCardFontAdapter adapter = (GreetingCardFontAdapter) this.adapter;
                    final int from_position = from.getAdapterPosition();
                    index = to.getAdapterPosition();
                    // The id list has no entry for the first row, so its indices are shifted by one.
                    if (from_position < index) {
                        // Example of a downward move from 2 to 4: items swaps (2,3) then (3,4),
                        // while itemIds swaps (1,2) then (2,3). The dragged item ends at 4 and its
                        // id ends at 3.
                        for (int i = from_position; i < index; i++) {
                            Collections.swap((List) adapter.items, i, i + 1);
                            Collections.swap(adapter.itemIds, i - 1, i);
                        }
                    } else {
                        // Example of an upward move from 4 to 2: items swaps (4,3) then (3,2),
                        // while itemIds swaps (3,2) then (2,1).
                        for (int i = from_position; i > index; i--) {
                            Collections.swap((List) adapter.items, i, i - 1);
                            Collections.swap(adapter.itemIds, i - 1, i - 2);
                        }
                    }
                    // A single notifyItemMoved reports the whole move from start to target,
                    // because the step-by-step swaps already produce that order.
                    adapter.notifyItemMoved(from_position, index);
                    return true;
                }
            case 1: {
                final HomeAdapter4 adapter = (HomeAdapter4) this.adapter;
                final int from_position = from.getAdapterPosition();
                int to_position = to.getAdapterPosition();
                // Items swap places and also swap their stored order values.
                if (from_position < to_position) {
                    for (int i = from_position; i < to_position; i++) {
                        Collections.swap((List) adapter.items, i, i + 1);
                        // Swapping the order values after swapping the items keeps each value tied
                        // to its position. Example: A (order 1) at 0 and B (order 2) at 1, moved
                        // from 0 to 1, end as B with order 1 and A with order 2.
                        final int order = ((Tasbeeh) ((List) adapter.items).get(i)).getOrder();
                        ((Tasbeeh) ((List) adapter.items).get(i)).setOrder(((Tasbeeh) ((List) adapter.items).get(i + 1)).getOrder());
                        ((Tasbeeh) ((List) adapter.items).get(i + 1)).setOrder(order);
                    }
                } else {
                    for (int i = from_position; i > to_position; i--) {
                        Collections.swap((List) adapter.items, i, i - 1);
                        final int order = ((Tasbeeh) ((List) adapter.items).get(i)).getOrder();
                        ((Tasbeeh) ((List) adapter.items).get(i)).setOrder(((Tasbeeh) ((List) adapter.items).get(i - 1)).getOrder());
                        ((Tasbeeh) ((List) adapter.items).get(i - 1)).setOrder(order);
                    }
                }
                adapter.notifyItemMoved(from_position, to_position);
                return true;
            }
            case 2:
                // As in kind 0, dropping onto row 0 is refused by returning true and moving
                // nothing.
                if (to.getAdapterPosition() == 0) {
                    return true;
                } else {
                    BelneRelAdapter adapter = (BelneRelAdapter) this.adapter;
                    int from_position = from.getAdapterPosition();
                    int to_position = to.getAdapterPosition();
                    // The move is left entirely to BelneRelAdapter.moveItem, and nothing is
                    // swapped here.
                    adapter.moveItem(from_position, to_position);
                    return true;
                }
            case 3:
            default: {
                TranslationAdapter adapter = (TranslationAdapter) this.adapter;
                int from_position = from.getAdapterPosition();
                int to_position = to.getAdapterPosition();
                // Items swap places and also swap their sequence numbers.
                if (from_position < to_position) {
                    for (int i = from_position; i < to_position; i++) {
                        // As in kind 1, the sequence numbers stay with their positions while the
                        // items change places, so sequence always follows list order.
                        Collections.swap(adapter.items, i, i + 1);
                        int sequence = adapter.items.get(i).sequence;
                        adapter.items.get(i).sequence = adapter.items.get(i + 1).sequence;
                        adapter.items.get(i + 1).sequence = sequence;
                    }
                } else {
                    for (int i = from_position; i > to_position; i--) {
                        Collections.swap(adapter.items, i, i - 1);
                        int sequence = adapter.items.get(i).sequence;
                        adapter.items.get(i).sequence = adapter.items.get(i - 1).sequence;
                        adapter.items.get(i - 1).sequence = sequence;
                    }
                }
                adapter.notifyItemMoved(from_position, to_position);
                // dragPosition is overwritten on every step, so it holds the final target when
                // clearView compares it with pressedPosition.
                adapter.dragPosition = to_position;
                return true;
            }
        }
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        switch (this.kind) {
            case 0:
                // 15 is UP|DOWN|LEFT|RIGHT (1|2|4|8), so kind 0 can drag in all four directions.
                // The other kinds use 3, which is UP|DOWN only. The swipe flags are 0 for every
                // kind.
                return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
            case 1:
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            case 2:
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            case 3:
            default:
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        }
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        // Action state 0 is ACTION_STATE_IDLE. Only a real selection changes the look here, and
        // clearView puts the resting look back.
        if (actionState != 0) {
            switch (this.kind) {
                case 0:
                    if (viewHolder instanceof GreetingCardViewHolder) {
                        final ItemBinding binding = ((GreetingCardViewHolder) viewHolder).binding;
                        final String color = "#F2F2F2";
                        // The same color fills the content background and tints the accent view,
                        // so the picked card looks flat against a single color.
                        RecyclerViewUtils.setBackgroundColor(color, binding.contentLayout);
                        binding.accentView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                        // The 7dp elevation is turned into pixels using the host MainMenuActivity
                        // as the Context.
                        binding.cardLayout.setElevation(DimensionUtils.dpToPx((MainMenuActivity) ((GreetingCardFontAdapter) this.adapter).host, 7.0F));
                    }
                    return;
                case 1:
                    if (viewHolder instanceof TasbeehListViewHolder) {
                        final HomeAdapter4 adapter = (HomeAdapter4) this.adapter;
                        CardView cardView = ((TasbeehListViewHolder) viewHolder).binding.card;
                        final Context context = (Context) adapter.context;
                        // Kinds 1 to 3 only raise the picked card to 3dp, and clearView sets the
                        // elevation back to 0.
                        cardView.setCardElevation(DimensionUtils.dpToPx(context, 3.0F));
                    }
                    return;
                case 2:
                    if (viewHolder instanceof VerseOptionViewHolder) {
                        BelneRelAdapter adapter = (BelneRelAdapter) this.adapter;
                        CardView cardView = ((VerseOptionViewHolder) viewHolder).binding.card;
                        Context context = adapter.view;
                        cardView.setCardElevation(DimensionUtils.dpToPx(context, 3.0F));
                    }
                    return;
                case 3:
                default:
                    if (viewHolder instanceof TranslationViewHolder) {
                        TranslationAdapter adapter = (TranslationAdapter) this.adapter;
                        CardView cardView = ((TranslationViewHolder) viewHolder).binding.card;
                        Context context = adapter.view;
                        cardView.setCardElevation(DimensionUtils.dpToPx(context, 3.0F));
                    }
            }
        }
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // Nothing happens when an item is swiped.
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ItemBinding binding;
        BelneRelAdapter adapter;
        TranslationAdapter adapter2;
        List list;
        String s;
        switch (this.kind) {
            case 0:
                // super.clearView lets ItemTouchHelper reset the moved view before the resting
                // colors and elevation are applied.
                super.clearView(recyclerView, viewHolder);
                if (viewHolder instanceof GreetingCardViewHolder) {
                    s = "#19d83c3c";
                    binding = ((GreetingCardViewHolder)viewHolder).binding;
                    RecyclerViewUtils.setBackgroundColor(s, binding.contentLayout);
                    binding.accentView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#d83c3c")));
                    binding.cardLayout.setElevation(0.0f);
                }
                else {
                    return;
                }
                return;
            case 1:
                super.clearView(recyclerView, viewHolder);
                if (viewHolder instanceof TasbeehListViewHolder) {
                    ((TasbeehListViewHolder)viewHolder).binding.card.setCardElevation(0.0f);
                }
                return;
            case 2:
                super.clearView(recyclerView, viewHolder);
                if (viewHolder instanceof VerseOptionViewHolder) {
                    adapter = (BelneRelAdapter)this.adapter;
                    ((VerseOptionViewHolder)viewHolder).binding.card.setCardElevation(0.0f);
                    // The last moved row is refreshed only when the adapter's dragging and
                    // sectionChanged values differ. The option list is then passed to the fragment
                    // after every drop, whether or not anything moved.
                    if (adapter.dragging != adapter.sectionChanged) {
                        adapter.notifyItemChanged(adapter.lastMovedPosition);
                    }
                    adapter.fragment.onOrderChanged(adapter.options);
                }
                return;
            case 3:
            default:
                super.clearView(recyclerView, viewHolder);
                if (viewHolder instanceof TranslationViewHolder) {
                    adapter2 = (TranslationAdapter)this.adapter;
                    ((TranslationViewHolder)viewHolder).binding.card.setCardElevation(DimensionUtils.dpToPx(adapter2.view, 0.0f));
                    QuranTranslationSettingFragment quranTranslationSettingFragment = adapter2.fragment;
                    ArrayList items = adapter2.items;
                    int pressedPosition = adapter2.pressedPosition;
                    int dragPosition = adapter2.dragPosition;
                    // A drag that ends where it began saves nothing. Otherwise the new order is
                    // written to settings, reciters and verses.
                    if (pressedPosition != dragPosition) {
                        // The settings list is rebuilt in the current item order and carries the
                        // sequence numbers that onMove swapped.
                        ArrayList translations = new ArrayList();
                        Iterator<TranslationInfo> iterator = items.iterator();
                        while (iterator.hasNext()) {
                            TranslationInfo translation = iterator.next();
                            translations.add(new SettingsModel.TranslationText.Translation(translation.id, translation.sequence, translation.language, translation.languageEng, translation.name));
                        }
                        quranTranslationSettingFragment.settings.getTranslationText().setTranslationList(translations);
                        // A translation moved to the top replaces reciters with an id above 51.
                        if (dragPosition == 0) {
                            Gson gson = new Gson();
                            // c_2.l turns the stored main reciter string into a ReciterModel. The
                            // replacement speaker key joins the new first translation's id and
                            // languageEng, so id 5 with "English" gives "5_English".
                            if (((ReciterModel) com.google.android.gms.internal.ads.c_2.l(ReciterModel.class, gson, quranTranslationSettingFragment.settings.getRecitation().getMainReciter())).getId() > 51) {
                                RecitationPlayer recitationPlayer = RecitationPlayer.getInstance(quranTranslationSettingFragment.activity);
                                Speaker translationLanguages = quranTranslationSettingFragment.reciterViewModel.getSpeaker(((TranslationInfo) items.get(0)).id + "_" + ((TranslationInfo) items.get(0)).languageEng);
                                quranTranslationSettingFragment.settings.getRecitation().setMainReciter(gson.toJson(translationLanguages));
                                // The player stops and reloads when the current track is flagged
                                // selected. The follow-reciter branch below does this when the
                                // current track is not selected.
                                if (recitationPlayer.tracks.get(recitationPlayer.currentIndex).selected) {
                                    recitationPlayer.stop();
                                    recitationPlayer.reload(false);
                                }
                            }
                            if (((ReciterModel) com.google.android.gms.internal.ads.c_2.l(ReciterModel.class, gson, quranTranslationSettingFragment.settings.getRecitation().getFollowReciter())).getId() > 51) {
                                RecitationPlayer recitationPlayer = RecitationPlayer.getInstance(quranTranslationSettingFragment.activity);
                                Speaker translationLanguages = quranTranslationSettingFragment.reciterViewModel.getSpeaker(((TranslationInfo) items.get(0)).id + "_" + ((TranslationInfo) items.get(0)).languageEng);
                                quranTranslationSettingFragment.settings.getRecitation().setFollowReciter(gson.toJson(translationLanguages));
                                if (!recitationPlayer.tracks.get(recitationPlayer.currentIndex).selected) {
                                    recitationPlayer.stop();
                                    recitationPlayer.reload(false);
                                }
                            }
                        }
                        // Settings are saved before the adapter refreshes, so the rebound rows
                        // read the saved order.
                        quranTranslationSettingFragment.settingsPref.setQuranSettings(quranTranslationSettingFragment.settings);
                        quranTranslationSettingFragment.adapter.notifyDataSetChanged();
                        // Each verse's joined translation string is reordered the same way as the
                        // list, then all verses are saved together through the fragment's context.
                        list = quranTranslationSettingFragment.translationViewModel.getVerses();
                        // Each verse keeps its translations joined by "{-}"; move the dragged part.
                        Iterator<Verse> verseIterator = list.iterator();
                        while (verseIterator.hasNext()) {
                            Verse verse = verseIterator.next();
                            // The part at pressedPosition moves to dragPosition, and those in
                            // between shift by one. Example: "a{-}b{-}c" with pressed 0 and drag 2
                            // becomes "b{-}c{-}a".
                            String[] parts = verse.getTranslation().split("\\{-\\}");
                            String str = parts[pressedPosition];
                            // The step sets the direction of the shift: +1 when the part moves
                            // down the list, -1 when it moves up.
                            int step = pressedPosition < dragPosition ? 1 : -1;
                            for (int j = pressedPosition; j != dragPosition; j += step) {
                                parts[j] = parts[j + step];
                            }
                            parts[dragPosition] = str;
                            StringBuilder translation = new StringBuilder();
                            // Joining parts with "{-}" rebuilds the string in the format the split
                            // expects, with no separator before the first part.
                            if (parts.length > 0) {
                                translation.append(parts[0]);
                                int i = 1;
                                while (i < parts.length) {
                                    translation.append("{-}").append(parts[i]);
                                    i++;
                                }
                            }
                            verse.setTranslation(translation.toString());
                        }
                        quranTranslationSettingFragment.translationViewModel.saveVerses(quranTranslationSettingFragment.getContext(), list);
                    }
                }
                return;
        }
    }
}
