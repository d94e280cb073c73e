/*
 * Drives ten unrelated RecyclerView lists from one adapter: theme colours, guide languages, three
 * tajweed letter lists, currencies, prayer-log statuses, transliteration languages and salah guide
 * steps. Each constructor fixes viewType and fills the five Object fields with that list's data,
 * and onCreateViewHolder, onBindViewHolder and getItemCount switch on the same viewType to cast
 * those fields back to the types that constructor stored. Holders keep a reference to this
 * adapter, and several bind branches read the fields through it. filter rebuilds the shown list
 * from a kept full copy for the language (1) and currency (6) lists, then asks for a full redraw.
 * For viewType 9, host is read as the step list but no constructor sets it, so it must be assigned
 * before any count or bind.
 */
package app.clicks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.GuideCallback;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahBooksActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.LanguageViewHolder;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting.QuranTransliterationListFragment;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAudioViewHolder;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedItemViewHolder3;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSingleLetterViewHolder3;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSingleLettersPracticeActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.HuroofMuqattaatViewHolder;
import com.selsavel.android.muslimandquranpro.ui.zakat.CurrencySelectorBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatItemViewHolder;
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatOption;

import app.ui.binding.CurrencyItemBinding;
import app.ui.binding.HajjGuideItemBinding;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.ScreenLayoutBinding;

import app.bridge.ApplicationHolder;
import app.bridge.ViewFinder;

import app.model.AllElements;
import app.model.lesson.AudioItem;
import content.model.Element;
import app.calvivel.ui.CalendarDayHolder;
import ui.listeners.TransliterationViewHolder;
import app.pelverel.AyahItem;
import app.pelverel.AyahViewHolder;
import app.pelverel.PelveRelItemHolder;
import app.quran.ui.ItemHolder;
import app.core.TypedHolder;
import app.bookmark.AndroidHelper;
import settings.UserSettings;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

