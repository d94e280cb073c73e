/*
 * Observes two values for MoodDuaNoteListActivity, with one instance and mode for each. Mode 0
 * receives a CategoryItem and fills the header: a formatted title, a formatted dua number and an
 * icon found by drawable name. Any other mode receives the list of DuaEntry notes, puts it into
 * the activity's adapter, redraws the list and shows the note count through a plurals string. Both
 * paths write straight into the activity's binding, so they must not run before that binding is
 * set.
 */
package app.mood;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.model.dua.CategoryItem;
import app.model.dua.DuaEntry;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity;

import java.util.List;

public final class MoodDuaNoteListObserver implements Observer {

    private final int mode;
    private final MoodDuaNoteListActivity activity;

    public MoodDuaNoteListObserver(MoodDuaNoteListActivity part1, int part2) {
        mode = part2;
        activity = part1;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                String str = activity.getString(
                        R.string.mood_duas_title,
                        ((CategoryItem) value).getCategory()
                );
                ((TextView) activity.binding.titleView).setText(str);

                String str2 = activity.getString(
                        R.string.dua_number,
                        ((CategoryItem) value).getNumber()
                );
                ((TextView) activity.binding.numberView).setText(str2);

                ImageView imageView = (ImageView) activity.binding.iconView;
                // The category icon is looked up by drawable name
                String drawableName = "mood_supplication_" + ((CategoryItem) value).getCategoryId();
                Resources resources = activity.getResources();
                // getIdentifier returns 0 when no drawable has that name, and getDrawable(0, null)
                // then throws Resources.NotFoundException, so every category id needs a matching
                // drawable.
                int identifier = resources.getIdentifier(drawableName, "drawable", activity.getPackageName());
                imageView.setImageDrawable(resources.getDrawable(identifier, null));
                break;
            default:
                List<DuaEntry> entries = (List<DuaEntry>) value;
                // The adapter keeps this same list reference, and notifyDataSetChanged redraws
                // every row because no per-item difference is worked out.
                activity.adapter.items = entries;
                activity.adapter.notifyDataSetChanged();

                TextView titleView = (TextView) activity.binding.toolbarTitle;
                titleView.setText(R.string.toolbar_notes);

                TextView countText = (TextView) activity.binding.notesCountView;
                // The size is passed twice: first it selects the plural form, then it is the value
                // formatted into it. For example, 3 notes pick the form for quantity 3 and print
                // 3.
                String str3 = activity.getResources().getQuantityString(
                        R.plurals.note_count,
                        entries.size(),
                        entries.size()
                );
                countText.setText(str3);
                break;
        }
    }
}
