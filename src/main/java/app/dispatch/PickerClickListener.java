/*
 * Applies the value chosen on a NumberPicker in a SettingListFragment bottom sheet to one
 * recitation setting, with the action code picking which setting. Every branch follows the same
 * order: dismiss the sheet, rewrite one row label in fragment.items, give the adapter a fresh copy
 * of the items and notify it, then store the value in fragment.settings and persist the whole
 * settings object with prefs.saveSettings. Code 0 sets the verse repeat count in row 1, code 1
 * sets a stop-after limit in minutes in row 1, and any other code sets a stop-after limit in
 * verses in row 2.
 */
package app.dispatch;

import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.reciter.StopAfterModel;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.SettingListFragment;

import com.google.android.gms.internal.ads.c_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class PickerClickListener implements View.OnClickListener {
    public final int action;
    public final SettingListFragment fragment;
    public final NumberPicker picker;

    public PickerClickListener(SettingListFragment settingListFragment, NumberPicker numberPicker, int i2) {
        this.action = i2;
        this.fragment = settingListFragment;
        this.picker = numberPicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingListFragment fragment = this.fragment;
                fragment.sheetDialog.dismiss();
                List list = fragment.items;
                Object[] objArr = new Object[1];
                NumberPicker picker = this.picker;
                objArr[0] = picker.getValue();
                // Row 1 is replaced in place, so items must hold at least two entries; a picker
                // value of 3 is formatted into repeat_verse as its single argument.
                list.set(1, fragment.getString(R.string.repeat_verse, objArr));
                HajjAndUmrahGuideAdapter adapter = fragment.adapter;
                ArrayList newList = fragment.items;
                // getClass() makes a null adapter fail here with a NullPointerException before
                // extra is touched.
                adapter.getClass();
                // The adapter receives a new list rather than fragment.items itself, so later
                // edits to items stay invisible to it until the next copy is made.
                ArrayList arrayList = new ArrayList();
                adapter.extra = arrayList;
                arrayList.addAll(newList);
                adapter.notifyDataSetChanged();
                fragment.settings.getRecitation().setRepeatVerse(picker.getValue());
                fragment.prefs.saveSettings(fragment.settings);
                return;
            case 1:
                SettingListFragment fragment2 = this.fragment;
                fragment2.sheetDialog.dismiss();
                List list2 = fragment2.items;
                Resources resources = fragment2.getResources();
                Object[] objArr2 = new Object[1];
                NumberPicker picker2 = this.picker;
                objArr2[0] = picker2.getValue();
                // The picker value both chooses the plural form and fills the placeholder, so
                // values of 1 and 5 can produce differently worded labels.
                list2.set(1, resources.getQuantityString(R.plurals.stop_after_minutes, picker2.getValue(), objArr2));
                HajjAndUmrahGuideAdapter adapter2 = fragment2.adapter;
                ArrayList newList2 = fragment2.items;
                adapter2.getClass();
                ArrayList arrayList2 = new ArrayList();
                adapter2.extra = arrayList2;
                arrayList2.addAll(newList2);
                adapter2.notifyDataSetChanged();
                Gson gson = new Gson();
                // The stop-after setting is stored as a JSON string: the current string is turned
                // into a StopAfterModel through c_2.l with this Gson instance, edited, and written
                // back with toJson.
                StopAfterModel model = (StopAfterModel) c_2.l(StopAfterModel.class, gson, fragment2.settings.getRecitation().getStopAfterModel());
                // Mode 1 is saved together with the minute count; the verse branch below uses mode
                // 2 with a verse count instead.
                model.setMode(1);
                model.setMin(picker2.getValue());
                fragment2.settings.getRecitation().setStopAfterModel(gson.toJson(model));
                fragment2.prefs.saveSettings(fragment2.settings);
                return;
            default:
                SettingListFragment fragment3 = this.fragment;
                fragment3.sheetDialog.dismiss();
                List list3 = fragment3.items;
                Resources resources2 = fragment3.getResources();
                Object[] objArr3 = new Object[1];
                NumberPicker picker3 = this.picker;
                objArr3[0] = picker3.getValue();
                // This label lives in row 2, so items needs at least three entries for this
                // branch.
                list3.set(2, resources2.getQuantityString(R.plurals.stop_after_verses, picker3.getValue(), objArr3));
                HajjAndUmrahGuideAdapter adapter3 = fragment3.adapter;
                ArrayList newList3 = fragment3.items;
                adapter3.getClass();
                ArrayList arrayList3 = new ArrayList();
                adapter3.extra = arrayList3;
                arrayList3.addAll(newList3);
                adapter3.notifyDataSetChanged();
                Gson gson2 = new Gson();
                StopAfterModel model2 = (StopAfterModel) c_2.l(StopAfterModel.class, gson2, fragment3.settings.getRecitation().getStopAfterModel());
                model2.setMode(2);
                model2.setVerse(picker3.getValue());
                fragment3.settings.getRecitation().setStopAfterModel(gson2.toJson(model2));
                fragment3.prefs.saveSettings(fragment3.settings);
                return;
        }
    }
}
