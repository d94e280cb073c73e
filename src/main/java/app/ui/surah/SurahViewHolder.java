/*
 * Holds the views of one list row and reports taps on it to the adapter's host. The constructor
 * finds every view once by id. onClick checks the host, then either records the tapped position on
 * the adapter and passes it to onSurahSelected, or calls onLocked.
 */
package app.ui.surah;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesAdapter;
import com.rishabhharit.roundedimageview.RoundedImageView;

public final class SurahViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Supplies the host, the showDetails flag and the selectedPosition field that onClick reads
     * and writes.
     */
    public final NinetyNineNamesAdapter adapter;
    public final TextView surahEnglishView;
    public final TextView surahArabicView;
    public final TextView numberView;
    public final TextView arabicTextView;
    public final TextView transliterationView;
    public final TextView translationView;
    public final TextView manzilView;
    public final TextView premiumView;
    public final RelativeLayout headerLayout;
    public final RoundedImageView imageView;
    public final ImageView checkView;
    public final ImageView tickView;
    public final LinearLayout signsLayout;

    public SurahViewHolder(NinetyNineNamesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Any id missing from the inflated layout leaves its field null, so binding code must cope
        // with layouts that lack some of these views.
        headerLayout = view.findViewById(R.id.header);
        tickView = view.findViewById(R.id.tick);
        checkView = view.findViewById(R.id.check);
        premiumView = view.findViewById(R.id.tv_premium);
        surahEnglishView = view.findViewById(R.id.tv_surah_eng);
        surahArabicView = view.findViewById(R.id.tv_surah_arabic);
        numberView = view.findViewById(R.id.tv_number);
        manzilView = view.findViewById(R.id.tv_manzil);
        arabicTextView = view.findViewById(R.id.tv_arabic_txt);
        transliterationView = view.findViewById(R.id.tv_transliteration);
        translationView = view.findViewById(R.id.tv_translation);
        imageView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.image);
        signsLayout = view.findViewById(R.id.layout_signs);
        view.setOnClickListener(this);
    }

    // The first item is always selectable; the others only when showDetails is set.
    @Override
    public final void onClick(View v) {
        final NinetyNineNamesAdapter adapter = this.adapter;
        // With no host set on the adapter, a tap is ignored entirely.
        final SurahSelectListener owner = (SurahSelectListener) adapter.host;
        if ((owner != null)) {
            if (getAdapterPosition() == 0) {
                // selectedPosition is written before the host is called, and the adapter position
                // itself is passed as the id.
                adapter.selectedPosition = getAdapterPosition();
                owner.onSurahSelected(getAdapterPosition());
            } else {
                if (adapter.showDetails) {
                    adapter.selectedPosition = getAdapterPosition();
                    owner.onSurahSelected(getAdapterPosition());
                } else {
                    // For example, a tap on position 3 while showDetails is false calls onLocked
                    // and leaves selectedPosition unchanged.
                    owner.onLocked();
                }
            }
        }
    }
}
