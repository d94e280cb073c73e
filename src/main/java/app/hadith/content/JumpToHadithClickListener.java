/*
 * Scrolls the hadith list to the hadith whose number the activity's picker shows, searching the
 * list given at construction. Mode 0 first switches the screen to the jump view: it hides the
 * header, bottom and fab layouts, shows the jump list and clears its highlight. Any other mode
 * only hides the sheet and scrolls.
 */
package app.hadith.content;

import android.view.View;

import app.model.ContentWithNotes;

import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

import java.util.List;

public final class JumpToHadithClickListener implements View.OnClickListener {

    public final int mode;
    public final HadithContentActivity activity;
    public final List hadiths;

    public JumpToHadithClickListener(HadithContentActivity activity, List list, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.hadiths = list;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.headerLayout.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.GONE);
                activity.fabLayout.setVisibility(View.GONE);

                activity.jumpRecyclerView.setVisibility(View.VISIBLE);
                activity.jumpContainer.setVisibility(View.VISIBLE);

                activity.jumpAdapter.removeHighlight = true;
                activity.jumpAdapter.notifyDataSetChanged();
                activity.jumpSheet.hide();

                 int selectedIndex = activity.hadithPicker.getValue();

                 int selectedHadithIndex = 0;

                 // picker values are zero-based, hadith numbers start at 1
                 int number = selectedIndex + 1;

                // The search takes the first row with that number and skips rows with no number.
                // If none matches, the index stays 0 and the list goes to the top. Picker value 4
                // looks for number 5, which is row 6 when rows 0 and 3 have no number.
                for (int i = 0; i < hadiths.size(); i++) {

                    if (((ContentWithNotes) hadiths.get(i)).content.getNumber() == null) continue;

                    if (((ContentWithNotes) hadiths.get(i)).content.getNumber() == number) {
                        selectedHadithIndex = i;
                        break;
                    }
                }

                // Offset 0 puts the found row's top at the top of the list.
                activity.layoutManager.scrollToPositionWithOffset(selectedHadithIndex, 0);

                break;
            default:
                activity.jumpSheet.hide();

                int p = activity.hadithPicker.getValue();

                int s = 0;

                int n = p + 1;

                // Same search as mode 0: picker value plus one, with numberless rows skipped and
                // row 0 as the fallback.
                for (int i = 0; i < hadiths.size(); i++) {

                    if (((ContentWithNotes) hadiths.get(i)).content.getNumber() == null) continue;

                    if (((ContentWithNotes) hadiths.get(i)).content.getNumber() == n) {
                        s = i;
                        break;
                    }
                }

                activity.layoutManager.scrollToPositionWithOffset(s, 0);

                break;
        }
    }
}
