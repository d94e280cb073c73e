/*
 * Fills a RecyclerView with expandable step cards for the prayer guide. Items are SalahStep
 * objects given through setItems. In wudu mode (showWuduImages) a card shows the step's extra text
 * and a bundled image. Otherwise it shows an image chosen by gender and school of thought, plus a
 * nested list of AyahItem rows that are parsed from the step's ayahsJson and shown by a
 * MixedContentAdapter. setGender rereads the stored settings and redraws every card, and the font
 * sizes come from those stored UserSettings.
 */
package app.pelverel;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.clicks.MixedContentAdapter;
import app.media.DimensionUtils;
import app.ui.binding.CalendarEventItemBinding;
import audio.AudioFileUtils;
import androidx.core.content.ContextCompat;
import settings.UserSettings;

import com.bumptech.glide.Glide;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.rishabhharit.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class PelveRelAdapter extends RecyclerView.Adapter {
    public final AppCompatActivity activity;
    /**
     * Holds SalahStep objects. It stays null until setItems runs, and getItemCount reports that as
     * zero rows.
     */
    public List items;
    public final AppSharedPreferences prefs;
    /**
     * A value of 1 selects the shaffi folder and any other value selects hanafi.
     */
    public int schoolOfThought;
    /**
     * A value of 1 selects the female folder and any other value selects male.
     */
    public int gender;
    /**
     * Compared with each ayah's content language code to set matchesLanguage.
     */
    public String translationLanguage;
    public final boolean showWuduImages;
    /**
     * The callback is cast to AppCompatActivity, so the constructor throws ClassCastException
     * unless the PelveRelCallbacks object is also an activity.
     */
    public final AppCompatActivity host;
    /**
     * name1 and name2 replace the %% and $$ markers in each ayah's Description2 text.
     */
    public final String name1;
    public final String name2;
    /**
     * A value of -1 means nothing is recorded. In onBindViewHolder the prayer-id fields are
     * compared with the step's stepId and the index fields with the ayah position, and a
     * bookmarked match marks that ayah row selected.
     */
    public int selectedPrayerId = -1;
    public int selectedStepIndex = -1;
    public int bookmarkedPrayerId = -1;
    public int bookmarkedStepIndex = -1;
    /**
     * Loaded once in the constructor and reloaded by setGender. onBindViewHolder takes the card
     * font sizes from it.
     */
    public UserSettings settings;


    public PelveRelAdapter(
            AppCompatActivity activity,
            boolean showWuduImages,
            PelveRelCallbacks callback,
            int schoolOfThought,
            int gender,
            String translationLanguage,
            String name1,
            String name2) {
        this.activity = activity;
        this.showWuduImages = showWuduImages;
        this.host = (AppCompatActivity) callback;
        this.schoolOfThought = schoolOfThought;
        this.gender = gender;
        this.name1 = name1;
        this.name2 = name2;
        this.translationLanguage = translationLanguage;
        this.prefs = new AppSharedPreferences(activity, 0);
        this.settings = prefs.getPelveRelSettings();

    }

    /**
     * Only gender comes from the caller. School of thought and translation language are reread
     * from the stored settings, so a choice saved on the settings pages shows after this call.
     * Every row is then rebound.
     */
    public void setGender(int gender) {
        settings = prefs.getPelveRelSettings();
        this.gender = gender;
        schoolOfThought = settings.getSchoolOfThought();
        translationLanguage = settings.getTranslationLanguage().getCode();

        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference as it is, without copying, and redraws all rows.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Inflates the item layout and looks up each required child view.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_salah_guide, parent, false);
        // missingId is moved to each id just before that lookup. When a lookup returns null, the
        // exception below therefore names the exact view that was absent.
        int missingId = R.id.animate;
        LinearLayout animate = (LinearLayout) ViewFinder.findChildViewById(R.id.animate, view);
        if (animate != null) {
            missingId = R.id.arrow;
            ImageView arrow = (ImageView) ViewFinder.findChildViewById(R.id.arrow, view);
            if (arrow != null) {
                missingId = R.id.iv_image;
                RoundedImageView image = (RoundedImageView) ViewFinder.findChildViewById(R.id.iv_image, view);
                if (image != null) {
                    missingId = R.id.layout_arrow;
                    LinearLayout arrowLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_arrow, view);
                    if (arrowLayout != null) {
                        // The inflated root is itself the LinearLayout passed first to the
                        // binding.
                        LinearLayout rootLayout = (LinearLayout) view;
                        missingId = R.id.layout_title;
                        RelativeLayout titleLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_title, view);
                        if (titleLayout != null) {
                            missingId = R.id.rv_item;
                            RecyclerView itemList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_item, view);
                            if (itemList != null) {
                                missingId = R.id.tv_description;
                                TextView description = (TextView) ViewFinder.findChildViewById(R.id.tv_description, view);
                                if (description != null) {
                                    missingId = R.id.tv_number;
                                    TextView number = (TextView) ViewFinder.findChildViewById(R.id.tv_number, view);
                                    if (number != null) {
                                        missingId = R.id.tv_title;
                                        TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                                        if (title != null) {
                                            missingId = R.id.v_separator;
                                            View separator = ViewFinder.findChildViewById(R.id.v_separator, view);
                                            if (separator != null) {
                                                // In the binding, rootView holds the arrow, moreText
                                                // the image, contentLayout the title row and
                                                // selectView the nested list, as the casts in
                                                // onBindViewHolder show.
                                                CalendarEventItemBinding binding = new CalendarEventItemBinding(rootLayout, animate, arrow,
                                                        image, arrowLayout, titleLayout, itemList, description, number, title, separator);
                                                return new PelveRelItemHolder(this, binding);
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
        // Reached only when a lookup failed. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are built only by onCreateViewHolder with this adapter, so this is the same
        // instance.
        final PelveRelAdapter adapter = ((PelveRelItemHolder) holder).adapter;
        AppCompatActivity activity = adapter.activity;
        // A new nested adapter and layout manager are made on every bind. The inner list therefore
        // never keeps rows from the card this holder showed before.
        MixedContentAdapter mixedContentAdapter = new MixedContentAdapter(activity, (PelveRelItemHolder) holder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        PelveRelItemHolder pelveRelItemHolder = (PelveRelItemHolder) holder;

        CalendarEventItemBinding binding = pelveRelItemHolder.binding;


        ((RecyclerView) binding.selectView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.selectView).setAdapter(mixedContentAdapter);


        // Each item must be a SalahStep, or the cast throws ClassCastException.
        SalahStep step = (SalahStep) adapter.items.get(position);

        ((TextView) binding.secondDateText).setText(step.subtitle);
        ((TextView) binding.dayText).setText(step.title);
        // Wudu mode shows extraText and an image from the pelverel/wudu_images/ asset folder, and
        // hides the nested ayah list.
        if (adapter.showWuduImages) {
            ((TextView) binding.dateText).setText(step.extraText);
            binding.dateText.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.VISIBLE);
            // An empty imageName hides the image with GONE, which removes its space. A failed
            // asset open leaves it INVISIBLE, which keeps its space.
            if (!step.imageName.equals("")) {
                try {

                    final String assertDir = "pelverel/wudu_images/";

                    InputStream ims = activity.getAssets().open(assertDir + step.imageName);
                    Drawable d = Drawable.createFromStream(ims, null);

                    ((RoundedImageView) binding.moreText).setImageDrawable(d);
                    ((View) binding.moreText).setVisibility(View.VISIBLE);
                    ims.close();
                } catch (IOException ex) {
                    ((View) binding.moreText).setVisibility(View.INVISIBLE);
                }
            } else {
                ((View) binding.moreText).setVisibility(View.GONE);
            }
            binding.selectView.setVisibility(View.GONE);
        } else {
            binding.dateText.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.GONE);
            if (!step.imageName.equals("")) {
                String gen = "";
                if (adapter.gender == 1) {
                    gen = activity.getString(R.string.female);
                } else {
                    gen = activity.getString(R.string.male);
                }

                String school = "";
                if (adapter.schoolOfThought == 1) {
                    school = activity.getString(R.string.shaffi);
                } else {
                    school = activity.getString(R.string.hanafi);
                }

                final String assertDir = "file:///android_asset/pelverel/" + school + "/" + gen + "/images/";

                String path = assertDir + step.imageName;
                // dontTransform skips Glide's default transformations, so the picture is not
                // cropped or fitted by Glide.
                Glide.with(activity)
                        .load(Uri.parse(path))
                        .dontTransform()
                        .into((RoundedImageView) binding.moreText);

                // The image box is fixed at 327 by 389 dp with a 24 dp top margin and is centered
                // horizontally.
                int maxWidth = (int)DimensionUtils.dpToPx(activity, 327);
                int maxHeight = (int)DimensionUtils.dpToPx(activity, 389);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(maxWidth, maxHeight);

                int margin = (int)DimensionUtils.dpToPx(activity, 24);

                layoutParams.setMargins(0, margin, 0, 0); // Add some margin
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                ((View) binding.moreText).setVisibility(View.VISIBLE);
                ((View) binding.moreText).setLayoutParams(layoutParams);

            } else {

                ((View) binding.moreText).setVisibility(View.INVISIBLE);
            }

            // Builds one row per JSON entry. The index field is the entry's position as a string,
            // such as "0" for the first.
            List<AyahItem> ayahItems = new LinkedList<AyahItem>();
            try {
                // A malformed ayahsJson, or an entry missing any key read below, throws
                // JSONException. It is caught after the loop, so rows parsed before the failure
                // are still shown.
                JSONArray ayahsJson = new JSONArray(step.ayahsJson);
                for (int i = 0; i < ayahsJson.length(); i++) {
                    AyahItem item = new AyahItem();

                    item.selected = false;
                    item.matchesLanguage = false;

                    item.prayerId = step.prayerId;
                    item.stepId = step.stepId;
                    item.index = String.valueOf(i);
                    // Integer.parseInt throws NumberFormatException for a non-numeric stepId, and
                    // the JSONException handler does not catch that.
                    if (Integer.parseInt(step.stepId) == adapter.selectedPrayerId && adapter.selectedStepIndex == i)
                        item.selected = false;
                    if (Integer.parseInt(step.stepId) == adapter.bookmarkedPrayerId && adapter.bookmarkedStepIndex == i)
                        item.selected = true;

                    item.description = ayahsJson.getJSONObject(i).getString("Description");
                    item.arabic = ayahsJson.getJSONObject(i).getString("Arabic");
                    item.transliteration = ayahsJson.getJSONObject(i).getString("Transliteration");
                    String gen = "";
                    if (adapter.gender == 1) {
                        gen = activity.getString(R.string.female);
                    } else {
                        gen = activity.getString(R.string.male);
                    }

                    String school = "";
                    if (adapter.schoolOfThought == 1) {
                        school = activity.getString(R.string.shaffi);
                    } else {
                        school = activity.getString(R.string.hanafi);
                    }

                    // A non-null result is split on the literal marker {-}. Part 3 is the language
                    // code and part 4 the extra text, so "a{-}b{-}c{-}en{-}x" gives languageCode
                    // "en" and extra "x". A result with fewer than five parts makes the indexing
                    // throw.
                    String override =
                            AudioFileUtils.getStepContent(
                                    school, activity, gen,
                                    step.prayerId, item.index, step.stepId);
                    if (override != null) {
                        String[] parts = override.split("\\{-\\}");
                        item.languageCode = parts[3];

                        item.extra = parts[4];

                        // matchesLanguage is set only when this code equals the adapter's
                        // translationLanguage, which setGender refreshes from the stored settings.
                        if (item.languageCode != null && item.languageCode.equals(adapter.translationLanguage)) {
                            item.matchesLanguage = true;
                        }
                    }

                    item.translation = ayahsJson.getJSONObject(i).getString("Translation");

                    item.description2 = ayahsJson.getJSONObject(i).getString("Description2");

                    if (item.description2 != null || !Objects.equals(item.description2, "")) {
                        // replace is literal, not regex. With name1 "A" and name2 "B", the text
                        // "%% and $$" becomes "A and B".
                        item.description2 = item.description2.replace("%%", adapter.name1).replace("$$", adapter.name2);
                    }

                    item.note = ayahsJson.getJSONObject(i).getString("Note");
                    item.audio = ayahsJson.getJSONObject(i).getString("Audio");
                    ayahItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Hands the parsed rows to the nested adapter by assigning its host field and then
            // redraws it. After a parse failure the list may be partial or empty.
            mixedContentAdapter.host = ayahItems;
            mixedContentAdapter.notifyDataSetChanged();

            binding.selectView.setVisibility(View.VISIBLE);
        }

        // An expanded card gets rounded tinted backgrounds, an up arrow and its body (animate)
        // shown, as a tap on its title gives it. A collapsed card clears both backgrounds and hides
        // the body.
        if (step.expanded) {
            binding.contentLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_16_corners));
            binding.contentLayout.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dark_grey)));
            binding.line1.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_14_corners));
            binding.line1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dark_grey_2)));
            ((ImageView) binding.rootView).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_arrow_up_2));
            binding.line2.setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.rootView).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_listitem_down));
            ((ImageView) binding.rootView).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, com.selsavel.android.muslimandquranpro.R.color.light_grey)));
            // The backgrounds are cleared so that a recycled holder that last showed an expanded
            // card does not keep the tinted look.
            binding.contentLayout.setBackground(null);
            binding.line1.setBackground(null);
            binding.line2.setVisibility(View.GONE);
        }

        ((TextView) binding.secondDateText).setTextSize(adapter.settings.getCardSubTitleFontSize());
        ((TextView) binding.dayText).setTextSize(adapter.settings.getCardTitleFontSize());
        ((TextView) binding.dateText).setTextSize(adapter.settings.getContentFontSize());
    }
}
