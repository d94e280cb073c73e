package app.pelverel;

import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MixedContentAdapter;
import app.ui.binding.ScreenLayoutBinding;
import app.ui.settings.LanguageSelectListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsavel.android.muslimandquranpro.data.remote.google.GoogleDataRepository;
import settings.UserSettings;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.TranslationResultObserver;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import java.util.LinkedList;

/**
 * A salah guide ayah row of MixedContentAdapter (view type 9); adapter.host is the step's list of
 * AyahItems. Its buttons go to TranslationItemClickListener: play/stop 0, translate 1, cancel 2 and
 * copy 3. It is also the translation sheet's language listener.
 */
public final class AyahViewHolder extends RecyclerView.ViewHolder implements LanguageSelectListener, languagesetting.LanguageSetting {
    public final MixedContentAdapter adapter;
    public final ScreenLayoutBinding binding;
    /** The translation language sheet, its list and its no-result view, while it is open. */
    public BottomSheetDialog bottomSheet;
    public PrayerListAdapter translationAdapter;
    public View noResultView;
    public MediaPlayer playbackController;

    public AyahViewHolder(MixedContentAdapter adapter, ScreenLayoutBinding binding) {
        super((View) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((View) binding.menuButton).setOnClickListener(new TranslationItemClickListener(this, 0));
        ((View) binding.pinnedView).setOnClickListener(new TranslationItemClickListener(this, 1));
        ((View) binding.iconView).setOnClickListener(new TranslationItemClickListener(this, 2));
        ((View) binding.backButton).setOnClickListener(new TranslationItemClickListener(this, 3));
    }

    private AyahItem item() {
        return ((LinkedList<AyahItem>) adapter.host).get(getAdapterPosition());
    }

    /** Shows the translation into the chosen language (the item's translatedText), or hides it. */
    public void setExpanded(boolean shown) {
        AyahItem item = item();
        if (item.translatedText != null) {
            item.extra = item.translatedText;
        }
        item.matchesLanguage = shown;
        adapter.notifyItemChanged(getAdapterPosition());
    }

    /** Shows the translation that TranslationResultObserver fetched into the item's translation. */
    public void setTranslationVisible(boolean shown) {
        AyahItem item = item();
        item.extra = item.translation;
        item.languageCode = item.translationCode;
        item.matchesLanguage = shown;
        adapter.notifyItemChanged(getAdapterPosition());
    }

    /** Asks for the item's translation into languageCode; the progress shows until it arrives. */
    public void loadTranslation(AyahItem item, String languageCode) {
        ((View) binding.animationView).setVisibility(View.VISIBLE);
        ((View) binding.iconView).setVisibility(View.VISIBLE);
        new GoogleDataRepository().translate(item.translation, languageCode)
                .observe((LifecycleOwner) adapter.context, new TranslationResultObserver(this, item, languageCode, 5));
    }

    public void showTranslation(AyahItem item, String languageCode) {
        loadTranslation(item, languageCode);
    }

    @Override
    public void onLanguageSelected(String languageCode) {
        ((UserSettings) adapter.selectedValue).getTranslationLanguage().setCode(languageCode);
        translationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReset() {
        noResultView.setVisibility(View.VISIBLE);
    }

    /** A language search found nothing. */
    @Override
    public void showNoData() {
        onReset();
    }
}
