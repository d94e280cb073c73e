/*
 * Brings the current match to the top of the list. It reads the match at currentMatchIndex in the
 * activity's positions list and finds the text view that holds it in the row at the given adapter
 * position. It then scrolls the list so the match's line meets the list's top. Match types 2 and 4
 * are looked up in the English views and every other type in the Arabic ones, while header rows
 * use the chapter-detail views instead of the body text. It must run after the row is bound and
 * laid out.
 */
package app.hadith.content;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

import app.model.ReadingPosition;

import java.util.ArrayList;

/**
 * Scrolls the hadith list so that the line holding the current reading position
 * comes to the top. Mode 0 scrolls headers to the top of their text view only.
 */
public final class ScrollToHighlightRunnable implements Runnable {

    /**
     * 0 aligns a header row by its text view's top alone, while any other value also moves down to
     * the matched line; body rows are handled alike in both.
     */
    public final int mode;
    public final HadithContentActivity activity;
    public final int position;

    public ScrollToHighlightRunnable(HadithContentActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0: {

                HadithContentActivity activity = this.activity;

                ArrayList<ReadingPosition> positions = activity.positions;

                RecyclerView recyclerView = (PinchRecyclerView) activity.binding.recyclerView;

                int position = this.position;

                // This returns null when the row is not laid out, and the code below uses it
                // directly, so the row must be on screen when this runs.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);

                if (!activity.getContents().get(position).content.isHeader()) {

                    if (positions.get(activity.currentMatchIndex).getType() == 2 ||
                            positions.get(activity.currentMatchIndex).getType() == 4) {

                        View root = viewHolder.itemView;

                        TextView textView = root.findViewById(R.id.tv_eng_txt);

                        int line = textView.getLayout().getLineForOffset(
                                positions.get(activity.currentMatchIndex).getStartIndex());

                        int offset = (int) textView.getY();

                        int y = offset + textView.getLineHeight() * line;

                        // An offset of -190 places the row's top 190 px above the list's top,
                        // which lines up the match's line with it. When y is below topOffset no
                        // scroll happens, so a match near the row's top leaves the list as it is.
                        if (y >= activity.topOffset)
                            activity.layoutManager.scrollToPositionWithOffset(position, -y);
                    } else {
                        View root = viewHolder.itemView;
                        TextView textView = root.findViewById(R.id.tv_arabic_txt);
                        View numView = root.findViewById(R.id.tv_number);

                        int line = textView.getLayout().getLineForOffset(
                                positions.get(activity.currentMatchIndex).getStartIndex()
                        );

                        int offset = (int) textView.getY() + (int) numView.getY();

                        int y = offset + textView.getLineHeight() * line;

                        if (y >= activity.topOffset)
                            activity.layoutManager.scrollToPositionWithOffset(position, -y);
                    }
                } else {


                    View root = viewHolder.itemView;
                    TextView textView;

                    if (positions.get(activity.currentMatchIndex).getType() == 2 ||
                            positions.get(activity.currentMatchIndex).getType() == 4) {

                        textView = root.findViewById(R.id.tv_chap_detail_eng);

                    } else {
                        textView = root.findViewById(R.id.tv_chap_detail_arabic);
                    }

                    int line = textView.getLayout().getLineForOffset(
                            positions.get(activity.currentMatchIndex).getStartIndex()
                    );

                    // Here the header's chapter-detail view's Y alone is the offset, so the line
                    // of the match does not change the scroll.
                    int y = (int) textView.getY();

                    if (y >= activity.topOffset)
                        activity.layoutManager.scrollToPositionWithOffset(position, -y);

                }

                break;
            }
            default: {

                HadithContentActivity a = activity;

                ArrayList<ReadingPosition> p = a.positions;

                RecyclerView rv = (PinchRecyclerView) a.binding.recyclerView;

                int pos = position;

                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);

                if (!a.getContents().get(pos).content.isHeader()) {

                    if (p.get(a.currentMatchIndex).getType() == 2 ||
                            p.get(a.currentMatchIndex).getType() == 4) {

                        View root = vh.itemView;

                        TextView textView = root.findViewById(R.id.tv_eng_txt);

                        int line = textView.getLayout().getLineForOffset(
                                p.get(a.currentMatchIndex).getStartIndex());

                        int offset = (int) textView.getY();

                        int y = offset + textView.getLineHeight() * line;

                        if (y >= a.topOffset)
                            a.layoutManager.scrollToPositionWithOffset(pos, -y);
                    } else {
                        View root = vh.itemView;
                        TextView textView = root.findViewById(R.id.tv_arabic_txt);
                        View numView = root.findViewById(R.id.tv_number);

                        int line = textView.getLayout().getLineForOffset(
                                p.get(a.currentMatchIndex).getStartIndex()
                        );

                        int offset = (int) textView.getY() + (int) numView.getY();

                        int y = offset + textView.getLineHeight() * line;

                        if (y >= a.topOffset)
                            a.layoutManager.scrollToPositionWithOffset(pos, -y);
                    }
                } else {


                    View root = vh.itemView;
                    TextView textView;

                    if (p.get(a.currentMatchIndex).getType() == 2 ||
                            p.get(a.currentMatchIndex).getType() == 4) {

                        textView = root.findViewById(R.id.tv_chap_detail_eng);

                    } else {
                        textView = root.findViewById(R.id.tv_chap_detail_arabic);
                    }

                    int line = textView.getLayout().getLineForOffset(
                            p.get(a.currentMatchIndex).getStartIndex()
                    );

                    int offset = (int) textView.getY();

                    int y = offset + textView.getLineHeight() * line;

                    if (y >= a.topOffset)
                        a.layoutManager.scrollToPositionWithOffset(pos, -y);

                }
                break;
            }
        }
    }
}
