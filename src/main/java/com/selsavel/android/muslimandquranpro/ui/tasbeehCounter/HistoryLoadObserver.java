/*
 * Receives a loaded list from LiveData and pushes it into one of three screens, chosen by the
 * branch number: the edit-tasbeeh list, the counter's tasbeeh list, or the history sheet. Each
 * branch stores the list on its owner and gives it to an adapter, which is then refreshed. The
 * history branch first removes sessions whose recitation is not done.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import androidx.lifecycle.Observer;

import app.recordings.MultiViewAdapter;
import app.settings.TasbeehSession;

import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HistoryLoadObserver implements Observer {

    /**
     * The owner the list is written to. Its type must match the branch, or the cast in onChanged
     * fails.
     */
    public final Object target;

    public final int branch;

    public HistoryLoadObserver(Object o, int branch){
        this.branch = branch;
        this.target = o;
    }

    @Override
    public final void onChanged(Object o) {
        switch (branch) {
            case 0:
                List result = (List) o;
                EditTasbeehActivity editTasbeehActivity = (EditTasbeehActivity) target;
                // The activity and its adapter end up holding the same list object, so a change
                // made through either one is seen by both.
                editTasbeehActivity.tasbeehList = result;
                HomeAdapter4 adapter = editTasbeehActivity.adapter;
                adapter.items = editTasbeehActivity.tasbeehList;
                adapter.notifyDataSetChanged();
                break;
            case 1:
                List items = (List) o;
                TasbeehCounterActivity act = (TasbeehCounterActivity) target;
                act.tasbeehs = items;
                MultiViewAdapter viewAdapter = act.tasbeehAdapter;
                viewAdapter.items = items;
                viewAdapter.notifyItemRangeInserted(0,1);
                viewAdapter.notifyDataSetChanged();
                break;
            default:
                List items1 = (List) o;
                TasbeehHistoryBottomSheet history = (TasbeehHistoryBottomSheet) target;
                history.items = items1;
                // only finished sessions are shown in the history
                ArrayList<Integer> filtered = new ArrayList<Integer>();
                for (TasbeehSession item: (List<TasbeehSession>) history.items) { if (!item.isDoneReciting()) filtered.add(item.getId()); }
                for(int id: filtered){
                    for (int i = 0; i < history.items.size(); i++) {
                        if (((TasbeehSession) history.items.get(i)).getId() == id) {
                            history.items.remove(i);
                            break;
                        }
                    }
                }
                filtered.clear();
                TajweedListAdapter viewAdapter1 = history.tajweedAdapter;
                // The tajweed adapter gets a copy of the filtered list, while history.adapter
                // shares history.items itself. Only the tajweed adapter is told to refresh.
                viewAdapter1.items = new ArrayList(history.items);
                viewAdapter1.notifyDataSetChanged();
                history.adapter.items = history.items;
                break;

        }
    }

}
