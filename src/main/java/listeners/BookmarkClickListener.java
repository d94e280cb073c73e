/*
 * Routes clicks on a bookmarked-hadith row either to the hadith reader or to a delete confirmation
 * dialog. HadithItemViewHolder creates two instances: type 0 on the row's relative layout and type
 * 1 on its image view. Each reads the holder's adapter, whose extra field is cast to the
 * HadithBookmarkActivity host. The clicked HadithResult is then taken from the adapter's items at
 * the holder's current adapter position.
 */
package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;
import com.selsavel.android.muslimandquranpro.ui.hadithbookmark.HadithBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import app.mood.DialogClickListener;
import app.model.HadithResult;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public final class BookmarkClickListener implements View.OnClickListener {
    /**
     * Type 0 opens the reader; any other value, including the 1 used by the holder, takes the
     * default branch and shows the delete dialog.
     */
    public final int type;
    public final HadithItemViewHolder holder;

    public BookmarkClickListener(HadithItemViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                HajjAndUmrahGuideAdapter adapter = holder.adapter;
                HadithBookmarkActivity extra = (HadithBookmarkActivity) adapter.extra;
                // When the adapter has no host activity in extra, the click does nothing.
                if (extra != null) {
                    int bookId = ((HadithResult) ((List) adapter.items).get(holder.getAdapterPosition())).content.getBookId();
                    Integer kitabId = ((HadithResult) ((List) adapter.items).get(holder.getAdapterPosition())).content.getKitabId();
                    // The hadith's number is sent as scrollPosition so the reader can scroll to
                    // that hadith instead of opening at the top.
                    int scrollPosition =  ((HadithResult) ((List) adapter.items).get(holder.getAdapterPosition())).content.getNumber();
                    // kitabId is a boxed Integer and may be null. In that case the intent carries
                    // only bookId, fromBookmark and scrollPosition, with no kitabId extra at all.
                    if (kitabId != null) {
                        extra.startActivity(new Intent(extra, HadithContentActivity.class)
                                .putExtra("bookId", bookId)
                                .putExtra("kitabId", kitabId)
                                .putExtra("fromBookmark", true)
                                .putExtra("scrollPosition", scrollPosition)
                        );
                    } else {
                        extra.startActivity(new Intent(extra, HadithContentActivity.class)
                                .putExtra("bookId", bookId)
                                .putExtra("fromBookmark", true)
                                .putExtra("scrollPosition", scrollPosition)
                        );
                    }
                }
                return;
            default:
                HajjAndUmrahGuideAdapter adapter2 = holder.adapter;
                HadithBookmarkActivity extra2 = (HadithBookmarkActivity) adapter2.extra;
                if (extra2 != null) {
                    // The content is read now, at click time, so the dialog's delete acts on the
                    // row that was tapped even if positions change while the dialog is open.
                    Content content = ((HadithResult) ((List) adapter2.items).get(holder.getAdapterPosition())).content;
                    View dialogView = LayoutInflater.from(extra2).inflate(R.layout.dialog_delete, null);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(extra2, R.style.DeleteAlertDialogTheme);
                    alertDialogBuilder.setView(dialogView);
                    ((TextView) dialogView.findViewById(R.id.tv_message)).setText(R.string.delete_hadith_bookmark);
                    // The positive button hands type 3, the host activity and the captured content
                    // to DialogClickListener, which handles the confirmed delete.
                    alertDialogBuilder.setPositiveButton(R.string.delete, new DialogClickListener(3, extra2, content));
                    // A null negative listener makes Cancel simply dismiss the dialog.
                    alertDialogBuilder.setNegativeButton(com.selsavel.android.muslimandquranpro.R.string.cancel, null);
                    Dialog create = alertDialogBuilder.create();

                    // getWindow is only usable after create(), so the rounded background is
                    // applied between create() and show().
                    create.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(extra2, R.drawable.dialog_bg_12_corners));
                    create.show();
                }
                return;
        }
    }
}
