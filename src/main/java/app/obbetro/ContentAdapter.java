/*
 * Serves two different lists, chosen by the constructor and fixed in viewType: mode 0 shows
 * languages for ObbetroBookFragment and highlights the row at the fragment's
 * selectedLanguageIndex, and mode 1 shows notes with their counts for WelverexAllNoteActivity. The
 * generic fields change meaning by mode: in mode 0 notes holds the fragment and items the language
 * list, while in mode 1 items holds the activity and notes the note list. onCreateViewHolder,
 * onBindViewHolder and getItemCount each branch on viewType and cast these fields to match, so a
 * field holding the wrong type for the mode fails with ClassCastException.
 */
package app.obbetro;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.dispatch.ActionClickListener;
import app.ui.binding.PrayerRowBinding;
import recycler.RecyclerViewUtils;
import fenlato.ui.AllNotesClickListener;
import fenlato.ui.AllNotesViewHolder;
import app.time.DateTimeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount;
import com.selsavel.android.muslimandquranpro.ui.fenlato.WelverexAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroBookFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 for the language list and 1 for the notes list; it is set once by whichever constructor is
     * used and read by every other method.
     */
    public final int viewType;
    /**
     * Holds the ObbetroBookFragment in mode 0 and the List<NoteWithCount> in mode 1; it is not
     * final, and the mode 1 constructor leaves it null.
     */
    public Object notes;

    /**
     * Holds the copied language list in mode 0 and the WelverexAllNoteActivity in mode 1, whose
     * resources supply the plural text for note counts.
     */
    public final Object items;

    public final Context context;

    public ContentAdapter(ObbetroBookFragment fragment, FragmentActivity activity, ArrayList<LanguageItem> languageList) {
        this.viewType = 0;
        this.notes = fragment;
        // A new list is filled with the given languages, so adding to or removing from the
        // caller's list object later does not change what this adapter shows.
        this.items = new ArrayList<>();
        ((ArrayList<LanguageItem>) this.items).addAll(languageList);
        context = activity;
    }

    /**
     * Mode 1 receives the activity twice, once as items and once as context; notes is not set
     * here, so getItemCount returns 0 until a note list is assigned to it.
     */
    public ContentAdapter(WelverexAllNoteActivity activity, WelverexAllNoteActivity context) {
        this.viewType = 1;
        this.items = activity;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        if (this.viewType == 0)
        {
            View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_language, parent, false);
            return new ObbetroViewHolder(this, view);
        }

        View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_welverex_all_note, parent, false);
        // id always holds the id of the view being checked, so when any lookup returns null the
        // code drops out of the nesting and the exception below names exactly that view; the
        // binding is built only when all sixteen lookups succeed.
        int id = R.id.arrow;
        if (((ImageView) ViewFinder.findView(R.id.arrow, view)) != null) {
            id = com.selsavel.android.muslimandquranpro.R.id.content;
            RelativeLayout content = (RelativeLayout) ViewFinder.findView(com.selsavel.android.muslimandquranpro.R.id.content, view);
            if (content != null) {
                id = R.id.cross_img;
                ImageView crossImg = (ImageView) ViewFinder.findView(R.id.cross_img, view);
                if (crossImg != null) {
                    id = R.id.edit_img;
                    ImageView editImg = (ImageView) ViewFinder.findView(R.id.edit_img, view);
                    if (editImg != null) {
                        id = com.selsavel.android.muslimandquranpro.R.id.info;
                        LinearLayout info = (LinearLayout) ViewFinder.findView(com.selsavel.android.muslimandquranpro.R.id.info, view);
                        if (info != null) {
                            id = R.id.more;
                            RelativeLayout more = (RelativeLayout) ViewFinder.findView(R.id.more, view);
                            if (more != null) {
                                id = R.id.tv_book;
                                TextView tvBook = (TextView) ViewFinder.findView(R.id.tv_book, view);
                                if (tvBook != null) {
                                    id = R.id.tv_date;
                                    TextView tvDate = (TextView) ViewFinder.findView(R.id.tv_date, view);
                                    if (tvDate != null) {
                                        id = R.id.tv_kitab;
                                        TextView tvKitab = (TextView) ViewFinder.findView(R.id.tv_kitab, view);
                                        if (tvKitab != null) {
                                            id = R.id.tv_more;
                                            TextView tvMore = (TextView) ViewFinder.findView(R.id.tv_more, view);
                                            if (tvMore != null) {
                                                id = R.id.tv_note;
                                                TextView tvNote = (TextView) ViewFinder.findView(R.id.tv_note, view);
                                                if (tvNote != null) {
                                                    id = R.id.tv_text;
                                                    TextView tvText = (TextView) ViewFinder.findView(R.id.tv_text, view);
                                                    if (tvText != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewFinder.findView(R.id.tv_title, view);
                                                        if (tvTitle != null) {
                                                            id = R.id.tv_title1;
                                                            TextView tvTitle1 = (TextView) ViewFinder.findView(R.id.tv_title1, view);
                                                            if (tvTitle1 != null) {
                                                                id = com.selsavel.android.muslimandquranpro.R.id.view;
                                                                View view1 = ViewFinder.findView(com.selsavel.android.muslimandquranpro.R.id.view, view);
                                                                if (view1 != null) {
                                                                    id = R.id.view1;
                                                                    View view2 = ViewFinder.findView(R.id.view1, view);
                                                                    if (view2 != null) {
                                                                        // The arrow image is only checked for presence and
                                                                        // is not passed to the binding; the root view itself
                                                                        // is cast to RelativeLayout and passed first.
                                                                        PrayerRowBinding binding = new PrayerRowBinding(
                                                                                (RelativeLayout) view, content, crossImg, editImg, info, more,
                                                                                tvBook, tvDate, tvKitab, tvMore, tvNote, tvText, tvTitle,
                                                                                tvTitle1, view1, view2
                                                                        );
                                                                        return new AllNotesViewHolder(this, binding);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. Example: if the layout lacks tv_kitab, every check up
        // to tv_date passes, id is left as R.id.tv_kitab, and the message ends with that id's
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.viewType == 0)
        {
            ObbetroViewHolder languageViewHolder = (ObbetroViewHolder) holder;

            LanguageItem language = ((ArrayList<LanguageItem>) this.items).get(position);
            final RelativeLayout contentLayout = languageViewHolder.contentView;
            final ImageView flagImg = languageViewHolder.flagView;

            final ContentAdapter adapter = languageViewHolder.adapter;
            final TextView titleText = languageViewHolder.titleView;
            titleText.setText(language.getTitle());
            final TextView nameText = languageViewHolder.nameView;
            nameText.setText(language.getName());
            // flag image
            try {
                // The flag is read from the app's assets at languages/flags/<flag>.png, so a
                // language whose flag field is "fr" loads languages/flags/fr.png.
                flagImg.setImageDrawable(Drawable.createFromStream(adapter.context.getAssets()
                        .open("languages/flags/" + language.getFlag() + ".png"), null));
            } catch (IOException exception) {
                // A missing or unreadable asset clears the image instead of failing, which also
                // stops a recycled row from keeping the previous language's flag.
                flagImg.setImageDrawable(null);
            }
            // Both branches set the background and both text colours, so a recycled row that was
            // highlighted is fully reset. The selected row uses the theme colour as its background
            // with white text; other rows invert this, with a light grey background and
            // theme-coloured text.
            if (position ==((ObbetroBookFragment) adapter.notes).selectedLanguageIndex) {
                // set background color
                final ObbetroBookFragment fragment = (ObbetroBookFragment) adapter.notes;
                contentLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(fragment.theme.settingsBGNavBar)));
                // text color
                titleText.setTextColor(Color.parseColor("#FFFFFF"));
                nameText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // set background color
                final ObbetroBookFragment fragment = (ObbetroBookFragment) adapter.notes;
                RecyclerViewUtils.applyBackgroundColor("#f2f2f2", contentLayout);
                // text color
                titleText.setTextColor(Color.parseColor(fragment.theme.settingsBGNavBar));
                nameText.setTextColor(Color.parseColor(fragment.theme.settingsBGNavBar));
            }
            return;
        }

        // Mode 1: the holder was built from the notes layout above, and notes must already hold
        // the list whose size getItemCount reported.
        AllNotesViewHolder allNotesViewHolder = (AllNotesViewHolder) holder;
        final List<NoteWithCount> notes = (List<NoteWithCount>) this.notes;
        NoteWithCount actionDataModel = notes.get(position);
        final ContentAdapter adapter = allNotesViewHolder.adapter;

        final PrayerRowBinding binding = allNotesViewHolder.binding;
        TextView dateTimeText = binding.dateText;
        TextView daysCountText = binding.dayText;
        View moreLinearLayout = binding.bottomLayout;

        dateTimeText.setText(DateTimeUtils.format(actionDataModel.getDateTime()));

        binding.countText.setText(actionDataModel.getDesc());

        binding.moreText.setText(actionDataModel.getTitle());

        binding.titleText.setText(actionDataModel.getCategory());

        binding.statusText.setText(actionDataModel.getRefTitle());

        binding.nameText.setText(actionDataModel.getRefText());

        if (actionDataModel.getChapter() != null)
            binding.timeText.setText(actionDataModel.getChapter());

        // The extra row counts the notes beyond the one shown. Example: a getCount() of 4 shows
        // the bottom layout with the plural string for 3; a count of 1 or less hides it and
        // empties the text.
        if (actionDataModel.getCount() > 1)
        {
            moreLinearLayout.setVisibility(View.VISIBLE);
            String daysTxtFromStringResources = ((WelverexAllNoteActivity) adapter.items)
                    .getResources()
                    .getQuantityString(R.plurals.more_note_count, actionDataModel.getCount()-1,
                            actionDataModel.getCount()-1);
            daysCountText.setText(daysTxtFromStringResources);
        }
        else
        {
            moreLinearLayout.setVisibility(View.GONE);

            String daysText = "";
            daysCountText.setText(daysText);
        }

        // Listeners are attached on every bind so they carry this holder and, for
        // ActionClickListener with action 6, the note now shown at this position; the four
        // AllNotesClickListener actions 0 to 3 tell the taps on each view apart.
        binding.rightImage.setOnClickListener(new AllNotesClickListener(allNotesViewHolder, 0));
        binding.leftImage.setOnClickListener(new ActionClickListener(6, allNotesViewHolder, actionDataModel));
        binding.listLayout.setOnClickListener(new AllNotesClickListener(allNotesViewHolder, 1));
        moreLinearLayout.setOnClickListener(new AllNotesClickListener(allNotesViewHolder, 2));
        binding.innerLayout.setOnClickListener(new AllNotesClickListener(allNotesViewHolder, 3));
    }

    @Override
    public int getItemCount() {
        // Mode 0 counts the copied language list; mode 1 reports 0 while notes is null.
        if (this.viewType == 0) {
            return ((ArrayList<LanguageItem>) this.items) == null ? 0 : ((ArrayList<LanguageItem>) this.items).size();
        }
        return notes == null ? 0 : ((List<NoteWithCount>) notes).size();
    }

}
