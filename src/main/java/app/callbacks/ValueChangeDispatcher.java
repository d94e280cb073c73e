/*
 * Responds to a NumberPicker change in one of two ways, chosen by kind. For kinds 0 and 1, data is
 * an int array of maximums, and a second picker is given the range for the newly picked entry. Any
 * other kind rebuilds the HadithContentActivity jump list for the hadith at the new index and
 * hands it to that screen's adapter.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.NumberPicker;

import adapters.HadithAdapter;
import app.model.ContentWithNotes;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.jumpto.JumptoListAdapter$JumpToModel;

import java.util.ArrayList;
import java.util.List;

// Updates a dependent picker or the jump-to list when a NumberPicker value changes.
public final class ValueChangeDispatcher implements NumberPicker.OnValueChangeListener {
    public final Object data;
    /**
     * Either the dependent NumberPicker or the HadithContentActivity, depending on kind. Both are
     * Views or Activities, which implement KeyEvent.Callback, so one field holds either.
     */
    public final KeyEvent.Callback picker;
    public final int kind;

    public ValueChangeDispatcher(KeyEvent.Callback callback, Object obj, int i) {
        this.kind = i;
        this.picker = callback;
        this.data = obj;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        KeyEvent.Callback callback = this.picker;
        Object obj = this.data;
        switch (this.kind) {
            case 0:
                int[] iArr = (int[]) obj;
                NumberPicker numberPicker2 = (NumberPicker) callback;
                // The new value indexes the array, so it must be below its length. With {29, 30},
                // picking 1 sets the max to 30, and the second picker's value goes back to 0.
                numberPicker2.setMaxValue(iArr[i2]);
                numberPicker2.setValue(0);
                return;
            case 1:
                int[] iArr2 = (int[]) obj;
                NumberPicker numberPicker3 = (NumberPicker) callback;
                numberPicker3.setMaxValue(iArr2[i2]);
                numberPicker3.setValue(0);
                return;
            default:
                HadithContentActivity hadithContentActivity = (HadithContentActivity) callback;
                List list = (List) obj;
                // A new list replaces the old one, so entries from the previous hadith do not pile
                // up. The first entry carries the hadith number, then one entry follows per
                // reference in order.
                hadithContentActivity.setJumpList(new ArrayList<>());
                JumptoListAdapter$JumpToModel jumpToModel = new JumptoListAdapter$JumpToModel();
                jumpToModel.setTitle(hadithContentActivity.getString(R.string.hadith));
                jumpToModel.setDetail(hadithContentActivity.getString(R.string.hadith_number, new Object[]{((ContentWithNotes) list.get(i2)).content.getNumber()}));
                hadithContentActivity.getJumpList().add(jumpToModel);
                // The new value indexes the content list, so it must be within its size, or get
                // throws.
                for (int i6 = 0; i6 < ((ContentWithNotes) list.get(i2)).references.size(); i6++) {
                    JumptoListAdapter$JumpToModel jumpToModel2 = new JumptoListAdapter$JumpToModel();
                    jumpToModel2.setTitle(((ContentWithNotes) list.get(i2)).references.get(i6).getTitle());
                    jumpToModel2.setDetail(((ContentWithNotes) list.get(i2)).references.get(i6).getText());
                    hadithContentActivity.getJumpList().add(jumpToModel2);
                }
                // The adapter gets the list read back through getJumpList, and a full refresh
                // redraws it.
                HadithAdapter hadithAdapter = hadithContentActivity.jumpAdapter;
                hadithAdapter.items = hadithContentActivity.getJumpList();
                hadithAdapter.notifyDataSetChanged();
                return;
        }
    }
}