// One adapter serving several unrelated lists; viewType picks the layout and the binding used.
public final class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chosen by the constructor and final; every switch in the adapter branches on it, and any
     * value above 8 falls into the salah-step branches.
     */
    public final int viewType;
    /**
     * Per viewType: a Context for 0, 1 and 6, a FragmentActivity for 8, an AppCompatActivity for
     * 9, the letter list for 2, 3 and 5, and the per-status text colours for 7.
     */
    public Object context;
    /**
     * Per viewType: an ApplicationHolder for 0, a GuideCallback for 1, the base image path for 2
     * to 5, the full currency list for 6, the month activity for 7, the fragment for 8 and the
     * step list for 9.
     */
    public Object host;
    /**
     * Per viewType: preferences for 0 and 9, the full language list for 1, the bottom sheet for 6,
     * the per-status background colours for 7, the theme for 8, and an empty string for 2 to 5.
     */
    public Object auxData;
    /**
     * The list the rows show for 0, 1, 4, 6, 7 and 8; for 9 it holds the item listener instead,
     * and for 2, 3 and 5 it stays null.
     */
    public Object items;
    /**
     * What marks a row as chosen: a string for 0, 1, 6 and 8 (a title for 1, a code for 8, a label
     * for 6), the status codes for 7 and the user settings for 9.
     */
    public Object selectedValue;

    /*
        viewType 2, 3 or 5
        Letter images loaded from a base path
     */
    public MixedContentAdapter(int viewType, AppCompatActivity activity, String basePath, ArrayList<?> letters) {
        // The letter list goes into context and the base path into host, which is the layout the
        // bind branches for 2, 3 and 5 read; the activity argument is not stored.
        super();
        this.viewType = viewType;
        selectedValue = "";
        auxData = "";
        host = basePath;
        context = letters;
    }

    /**
     * Rebuilds the shown list in place from a full copy and redraws everything; query must not be
     * null, and an empty query restores the whole list.
     */
    public void filter(String query) {
        switch (viewType) {
            case 1:
                // auxData holds the untouched full copy from the language constructor, so clearing
                // items below never loses entries.
                ArrayList<LanguageItem> allItems = (ArrayList<LanguageItem>) auxData;
                ArrayList<LanguageItem> filteredItems = (ArrayList<LanguageItem>) items;
                filteredItems.clear();
                if (query.isEmpty()) {
                    filteredItems.addAll(allItems);
                } else {
                    // Matching ignores case on both sides: query "UR" becomes "ur", and a name
                    // "Urdu" lowercases to "urdu", which contains it, so that item is kept.
                    query = query.toLowerCase();
                    for (LanguageItem item : allItems) {
                        if (
                                item.getName().toLowerCase().contains(query) ||
                                        item.getTitle().toLowerCase().contains(query)) {
                            filteredItems.add(item);
                        }
                    }
                }
                notifyDataSetChanged();
                // With no match the callback is cast to HajjAndUmrahBooksActivity and its ad
                // container is made visible; this branch only ever sets it visible.
                if (filteredItems.size() == 0) {
                    // host was stored as the GuideCallback by the language constructor; when it is
                    // null the ad step is skipped.
                    GuideCallback callback = (GuideCallback) host;


                    if (callback != null) {
                        ((HajjAndUmrahBooksActivity) callback).adContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Every viewType other than 1 takes this path, which reads host as the full list; only
            // the currency constructor stores a list there.
            default: // currency filter
                ArrayList<ZakatOption> allSym = (ArrayList<ZakatOption>) host;
                ArrayList<ZakatOption> shownSym = (ArrayList<ZakatOption>) items;
                // Items are matched on both key and label, so a search can hit either the country
                // text or the currency symbol shown in the row.
                shownSym.clear();
                if (query.isEmpty()) {
                    shownSym.addAll(allSym);
                } else {
                    query = query.toLowerCase();
                    for (ZakatOption item : allSym) {
                        if (
                                item.key.toLowerCase().contains(query) ||
                                        item.label.toLowerCase()
                                                .contains(query)) {
                            shownSym.add(item);
                        }
                    }
                }
                // The currency path redraws but has no empty-result handling.
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Each case reads the field its constructor filled, and a null field counts as zero rows,
        // so an adapter whose data is not yet assigned shows nothing.
        switch (viewType) {
            case 0:
                return items != null ? ((java.util.ArrayList<?>) items).size() : 0;
            case 1:
                return items == null ? 0 : ((ArrayList<LanguageItem>) items).size();
            case 2:
                if (context == null)
                    return 0;
                return ((List<AudioItem>) context).size();
            case 3:
                if (context == null)
                    return 0;
                return ((List<AllElements>) context).size();
            case 4:
                return items == null ? 0 : ((ArrayList<Element>) items).size();
            case 5:
                if (context == null)
                    return 0;
                return ((List<AudioItem>) context).size();
            case 6:
                return items == null ? 0 : ((ArrayList<ZakatOption>) items).size();
            case 7:
                return items == null ? 0 : ((ArrayList<String>) items).size();
            case 8:
                return items == null ? 0 : ((ArrayList<LanguageItem>) items).size();
            // Reads host, the step list for viewType 9; until it is assigned the list is empty.
            default: // case 9: AyahViewHolder
                return host != null ? ((LinkedList<AyahItem>) host).size() : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds one row by casting the holder and the fields to the types the constructor for this
        // viewType stored; a mismatched holder would fail the cast.
        switch (viewType) {
            case 0: {
                ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
                HajjGuideItemBinding itemThemeBinding = colorViewHolder.binding;

                TextView txtTitle = itemThemeBinding.titleText;
                ImageView ivBg = itemThemeBinding.iconImage, ivCheck = itemThemeBinding.checkIcon;

                // This local shadows the field; both name the same copied theme list.
                ArrayList<ThemeColors> items = (ArrayList<ThemeColors>) this.items;

                txtTitle.setText(items.get(position).themeName);
                // parseColor throws IllegalArgumentException for a string it cannot parse, so each
                // backgroundColor must be a colour such as "#RRGGBB".
                ivBg.setImageTintList(
                        ColorStateList.valueOf(Color.parseColor(items.get(position).backgroundColor)));


                // The check mark follows the item's own isDefault flag; selectedValue is not
                // consulted here.
                if (items.get(position).isDefault) {
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    ivCheck.setVisibility(View.GONE);
                }
                break;
            }

            case 1: {
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                LanguageItem item = ((ArrayList<LanguageItem>) items).get(position);

                ImageView ivFlag = languageViewHolder.flagView, ivTick = languageViewHolder.tickView;
                // Values are read through the holder's adapter reference, which is this adapter
                // because onCreateViewHolder passes this.
                final MixedContentAdapter adapter = languageViewHolder.adapter;
                Context context = (Context) adapter.context;
                languageViewHolder.nameView.setText(item.getName());
                languageViewHolder.titleView.setText(item.getTitle());

                InputStream ims;
                try {
                    // Flags come from the APK assets: a flag "pk" opens "languages/flags/pk.png";
                    // a missing asset clears the image so a recycled row shows no stale flag.
                    ims = context.getAssets().open("languages/flags/" + item.getFlag() + ".png");
                    Drawable d = Drawable.createFromStream(ims, null);
                    ivFlag.setImageDrawable(d);
                } catch (IOException ex) {
                    ivFlag.setImageDrawable(null);
                }

                // The tick compares the item's title with the stored selection, tinted with the
                // primary colour; the transliteration list compares codes instead.
                if (item.getTitle().equals((String) adapter.selectedValue)) {
                    ivTick.setColorFilter(ContextCompat.getColor(context, R.color.quran_primary), PorterDuff.Mode.SRC_IN);
                    ivTick.setVisibility(View.VISIBLE);
                } else {
                    ivTick.setVisibility(View.GONE);
                }
                break;
            }

            case 2: {
                HuroofMuqattaatViewHolder tajweedHuroofViewHolder = (HuroofMuqattaatViewHolder) holder;

                String theme;
                AudioItem audioItem = ((List<AudioItem>) context).get(position);

                // host is the base path and is joined to the letter with no separator, so it must
                // end with one: "/x/" and letter "a" give "/x/a.png".
                theme = (String) tajweedHuroofViewHolder.adapter.host;

                try {
                    // A missing or unreadable file is swallowed and the image view keeps whatever
                    // it showed last.
                    File letterFile = new File(theme + audioItem.getLetter() + ".png");
                    InputStream ins = new FileInputStream(letterFile);
                    Bitmap letterBitmap = BitmapFactory.decodeStream(ins);
                    ((ImageView) tajweedHuroofViewHolder.binding.second).setImageBitmap(letterBitmap);
                    ins.close();
                } catch (IOException ignored) {
                }
                break;
            }

            case 3: {
                TajweedAudioViewHolder tajweedAudioViewHolder = (TajweedAudioViewHolder) holder;
                // The reading and the writing image load in separate try blocks, so a missing
                // reading file does not stop the writing file from showing.
                AllElements allElements = ((List<AllElements>) context).get(position);
                ItemHolder itemHolder = tajweedAudioViewHolder.binding;
                String basePath = (String) tajweedAudioViewHolder.adapter.host;
                // The reading image comes from basePath + "Reading/" + letter + ".png", and its
                // bitmap goes through hueRotate with 274 before display.
                try {
                    File readingFile = new File(basePath + "Reading/" + allElements.getReadingLetter() + ".png");
                    InputStream ins = new FileInputStream(readingFile);
                    Bitmap letterBitmap = BitmapFactory.decodeStream(ins);
                    ((ImageView) itemHolder.secondary).setImageBitmap(TajweedAudioViewHolder.hueRotate(letterBitmap, 274.0f));
                    ins.close();
                } catch (IOException ignored) {
                }
                // The writing image comes from the "Writing/" folder and is rotated by 228
                // instead.
                try {
                    File writingFile = new File(basePath + "Writing/" + allElements.getWritingLetter() + ".png");
                    InputStream ins = new FileInputStream(writingFile);
                    Bitmap letterBitmap = BitmapFactory.decodeStream(ins);
                    ((ImageView) itemHolder.tertiary).setImageBitmap(TajweedAudioViewHolder.hueRotate(letterBitmap, 228.0f));
                    ins.close();
                } catch (IOException ignored) {
                }
                break;
            }

            case 4: {
                TajweedSingleLetterViewHolder3 tajweedSingleLetterViewHolder = (TajweedSingleLetterViewHolder3) holder;
                Element element = ((ArrayList<Element>) items).get(position);
                ItemRowBinding itemRowBinding = tajweedSingleLetterViewHolder.binding;
                itemRowBinding.titleText.setText(element.getTitle());
                try {
                    // Unlike viewTypes 2 and 5, a slash is inserted here, so host "/b" and image
                    // "c" give "/b/01 - Letters/c.png".
                    File file1 = new File((String) tajweedSingleLetterViewHolder.adapter.host + "/01 - Letters/" + element.getContentImage() + ".png");
                    InputStream inputStream1 = new FileInputStream(file1);
                    Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream1);
                    itemRowBinding.iconImage.setImageBitmap(bitmap1);

                    inputStream1.close();
                } catch (IOException e) {
                    // A missing or unreadable letter image leaves the row's image blank.
                    itemRowBinding.iconImage.setImageBitmap(null);
                }
                break;
            }

            case 5: {
                TajweedItemViewHolder3 tajweedItemViewHolder3 = (TajweedItemViewHolder3) holder;
                AudioItem audioItem1 = ((List<AudioItem>) context).get(position);
                String theme1;

                theme1 = (String) tajweedItemViewHolder3.adapter.host;

                try {
                    // Same path rule as viewType 2: the base path must end with a separator
                    // because the letter is appended directly.
                    File letterFile = new File(theme1 + audioItem1.getLetter() + ".png");
                    InputStream ins = new FileInputStream(letterFile);
                    Bitmap letterBitmap = BitmapFactory.decodeStream(ins);
                    ((ImageView) tajweedItemViewHolder3.binding.second).setImageBitmap(letterBitmap);
                    ins.close();
                } catch (IOException ignored) {
                }
                break;
            }

            case 6: {
                ZakatItemViewHolder zakatItemViewHolder = (ZakatItemViewHolder) holder;
                ZakatOption option = ((ArrayList<ZakatOption>) items).get(position);
                CurrencyItemBinding binding = zakatItemViewHolder.binding;
                TextView tvCountry = binding.countryText, tvSymbol = binding.symbolText;
                ImageView checkContainer = binding.checkContainer;

                // The key fills the country text and the label the symbol text, the same two
                // fields the currency filter searches.
                tvCountry.setText(option.key);
                tvSymbol.setText(option.label);

                String sym = option.label;

                // Objects.equals tolerates a null label or selection; only the row whose label
                // equals the selection shows the check.
                if (Objects.equals(sym, ((String) selectedValue))) {
                    checkContainer.setVisibility(View.VISIBLE);
                } else {
                    checkContainer.setVisibility(View.GONE);
                }
                break;
            }

            case 7: {
                CalendarDayHolder calendarDayHolder = (CalendarDayHolder) holder;
                String item1 = ((ArrayList<String>) items).get(position);
                View llMain = calendarDayHolder.contentLayout;
                ImageView ivCheck = calendarDayHolder.checkedIcon;
                TextView tvTitle = calendarDayHolder.titleView;
                tvTitle.setText(item1);
                MixedContentAdapter adapter = calendarDayHolder.adapter;
                // statuses, auxData (backgrounds) and context (text colours) are parallel lists
                // indexed by row, so position 4 gives status 5, background "#fdb0d4" and text
                // "#7f4560".
                ArrayList<Integer> statuses = (ArrayList<Integer>) adapter.selectedValue;
                ArrayList<String> colors2 = (ArrayList<String>) adapter.context;
                // A row is highlighted when its status code equals the activity's selectedStatus;
                // the prayer_log_options array must have no more entries than the six statuses, or
                // get(position) throws.
                if (statuses.get(position).intValue() == ((CalviVelCalendarMonthActivity) (adapter.host)).selectedStatus) {
                    llMain.setBackgroundTintList(
                            ColorStateList.valueOf(
                                    Color.parseColor(
                                            ((ArrayList<String>) adapter.auxData).get(position))));
                    tvTitle.setTextColor(Color.parseColor(colors2.get(position)));
                    ivCheck.setVisibility(View.VISIBLE);
                    ivCheck.setColorFilter(Color.parseColor(colors2.get(position)),
                            PorterDuff.Mode.SRC_IN);
                } else {
                    // Unselected rows get a fixed grey background and dark text; setting them on
                    // every bind undoes a highlight left on a recycled view.
                    ivCheck.setVisibility(View.INVISIBLE);
                    llMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f5f5f5")));
                    tvTitle.setTextColor(Color.parseColor("#4d4d4d"));
                }
                break;
            }

            case 8: {
                TransliterationViewHolder transliterationViewHolder = (TransliterationViewHolder) holder;
                LanguageItem item2 = ((ArrayList<LanguageItem>) items).get(position);
                ImageView ivTick1 = transliterationViewHolder.tickView, ivFlag1 = transliterationViewHolder.flagView;

                final MixedContentAdapter adapter1 = transliterationViewHolder.adapter;

                transliterationViewHolder.nameView.setText(item2.getName());
                transliterationViewHolder.titleView.setText(item2.getTitle());

                InputStream ims1;
                try {
                    // Flags load from the same asset folder as viewType 1, and a failed open
                    // clears the image.
                    ims1 = ((Context) adapter1.context).getAssets().open("languages/flags/" + item2.getFlag() + ".png");
                    Drawable d = Drawable.createFromStream(ims1, null);
                    ivFlag1.setImageDrawable(d);
                } catch (IOException ex) {
                    ivFlag1.setImageDrawable(null);
                }
                // Here the selection is a language code, compared with getCode rather than the
                // title.
                if (item2.getCode().equals((String) adapter1.selectedValue)) {
                    ivTick1.setVisibility(View.VISIBLE);
                } else {
                    ivTick1.setVisibility(View.GONE);
                }
                break;
            }

            default: { // case 9: salah guide steps
                AyahViewHolder ayahViewHolder = (AyahViewHolder) holder;

                ScreenLayoutBinding viewBinding = ayahViewHolder.binding;
                MixedContentAdapter adapter4 = ayahViewHolder.adapter;
                // host holds the step list and selectedValue the settings read in the constructor;
                // both are reached through the holder's adapter.
                LinkedList<AyahItem> ayahItems = (LinkedList<AyahItem>) adapter4.host;
                Context context4 = (Context) adapter4.context;

                AyahItem item4 = ayahItems.get(position);

                // Each optional text is shown only when non-null and non-empty; otherwise its view
                // is hidden so a recycled row drops old text.
                if (item4.description != null && !item4.description.equals("")) {
                    viewBinding.subtitleView.setVisibility(View.VISIBLE);
                    viewBinding.subtitleView.setText(item4.description);
                } else {
                    viewBinding.subtitleView.setVisibility(View.GONE);
                }

                // Only steps with Arabic text show the Arabic line, audio controls,
                // transliteration and translation; the else branch hides all four.
                if (item4.arabic != null && !item4.arabic.equals("")) {
                    View titleView = viewBinding.titleView;
                    ImageView translateView = (ImageView) viewBinding.pinnedView;
                    TextView transliterationView = (TextView) viewBinding.bottomBar, translationView = (TextView) viewBinding.cardView;
                    titleView.setVisibility(View.VISIBLE);
                    viewBinding.titleView.setText(item4.arabic);

                    // The audio layout appears whenever the step has an audio value, independent
                    // of the settings.
                    if (item4.audio != null) {
                        ((RelativeLayout) viewBinding.rootLayout).setVisibility(View.VISIBLE);
                    } else {
                        ((RelativeLayout) viewBinding.rootLayout).setVisibility(View.GONE);
                    }

                    // Transliteration needs both text and the transliteration setting switched on;
                    // setting the text first keeps it ready when the setting changes.
                    if (item4.transliteration != null && !item4.transliteration.equals("")) {
                        transliterationView.setText(item4.transliteration);

                        if (((UserSettings) adapter4.selectedValue).isTransliteration()) {
                            transliterationView.setVisibility(View.VISIBLE);
                        } else {
                            transliterationView.setVisibility(View.GONE);
                        }
                    } else {
                        transliterationView.setVisibility(View.GONE);
                    }

                    // When matchesLanguage is false the translation obeys the setting and the
                    // translate icon is grey; when true the extra text is always shown and the
                    // icon takes the salah_guide_buttons colour.
                    if (!item4.matchesLanguage) {

                        if (item4.translation != null && !item4.translation.equals("")) {
                            translationView.setText(item4.translation);

                            if (((UserSettings) adapter4.selectedValue).isTranslation()) {
                                translationView.setVisibility(View.VISIBLE);
                            } else {
                                translationView.setVisibility(View.GONE);
                            }
                        } else {
                            translationView.setVisibility(View.GONE);
                        }

                        translateView.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
                    } else {
                        // This branch shows extra even when it is null or empty, since no
                        // emptiness check is made here.
                        translationView.setText(item4.extra);
                        translateView.setColorFilter(ContextCompat.getColor(context4, R.color.salah_guide_buttons), PorterDuff.Mode.SRC_IN);
                        translationView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Without Arabic text the Arabic, transliteration, translation and audio views
                    // are all hidden together.
                    viewBinding.titleView.setVisibility(View.GONE);

                    ((TextView) viewBinding.bottomBar).setVisibility(View.GONE);
                    ((TextView) viewBinding.cardView).setVisibility(View.GONE);
                    ((RelativeLayout) viewBinding.rootLayout).setVisibility(View.GONE);
                }

                // description2 fills the footer view and note fills the view bound as listener,
                // each hidden when empty.
                if (item4.description2 != null && !item4.description2.equals("")) {
                    ((TextView) viewBinding.footerView).setVisibility(View.VISIBLE);
                    ((TextView) viewBinding.footerView).setText(item4.description2);
                } else {
                    ((TextView) viewBinding.footerView).setVisibility(View.GONE);
                }

                // The note view's text size is set further down from the card title size.
                if (item4.note != null && !item4.note.equals("")) {
                    ((TextView) viewBinding.listener).setVisibility(View.VISIBLE);
                    ((TextView) viewBinding.listener).setText(item4.note);
                } else {
                    ((TextView) viewBinding.listener).setVisibility(View.GONE);
                }

                // The divider shows only under the last row: with 5 steps, only position 4 shows
                // it.
                if (position != adapter4.getItemCount() - 1) {
                    viewBinding.divider.setVisibility(View.GONE);
                } else {
                    viewBinding.divider.setVisibility(View.VISIBLE);
                }

                TextView copyView = viewBinding.subtitleView;
                ImageView playView = (ImageView) viewBinding.imageThree;

                // Font sizes are reapplied on every bind from the settings read once at
                // construction, so later settings changes reach the rows only if selectedValue is
                // replaced.
                copyView.setTextSize(((UserSettings) adapter4.selectedValue).getContentFontSize());
                viewBinding.titleView.setTextSize(((UserSettings) adapter4.selectedValue).getArabicFontSize());
                ((TextView) viewBinding.bottomBar).setTextSize(((UserSettings) adapter4.selectedValue).getTransliFontSize());
                ((TextView) viewBinding.cardView).setTextSize(((UserSettings) adapter4.selectedValue).getTransFontSize());
                ((TextView) viewBinding.listener).setTextSize(((UserSettings) adapter4.selectedValue).getCardTitleFontSize());
                ((TextView) viewBinding.footerView).setTextSize(((UserSettings) adapter4.selectedValue).getContentFontSize());

                // The play view shows a stop icon while the step's audio is playing and a play
                // icon otherwise, so toggling playing and redrawing the row swaps it.
                if (item4.playing) {
                    playView.setImageDrawable(ContextCompat.getDrawable(context4, R.drawable.ic_stop_));
                } else {
                    playView.setImageDrawable(ContextCompat.getDrawable(context4, R.drawable.ic_play_round));
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field rather than the parameter, so every row of one adapter gets the
        // same layout and holder type.
        switch (this.viewType) {
            case 0: {
                View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_widget_theme, parent, false);
                // missingId is advanced before each lookup, so the exception below names the first
                // view that is absent: with iv_color found but iv_selected missing, it names
                // iv_selected.
                int missingId = R.id.iv_color;
                ImageView ivColor = (ImageView) ViewFinder.find(R.id.iv_color, view);
                if (ivColor != null) {
                    missingId = R.id.iv_selected;
                    ImageView ivSelected = (ImageView) ViewFinder.find(R.id.iv_selected, view);
                    if (ivSelected != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        missingId = R.id.tv_color_text;
                        TextView tvColorText = (TextView) ViewFinder.find(R.id.tv_color_text, view);
                        if (tvColorText != null) {
                            HajjGuideItemBinding binding = new HajjGuideItemBinding(root, ivColor, ivSelected, root, tvColorText);
                            return new ColorViewHolder(this, binding);
                        }
                    }
                }
                // Reached only when a required child view is missing from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1:
                // Language and transliteration rows share the item_translation layout but get
                // different holder classes.
                return new LanguageViewHolder(this, com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_translation, parent, false));
            case 2: {
                View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_tajweed_huroof_muqattaat, parent, false);
                ImageView img = (ImageView) ViewFinder.find(R.id.img, view);
                if (img == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img)));
                }
                LinearLayout root = (LinearLayout) view;
                // The 4 passed to TypedHolder is kept as given; the holder gets the root and the
                // image view found above.
                TypedHolder binding = new TypedHolder(4, root, img);
                return new HuroofMuqattaatViewHolder(this, binding);
            }
            case 3:
                // This is the only case that inflates through a LayoutInflater from the parent's
                // context rather than the helper used elsewhere.
                return new TajweedAudioViewHolder(this, ItemHolder.inflate(LayoutInflater.from(parent.getContext()), parent));
            case 4: {
                View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_tajweed_single_letter_practice, parent, false);
                int missingId = R.id.img;
                ImageView img = (ImageView) ViewFinder.find(R.id.img, view);
                if (img != null) {
                    // The title id is taken from the app package's R class explicitly, unlike the
                    // other ids.
                    missingId = com.selsavel.android.muslimandquranpro.R.id.title;
                    TextView title = (TextView) ViewFinder.find(com.selsavel.android.muslimandquranpro.R.id.title, view);
                    if (title != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        ItemRowBinding binding = new ItemRowBinding(root, img, title);
                        return new TajweedSingleLetterViewHolder3(this, binding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 5: {
                View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_tajweed_sukoon, parent, false);
                ImageView img = (ImageView) ViewFinder.find(R.id.img, view);
                if (img == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img)));
                }
                LinearLayout root = (LinearLayout) view;
                // The sukoon layout needs only its image view, wrapped with the root in an
                // AndroidHelper.
                AndroidHelper binding = new AndroidHelper(root, img);
                return new TajweedItemViewHolder3(this, binding);
            }
            case 6: {
                View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_currency, parent, false);
                // The currency row requires the done icon, country text and symbol text; the root
                // is passed twice, in two positions of the binding.
                int missingId = R.id.iv_done;
                ImageView ivDone = (ImageView) ViewFinder.find(R.id.iv_done, view);
                if (ivDone != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    missingId = R.id.tv_currency_country;
                    TextView tvCountry = (TextView) ViewFinder.find(R.id.tv_currency_country, view);
                    if (tvCountry != null) {
                        missingId = R.id.tv_currency_symbol;
                        TextView tvSymbol = (TextView) ViewFinder.find(R.id.tv_currency_symbol, view);
                        if (tvSymbol != null) {
                            CurrencyItemBinding binding = new CurrencyItemBinding(root, ivDone, root, tvCountry, tvSymbol);
                            return new ZakatItemViewHolder(this, binding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 7:
                // Prayer log rows go straight to CalendarDayHolder, which receives the inflated
                // view directly.
                return new CalendarDayHolder(this, com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_prayer_log_entry, parent, false));
            case 8:
                return new TransliterationViewHolder(this, com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_translation, parent, false));
            default: {
                View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_salah_guide_step, parent, false);
                // Thirteen child views are required in order; the share icon is checked but not
                // kept in the binding, and any null ends the chain at the throw below.
                int missingId = R.id.cancel;
                ImageView cancelView = (ImageView) ViewFinder.find(R.id.cancel, view);
                if (cancelView != null) {
                    missingId = R.id.copy;
                    ImageView copyView = (ImageView) ViewFinder.find(R.id.copy, view);
                    if (copyView != null) {
                        missingId = R.id.layout_audio;
                        RelativeLayout audioLayout = (RelativeLayout) ViewFinder.find(R.id.layout_audio, view);
                        if (audioLayout != null) {
                            missingId = R.id.pg_translation;
                            LottieAnimationView progressView = (LottieAnimationView) ViewFinder.find(R.id.pg_translation, view);
                            if (progressView != null) {
                                missingId = R.id.play_main;
                                ImageView playView = (ImageView) ViewFinder.find(R.id.play_main, view);
                                if (playView != null) {
                                    missingId = R.id.share;
                                    if ((ImageView) ViewFinder.find(R.id.share, view) != null) {
                                        missingId = R.id.translate;
                                        ImageView translateView = (ImageView) ViewFinder.find(R.id.translate, view);
                                        if (translateView != null) {
                                            missingId = R.id.tv_arabic;
                                            TextView arabicView = (TextView) ViewFinder.find(R.id.tv_arabic, view);
                                            if (arabicView != null) {
                                                missingId = R.id.tv_description1;
                                                TextView description1View = (TextView) ViewFinder.find(R.id.tv_description1, view);
                                                if (description1View != null) {
                                                    missingId = R.id.tv_description2;
                                                    TextView description2View = (TextView) ViewFinder.find(R.id.tv_description2, view);
                                                    if (description2View != null) {
                                                        missingId = R.id.tv_note;
                                                        TextView noteView = (TextView) ViewFinder.find(R.id.tv_note, view);
                                                        if (noteView != null) {
                                                            missingId = R.id.tv_translation;
                                                            TextView translationView = (TextView) ViewFinder.find(R.id.tv_translation, view);
                                                            if (translationView != null) {
                                                                missingId = R.id.tv_transliteration;
                                                                TextView transliterationView = (TextView) ViewFinder.find(R.id.tv_transliteration, view);
                                                                if (transliterationView != null) {
                                                                    missingId = R.id.v_separator;
                                                                    View separatorView = ViewFinder.find(R.id.v_separator, view);
                                                                    if (separatorView != null) {
                                                                        missingId = R.id.view_play_stop_main;
                                                                        RelativeLayout playStopLayout = (RelativeLayout) ViewFinder.find(R.id.view_play_stop_main, view);
                                                                        if (playStopLayout != null) {
                                                                            // The root is cast to LinearLayout, so the step
                                                                            // layout's top element must be one.
                                                                            LinearLayout root = (LinearLayout) view;
                                                                            ScreenLayoutBinding binding = new ScreenLayoutBinding(root, cancelView, copyView, audioLayout,
                                                                                    progressView, playView, translateView, arabicView, description1View,
                                                                                    description2View, noteView, translationView, transliterationView, separatorView,
                                                                                    playStopLayout);
                                                                            return new AyahViewHolder(this, binding);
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
                // missingId holds the id of the first lookup that returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }

    /*
        viewType = 0
        Set theme option from colors
     */
    public MixedContentAdapter(Context context, String selectedValue, ArrayList<ThemeColors> items, ApplicationHolder applicationHolder) {
        super();
        // Theme colours list; selectedValue keeps the string passed in, though this viewType's
        // bind shows the check from each item's isDefault flag.
        viewType = 0;
        this.context = context;

        // The caller's list is copied, so later changes to it do not alter the rows until a new
        // adapter is made.
        this.items = new ArrayList<ThemeColors>();
        ((ArrayList<ThemeColors>) this.items).addAll(items);

        // Preferences are opened with mode 0 and kept in auxData; the other bind branches do not
        // read them for this viewType.
        auxData = new AppSharedPreferences(context, 0);
        this.selectedValue = selectedValue;
        host = applicationHolder;

    }

    /*
        viewType = 6
        Currency list with search
     */
    public MixedContentAdapter(Context context, CurrencySelectorBottomSheet sheet, List<ZakatOption> items, String selectedValue) {
        super();
        // The sheet is kept in auxData; the filter reads only host and items.
        viewType = 6;
        this.context = context;
        auxData = sheet;

        // Two separate copies: items is cleared and refilled by filter, while host keeps the full
        // list to refill from.
        this.items = new ArrayList<ZakatOption>();
        ((ArrayList<ZakatOption>) this.items).addAll(items);

        host = new ArrayList<ZakatOption>();
        ((ArrayList<ZakatOption>) host).addAll(items);
        this.selectedValue = selectedValue;
    }

    /*
        viewType = 8
        Transliteration languages
     */
    public MixedContentAdapter(FragmentActivity context, ArrayList<LanguageItem> items, String selectedValue, QuranTransliterationListFragment fragment, ThemeQuran theme) {
        super();
        // Transliteration languages; selection is matched against each item's code in the bind
        // step.
        viewType = 8;

        this.items = new ArrayList<LanguageItem>();
        ((ArrayList<LanguageItem>) this.items).addAll(items);
        host = fragment;
        new ArrayList<LanguageItem>().addAll(items);
        // host keeps the fragment and auxData the theme; neither is read by the shown bind for
        // this viewType.
        this.selectedValue = selectedValue;
        this.context = context;
        auxData = theme;
    }

    /*
ALL LANGUAGES
 */
    public MixedContentAdapter(Context context, ArrayList<LanguageItem> items, String selectedValue, GuideCallback activity) {
        super();
        // Languages for the guide books; items is the visible copy and auxData the full copy that
        // filter restores from.
        viewType = 1;

        this.items = new ArrayList<LanguageItem>();
        ((ArrayList<LanguageItem>) this.items).addAll(items);
        host = activity;

        // Separate from items so clearing the visible list in filter leaves this one whole.
        auxData = new ArrayList<LanguageItem>();
        ((ArrayList<LanguageItem>) auxData).addAll(items);
        this.selectedValue = selectedValue;
        this.context = context;
    }

    /*
        viewType = 4
        Single letter practice
     */
    public MixedContentAdapter(TajweedSingleLettersPracticeActivity activity, String basePath, ArrayList<Element> items) {
        super();
        // Single letter practice; items keeps the caller's list itself, so the caller's changes to
        // it show after a notify call.
        viewType = 4;
        selectedValue = "";
        auxData = "";
        host = basePath;
        // host is the base folder and is followed by "/01 - Letters/" when rows bind.
        this.items = items;
    }

    /*
        viewType = 9
        Salah guide steps; the step list is assigned to host later
     */
    public MixedContentAdapter(final AppCompatActivity currentActivity, final PelveRelItemHolder listener) {
        super();
        // Salah guide steps; count and bind read the step list from host, which this constructor
        // leaves null.
        viewType = 9;

        this.context = currentActivity;
        auxData = new AppSharedPreferences(currentActivity, 0);
        // The settings are read once here and cast to UserSettings on every bind for toggles and
        // font sizes.
        selectedValue = ((AppSharedPreferences) auxData).getPelveRelSettings();
        // items holds the step listener for this viewType rather than a row list.
        this.items = listener;
    }

    /*
        viewType = 7
        Prayer log status options with their background and text colors
     */
    public MixedContentAdapter(CalviVelCalendarMonthActivity activity, CalviVelCalendarMonthActivity resourceActivity) {
        super();
        // Both arguments are the month activity: the first is stored as host for selectedStatus,
        // and the second only supplies the string array.
        viewType = 7;
        host = activity;

        // Status codes in row order 0, 1, 2, 3, 5, 4, matched by index with the option labels and
        // the two colour lists.
        ArrayList<Integer> statuses = new ArrayList<>();
        selectedValue = statuses;
        statuses.add(Integer.valueOf(0));
        statuses.add(Integer.valueOf(1));
        statuses.add(Integer.valueOf(2));
        statuses.add(Integer.valueOf(3));
        statuses.add(Integer.valueOf(5));
        statuses.add(Integer.valueOf(4));

        // The labels come from the prayer_log_options array; their count sets the row count.
        items = new ArrayList<>(Arrays.asList(resourceActivity.getResources().getStringArray(R.array.prayer_log_options)));

        ArrayList<String> backgroundColors = new ArrayList<>();
        // Background tints by row: row 0 "#d7f6d3" through row 5 "#d9d9d9", used only when that
        // row's status is the selected one.
        auxData = backgroundColors;
        backgroundColors.add("#d7f6d3");
        backgroundColors.add("#d7ecf7");
        backgroundColors.add("#ffe3cc");
        backgroundColors.add("#fdb0b0");
        backgroundColors.add("#fdb0d4");
        backgroundColors.add("#d9d9d9");

        ArrayList<String> textColors = new ArrayList<>();
        // Text and check colours by row, stored in context; row 3 gives "#6c4848" for status 3.
        context = textColors;
        textColors.add("#45565f");
        textColors.add("#45565f");
        textColors.add("#77492c");
        textColors.add("#6c4848");
        textColors.add("#7f4560");
        textColors.add("#4d4d4d");
    }
}
