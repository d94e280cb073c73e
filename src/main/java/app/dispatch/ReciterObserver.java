/*
 * Rebuilds the reciter list in ReciterListFragment each time a new speaker list arrives, in one of
 * two modes chosen by kind. Kind 0 builds the main-reciter list: plain reciters (no translation
 * id) first, then one translation speaker last. Any other kind builds the follow-reciter list: the
 * translation speaker first, then the plain reciters in reversed order. Both modes replace the
 * fragment's items, mark the saved reciter's position in selectedIndex, give the adapter two fresh
 * copies and post a ScrollRunnable to the list. The follow mode also syncs the follow switch and
 * overlay and sets showSpeakers, which ReciterLayoutManager kind 0 reads to allow vertical
 * scrolling.
 */
package app.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.ReciterModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;

import app.recordings.SettingsSwitchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ReciterObserver implements Observer {
    public final int kind;
    public final ReciterListFragment fragment;

    public ReciterObserver(ReciterListFragment reciterListFragment, int kind) {
        this.kind = kind;
        this.fragment = reciterListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast is unchecked, so a list with a wrong element type fails only when an element is
        // used.
        List<Speaker> list = (List<Speaker>) obj;
        switch (this.kind) {
            case 0:
                ReciterListFragment reciterListFragment = this.fragment;
                // The saved main reciter is stored as JSON and parsed into a ReciterModel only to
                // read its id.
                int id = ((ReciterModel) com.google.android.gms.internal.ads.c_2.l(ReciterModel.class, new Gson(), reciterListFragment.settings.getRecitation().getMainReciter())).getId();
                reciterListFragment.items = new ArrayList<>();
                // index counts only speakers added to items, so selectedIndex points into items,
                // not into the received list. Example: received [A plain, T translation, B plain]
                // with B as the main reciter gives items [A, B] and selectedIndex 1.
                int index = 0;
                for (Speaker speaker : list) {
                    if (speaker.getTranslationId() == null) {
                        reciterListFragment.items.add(speaker);
                        if (speaker.getId() == id) {
                            reciterListFragment.selectedIndex = index;
                        }
                        index++;
                    }
                }
                // Assumes the translation list has at least one entry. The lookup key is that
                // entry's id, an underscore, then its English language name, for example
                // "20_English".
                SettingsModel.TranslationText.Translation translation = reciterListFragment.settings.getTranslationText().getTranslationList().get(0);
                Speaker findSpeaker = ReciterListFragment.findSpeaker(translation.getId() + "_" + translation.getLanguageEng(), list);
                if (findSpeaker != null) {
                    reciterListFragment.items.add(findSpeaker);
                }
                // Without a keyed match, the first speaker whose id is 74 is appended instead. If
                // there is none, nothing is appended.
                if (findSpeaker == null) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Speaker speaker2 = (Speaker) it.next();
                        if (speaker2.getId() == 74) {
                            reciterListFragment.items.add(speaker2);
                            findSpeaker = speaker2;
                            break;
                        }
                    }
                }
                // The appended speaker becomes the selection, at the last index of items, only if
                // no plain reciter matched and it is the main reciter.
                if (reciterListFragment.selectedIndex == -1 && findSpeaker != null && id == findSpeaker.getId()) {
                    reciterListFragment.selectedIndex = reciterListFragment.items.size() - 1;
                }
                com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4 homeAdapter4 = reciterListFragment.adapter;
                ArrayList<Speaker> arrayList = reciterListFragment.items;
                homeAdapter4.getClass();
                // primaryData and items get separate copies, so later changes to either list leave
                // the other list and the fragment's items as they are.
                ArrayList<Speaker> arrayList2 = new ArrayList<>();
                homeAdapter4.primaryData = arrayList2;
                arrayList2.addAll(arrayList);
                ArrayList<Speaker> arrayList3 = new ArrayList<>();
                homeAdapter4.items = arrayList3;
                arrayList3.addAll(arrayList);
                homeAdapter4.notifyDataSetChanged();
                ((RecyclerView) reciterListFragment.binding.components).post(new ScrollRunnable(reciterListFragment, 1));
                return;
            default:
                ReciterListFragment reciterListFragment2 = this.fragment;
                ((LinearLayout) reciterListFragment2.binding.noResultView).setVisibility(View.VISIBLE);
                reciterListFragment2.items = new ArrayList<>();
                SettingsModel.TranslationText.Translation translation2 = reciterListFragment2.settings.getTranslationText().getTranslationList().get(0);
                Speaker findSpeaker2 = ReciterListFragment.findSpeaker(translation2.getId() + "_" + translation2.getLanguageEng(), list);
                if (findSpeaker2 != null) {
                    reciterListFragment2.items.add(findSpeaker2);
                }
                if (findSpeaker2 == null) {
                    Iterator it2 = list.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Speaker speaker3 = (Speaker) it2.next();
                        if (speaker3.getId() == 74) {
                            reciterListFragment2.items.add(speaker3);
                            break;
                        }
                    }
                }
                // Collections.reverse changes the received list in place, so plain reciters are
                // added in the reverse of their received order.
                Collections.reverse(list);
                for (Speaker speaker4 : list) {
                    if (speaker4.getTranslationId() == null) {
                        reciterListFragment2.items.add(speaker4);
                    }
                }
                int id2 = ((ReciterModel) com.google.android.gms.internal.ads.c_2.l(ReciterModel.class, new Gson(), reciterListFragment2.settings.getRecitation().getFollowReciter())).getId();
                // The loop does not stop at a match, so with duplicate ids the last one wins. With
                // no match, selectedIndex keeps its previous value.
                for (int i = 0; i < reciterListFragment2.items.size(); i++) {
                    if (id2 == reciterListFragment2.items.get(i).getId()) {
                        reciterListFragment2.selectedIndex = i;
                    }
                }
                com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4 homeAdapter42 = reciterListFragment2.adapter;
                ArrayList<Speaker> arrayList4 = reciterListFragment2.items;
                homeAdapter42.getClass();
                ArrayList<Speaker> arrayList5 = new ArrayList<>();
                homeAdapter42.primaryData = arrayList5;
                arrayList5.addAll(arrayList4);
                ArrayList<Speaker> arrayList6 = new ArrayList<>();
                homeAdapter42.items = arrayList6;
                arrayList6.addAll(arrayList4);
                homeAdapter42.notifyDataSetChanged();
                ((RecyclerView) reciterListFragment2.binding.components).post(new ScrollRunnable(reciterListFragment2, 0));
                // The switch, the overlay and showSpeakers change together: following hides the
                // overlay and lets the list scroll through ReciterLayoutManager.
                if (reciterListFragment2.settings.getRecitation().isFollwoReciting()) {
                    ((SwitchCompat) reciterListFragment2.binding.followSwitch).setChecked(true);
                    ((View) reciterListFragment2.binding.followOverlay).setVisibility(View.GONE);
                    reciterListFragment2.showSpeakers = true;
                } else {
                    ((SwitchCompat) reciterListFragment2.binding.followSwitch).setChecked(false);
                    ((View) reciterListFragment2.binding.followOverlay).setVisibility(View.VISIBLE);
                    reciterListFragment2.showSpeakers = false;
                }
                // Premium users get dismissed set and the label made INVISIBLE (4), which keeps
                // its layout space.
                if (((MyApplication) reciterListFragment2.activity.getApplication()).hasPremium()) {
                    reciterListFragment2.dismissed = true;
                    ((TextView) reciterListFragment2.binding.premiumLabel).setVisibility(4);
                }
                ((SwitchCompat) reciterListFragment2.binding.followSwitch).setOnCheckedChangeListener(new SettingsSwitchListener(reciterListFragment2, 5));
                return;
        }
    }
}
