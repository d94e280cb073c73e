/*
 * Feeds a RecyclerView with dua cards, one for each DuaItem in items, and rebinds every visible
 * card whenever a shared id or the display settings change. Each row compares its dua id with the
 * adapter-wide selectedId, animatingId, playingId and stopId, which all start at 0. These decide
 * which card is expanded, which shows a stop icon, and which plays a one-shot fade when its text
 * switches between English and translation. Text sizes and which text blocks are visible come from
 * displaySettings, so that must be set before the first bind.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavel.android.muslimandquranpro.R;

import app.ui.binding.FastingCardBinding;
import app.media.DimensionUtils;
import app.settings.ReaderSettings;
import app.bridge.ViewFinder;

import java.util.List;

public final class RamadanDuasAdapter extends RecyclerView.Adapter {
    public final RamadanDuasActivity activity;
    /**
     * The list has no setter, so replacing it does not by itself refresh the rows. While it is
     * null the adapter reports zero items.
     */
    public List<DuaItem> items;
    public final RamadanDuasActivity hostActivity;
    /**
     * Id of the expanded card, whose extra controls bind shows; it starts at 0.
     */
    public int selectedId = 0;
    /**
     * Id of the dua whose text change should fade once. Bind resets it to 0 right after starting
     * the fade, so later rebinds do not replay it.
     */
    public int animatingId = 0;
    /**
     * playingId and stopId both make the matching card show the stop icon; every other card shows
     * the play icon.
     */
    public int playingId = 0;
    public int stopId = 0;
    /** Id of the dua whose audio or translation is being fetched, 0 for none. */
    public int loadingPosition = 0;
    public ReaderSettings displaySettings;
    /**
     * Height in dp of the spacer shown under the last card; bind converts it to pixels on each
     * pass.
     */
    public float minItemHeightDp = 79.0f;

    public RamadanDuasAdapter(RamadanDuasActivity activity, RamadanDuasActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    /**
     * Each setter here ends with notifyDataSetChanged, so every visible row is rebound and
     * re-reads the new value. Setting the same value again still costs a full rebind.
     */
    public void setStopId(int i) {
        this.stopId = i;
        notifyDataSetChanged();
    }

    public void setLoadingPosition(int i) {
        this.loadingPosition = i;
        notifyDataSetChanged();
    }

    /**
     * Only forwards to setLoadingPosition, so the audio state and the loading id are stored in the
     * same field.
     */
    public void setAudioState(int i) {
        setLoadingPosition(i);
    }

    /**
     * applySettings and updateSettings both just forward to setDisplaySettings and behave the same
     * way.
     */
    public void applySettings(ReaderSettings readerSettings) {
        setDisplaySettings(readerSettings);
    }

    public void updateSettings(ReaderSettings readerSettings) {
        setDisplaySettings(readerSettings);
    }

    public void setPlayingId(int i) {
        this.playingId = i;
        notifyDataSetChanged();
    }

    public void setDisplaySettings(ReaderSettings readerSettings) {
        this.displaySettings = readerSettings;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Views are recycled, so each branch below sets both states of every view it touches.
        // Dropping the else of any branch would leave a previous dua's icon, tint or visibility on
        // this card.
        DuaViewHolder listHeaderViewHolder = (DuaViewHolder) viewHolder;
        DuaItem duaItem = this.items.get(i);
        RamadanDuasAdapter ramadanDuasAdapter = listHeaderViewHolder.adapter;
        // Shows a 1-based number, so position 0 displays 1.
        listHeaderViewHolder.binding.tvFastingDate.setText("" + (i + 1));
        listHeaderViewHolder.binding.tvFastingDuaArabic.setText(duaItem.title);
        // These reads dereference displaySettings, so binding before any settings setter has run
        // throws NullPointerException.
        listHeaderViewHolder.binding.fastingDuaTitle.setTextSize(listHeaderViewHolder.adapter.displaySettings.getArabicFontSize());
        ((TextView) listHeaderViewHolder.binding.tvFastingDuaTranslation).setTextSize(listHeaderViewHolder.adapter.displaySettings.getTransliFontSize());
        listHeaderViewHolder.binding.tvFasting.setTextSize(listHeaderViewHolder.adapter.displaySettings.getTransFontSize());
        if (listHeaderViewHolder.adapter.displaySettings.isArabic()) {
            listHeaderViewHolder.binding.fastingDuaTitle.setText(duaItem.arabic);
            listHeaderViewHolder.binding.fastingDuaTitle.setVisibility(View.VISIBLE);
        } else {
            listHeaderViewHolder.binding.fastingDuaTitle.setVisibility(View.GONE);
        }
        // The text chosen here falls back to english when translation is null. The translated
        // block further down sets tvFasting's text again, so only this branch's visibility choice
        // lasts past the bind.
        if (listHeaderViewHolder.adapter.displaySettings.isTranslation()) {
            String str = duaItem.translation;
            if (str != null) {
                listHeaderViewHolder.binding.tvFasting.setText(str);
            } else {
                listHeaderViewHolder.binding.tvFasting.setText(duaItem.english);
            }
            listHeaderViewHolder.binding.tvFasting.setVisibility(View.VISIBLE);
        } else {
            listHeaderViewHolder.binding.tvFasting.setVisibility(View.GONE);
        }
        if (listHeaderViewHolder.adapter.displaySettings.isTransli()) {
            ((TextView) listHeaderViewHolder.binding.tvFastingDuaTranslation).setText(duaItem.transliteration);
            ((TextView) listHeaderViewHolder.binding.tvFastingDuaTranslation).setVisibility(View.VISIBLE);
        } else {
            ((TextView) listHeaderViewHolder.binding.tvFastingDuaTranslation).setVisibility(View.GONE);
        }
        // Bookmarked cards get the filled star and a tinted background; other cards get the
        // outline star and a plain tint.
        if (duaItem.bookmarked) {
            ((ImageView) listHeaderViewHolder.binding.tvIftarCounter).setImageDrawable(ramadanDuasAdapter.activity.getDrawable(R.drawable.ic_star_round_fill));
            ((RelativeLayout) listHeaderViewHolder.binding.tvFastingTitle).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1aFFA23B")));
        } else {
            ((ImageView) listHeaderViewHolder.binding.tvIftarCounter).setImageDrawable(ramadanDuasAdapter.activity.getDrawable(R.drawable.ic_star_round));
            ((RelativeLayout) listHeaderViewHolder.binding.tvFastingTitle).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
        }
        // The header icon is tinted with the ramadan_primary color while translated is true, and
        // with a fixed grey otherwise.
        if (!duaItem.translated) {
            ((ImageView) listHeaderViewHolder.binding.header).setColorFilter(Color.parseColor("#979797"), PorterDuff.Mode.SRC_IN);
        } else {
            ((ImageView) listHeaderViewHolder.binding.header).setColorFilter(ContextCompat.getColor(ramadanDuasAdapter.activity, R.color.ramadan_primary), PorterDuff.Mode.SRC_IN);
        }
        // A card whose id matches either playingId or stopId shows the stop icon; only a card
        // matching neither shows play.
        if (ramadanDuasAdapter.playingId == duaItem.id) {
            ((ImageView) listHeaderViewHolder.binding.iftarCounterLayout).setImageResource(R.drawable.ic_stop_);
        } else if (ramadanDuasAdapter.stopId == duaItem.id) {
            ((ImageView) listHeaderViewHolder.binding.iftarCounterLayout).setImageResource(R.drawable.ic_stop_);
        } else {
            ((ImageView) listHeaderViewHolder.binding.iftarCounterLayout).setImageResource(R.drawable.ic_play_round);
        }
        // Hidden first and shown again only on the card whose id equals selectedId, so a recycled
        // view never keeps another card's expanded controls.
        listHeaderViewHolder.binding.fastingDua.setVisibility(View.GONE);
        listHeaderViewHolder.binding.ivMore.setVisibility(View.GONE);
        if (ramadanDuasAdapter.selectedId == duaItem.id) {
            listHeaderViewHolder.binding.fastingDua.setVisibility(View.VISIBLE);
            listHeaderViewHolder.binding.ivMore.setVisibility(View.VISIBLE);
        }
        // When translated is true the card ends on the translation, and when it is false the card
        // ends on English. On the card matching animatingId, the old text is set first and faded
        // out over 200 ms. DuaAnimationEndListener then writes the new text: variant 0 writes the
        // translation and variant 1 writes English.
        if (duaItem.translated) {
            if (ramadanDuasAdapter.animatingId == duaItem.id) {
                listHeaderViewHolder.binding.tvFasting.setText(duaItem.english);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                // No fill-after is set, so once the fade ends the text draws at full opacity
                // again, now showing the swapped text.
                alphaAnimation.setDuration(200);
                alphaAnimation.setAnimationListener(new DuaAnimationEndListener(listHeaderViewHolder, duaItem, 0));
                listHeaderViewHolder.binding.tvFasting.startAnimation(alphaAnimation);
                // Reset so the fade runs only once; without this, the next notifyDataSetChanged
                // would restart it on this card.
                ramadanDuasAdapter.animatingId = 0;
            } else {
                listHeaderViewHolder.binding.tvFasting.setText(duaItem.translation);
            }
        } else if (ramadanDuasAdapter.animatingId == duaItem.id) {
            // This is the same one-shot fade in the other direction: the translation fades out,
            // and the listener writes English when the animation ends.
            listHeaderViewHolder.binding.tvFasting.setText(duaItem.translation);
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation2.setDuration(200);
            alphaAnimation2.setAnimationListener(new DuaAnimationEndListener(listHeaderViewHolder, duaItem, 1));
            listHeaderViewHolder.binding.tvFasting.startAnimation(alphaAnimation2);
            ramadanDuasAdapter.animatingId = 0;
        } else {
            listHeaderViewHolder.binding.tvFasting.setText(duaItem.english);
        }
        // Only the last row shows the spacer, which is full width (-1 is MATCH_PARENT) and
        // minItemHeightDp tall after dp conversion. The early return skips the GONE below, which
        // every other row needs to hide a spacer left over from a recycled last row.
        if (i == listHeaderViewHolder.adapter.items.size() - 1) {
            listHeaderViewHolder.binding.tvSuhoorTime.setVisibility(View.VISIBLE);
            listHeaderViewHolder.binding.tvSuhoorTime.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) DimensionUtils.dpToPx(ramadanDuasAdapter.activity, ramadanDuasAdapter.minItemHeightDp)));
            return;
        }
        listHeaderViewHolder.binding.tvSuhoorTime.setVisibility(View.GONE);
    }

    /**
     * Each required child must be present before the next one is looked up. i2 holds the id under
     * test, so a missing view is named in the exception thrown at the end.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_ramadan_dua, viewGroup, false);
        int i2 = R.id.bookmark;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(R.id.bookmark, inflate);
        if (relativeLayout != null) {
            i2 = R.id.cancel;
            ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.cancel, inflate);
            if (imageView != null) {
                i2 = R.id.content;
                // The content layout is only checked for presence and is not passed to the
                // binding.
                if ((LinearLayout) ViewFinder.findChildView(R.id.content, inflate) != null) {
                    i2 = R.id.copy;
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildView(R.id.copy, inflate);
                    if (relativeLayout2 != null) {
                        i2 = R.id.ic_bookmark;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildView(R.id.ic_bookmark, inflate);
                        if (imageView2 != null) {
                            i2 = R.id.ic_translate;
                            ImageView imageView3 = (ImageView) ViewFinder.findChildView(R.id.ic_translate, inflate);
                            if (imageView3 != null) {
                                // The root is cast to LinearLayout here, before the remaining
                                // lookups, and later becomes the holder's item view.
                                LinearLayout root = (LinearLayout) inflate;
                                i2 = R.id.pg_translation;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildView(R.id.pg_translation, inflate);
                                if (lottieAnimationView != null) {
                                    i2 = R.id.play;
                                    ImageView imageView4 = (ImageView) ViewFinder.findChildView(R.id.play, inflate);
                                    if (imageView4 != null) {
                                        i2 = R.id.play_stop;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildView(R.id.play_stop, inflate);
                                        if (relativeLayout3 != null) {
                                            i2 = R.id.share;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildView(R.id.share, inflate);
                                            if (relativeLayout4 != null) {
                                                i2 = R.id.space;
                                                Space space = (Space) ViewFinder.findChildView(R.id.space, inflate);
                                                if (space != null) {
                                                    i2 = R.id.translate;
                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewFinder.findChildView(R.id.translate, inflate);
                                                    if (relativeLayout5 != null) {
                                                        i2 = R.id.tv_arabic_txt;
                                                        TextView textView = (TextView) ViewFinder.findChildView(R.id.tv_arabic_txt, inflate);
                                                        if (textView != null) {
                                                            i2 = R.id.tv_eng_txt;
                                                            TextView textView2 = (TextView) ViewFinder.findChildView(R.id.tv_eng_txt, inflate);
                                                            if (textView2 != null) {
                                                                i2 = R.id.tv_number;
                                                                TextView textView3 = (TextView) ViewFinder.findChildView(R.id.tv_number, inflate);
                                                                if (textView3 != null) {
                                                                    i2 = R.id.tv_title;
                                                                    TextView textView4 = (TextView) ViewFinder.findChildView(R.id.tv_title, inflate);
                                                                    if (textView4 != null) {
                                                                        i2 = R.id.tv_transliteration;
                                                                        TextView textView5 = (TextView) ViewFinder.findChildView(R.id.tv_transliteration, inflate);
                                                                        if (textView5 != null) {
                                                                            // The sixteen child views go into the binding in
                                                                            // constructor order, and DuaViewHolder then attaches
                                                                            // the click listeners.
                                                                            FastingCardBinding fastingCardBinding = new FastingCardBinding(root, relativeLayout, imageView, relativeLayout2, imageView2, imageView3, lottieAnimationView, imageView4, relativeLayout3, relativeLayout4, space, relativeLayout5, textView, textView2, textView3, textView4, textView5);
                                                                            return new DuaViewHolder(this, fastingCardBinding);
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
        }
        // Reached only when a lookup returned null; the message uses the resource name of the id
        // held in i2.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
