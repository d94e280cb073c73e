package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahViewHolder;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.subMenuItem;
import com.selsavel.android.muslimandquranpro.ui.jumpto.JumptoListAdapter$JumpToModel;

import java.util.List;

import app.calvivel.ui.ItemClickListener;
import app.quran.ui.QuranFragmentBinding;

/**
 * One adapter for two lists. The hadith reader's jump sheet (no-argument constructor): one row
 * per JumpToModel (the hadith number, then its references), a tap handed to itemClickListener by
 * position. The Hajj and Umrah card menu (activity constructor): one card per subMenuItem in a
 * LinkedList, a tap opening that item through HajjAndUmrahClickListener kind 0.
 */
public final class HadithAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The card menu's screen, which HajjAndUmrahClickListener casts to its class. */
    public final AppCompatActivity activity;
    public final boolean umrahGuideType;
    public final Object listener;
    /** JumpToModel rows (jump sheet) or subMenuItem cards (card menu). */
    public Object items;
    /** Set by the hadith reader for its jump sheet. */
    public boolean hadithMode;
    /** Set by the reader's jump sheet when it shows the reference list (jumpMode) and when a jump is made (removeHighlight). */
    public boolean jumpMode;
    public boolean removeHighlight;
    /** The jump sheet's row tap handler; taps are ignored unless it is an ItemClickListener. */
    public Object itemClickListener;

    public HadithAdapter() {
        this.activity = null;
        this.umrahGuideType = false;
        this.listener = null;
    }

    public HadithAdapter(AppCompatActivity activity, boolean umrahGuideType, Object listener) {
        this.activity = activity;
        this.umrahGuideType = umrahGuideType;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : ((List) items).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (activity == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hadith_jump, parent, false);
            return new JumpViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hajj_umrah_grid_card, parent, false);
        return new HajjAndUmrahViewHolder(this, new QuranFragmentBinding(view, view.findViewById(R.id.card),
                view.findViewById(R.id.tvTitle), null, null, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JumpViewHolder) {
            JumptoListAdapter$JumpToModel model = (JumptoListAdapter$JumpToModel) ((List) items).get(position);
            ((JumpViewHolder) holder).title.setText(model.getTitle());
            ((JumpViewHolder) holder).detail.setText(model.getDetail());
        } else {
            subMenuItem item = (subMenuItem) ((List) items).get(position);
            ((TextView) ((HajjAndUmrahViewHolder) holder).binding.noResultView).setText(item.getTitle());
        }
    }

    /** A jump sheet row: title and detail; a tap goes to the adapter's itemClickListener. */
    public final class JumpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView detail;

        JumpViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            detail = view.findViewById(R.id.tvDetail);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener instanceof ItemClickListener) {
                ((ItemClickListener) itemClickListener).onItemClick(getAdapterPosition());
            }
        }
    }
}
