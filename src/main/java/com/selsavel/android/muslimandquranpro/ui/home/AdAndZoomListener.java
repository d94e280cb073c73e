/*
 * Routes two unrelated callbacks through one object. setProgress2 multiplies a guide screen's six
 * stored font sizes by a zoom factor, clamps each to its own range, saves the settings and passes
 * a gender value to that screen's adapter. onIndexChanged scrolls the pager of a home grid
 * holder's parent. The sizes are read and written back in place, so each zoom call builds on the
 * result of the previous one rather than on a fixed base size.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.FloatValueCallback;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerPelveRelActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.WuduStepsActivity;

import java.util.Objects;

/**
 * One class serves several callback types, and kind decides how target is cast. For zoom, 5 means
 * PrayerPelveRelActivity and any other value WuduStepsActivity; the home grid's modules (kind 0)
 * open their screen. The Pangle ad adapter's interaction listener role of the release build is
 * left out (README). A kind that does not match target throws ClassCastException.
 */
public final class AdAndZoomListener implements
        IndexListener, FloatValueCallback {

    /**
     * Fixed at construction; only setProgress2 reads it, and onIndexChanged ignores it.
     */
    public final int kind;
    public final Object target;

    public AdAndZoomListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void setProgress2(float progress) {
        // Only two branches exist: case 5 and the default, which catches every other kind.
        switch (kind) {
            case 5: {
                PrayerPelveRelActivity activity = (PrayerPelveRelActivity) target;

                //Arabic size
                float arabicTmp = (activity.settings.getArabicFontSize() * progress);
                // progress scales the currently stored size, so calls compound: 40 × 1.1 = 44, and
                // a second 1.1 gives 48.4. The result is clamped to 28–56, so 40 × 1.5 = 60 is
                // stored as 56 and 40 × 0.5 = 20 as 28.
                float arabicScale;
                if (arabicTmp < 28F) arabicScale = 28F;
                else if (arabicTmp > 56F) arabicScale = 56F;
                else arabicScale = arabicTmp;

                //Content size
                float contentTmp = (activity.settings.getContentFontSize() * progress);
                // Content text is clamped to 14–42; for example, 20 × 0.6 = 12 is stored as 14.
                float contentScale;
                if (contentTmp < 14F) contentScale = 14F;
                else if (contentTmp > 42F) contentScale = 42F;
                else contentScale = contentTmp;

                //Translation size
                float transTmp = (activity.settings.getTransFontSize() * progress);
                // Translation text is clamped to 14–28.
                float transScale;
                if (transTmp < 14F) transScale = 14F;
                else if (transTmp > 28F) transScale = 28F;
                else transScale = transTmp;

                //Transliteration size
                float translitTmp = (activity.settings.getTransliFontSize() * progress);
                // Transliteration uses the same 14–28 range as translation.
                float translitScale;
                if (translitTmp < 14F) translitScale = 14F;
                else if (translitTmp > 28F) translitScale = 28F;
                else translitScale = translitTmp;

                //Card title size
                float cardTitleTmp = (activity.settings.getCardTitleFontSize() * progress);
                // Card titles are clamped to 15–43.
                float cardTitleScale;
                if (cardTitleTmp < 15F) cardTitleScale = 15F;
                else if (cardTitleTmp > 43F) cardTitleScale = 43F;
                else cardTitleScale = cardTitleTmp;

                //Card sub title size
                float cardSubTitleTmp = (activity.settings.getCardSubTitleFontSize() * progress);
                // Card subtitles are clamped to 10–38.
                float cardSubTitleScale;
                if (cardSubTitleTmp < 10F) cardSubTitleScale = 10F;
                else if (cardSubTitleTmp > 38F) cardSubTitleScale = 38F;
                else cardSubTitleScale = cardSubTitleTmp;

                // All six products are computed before any setter runs, so each uses the value
                // stored before this call.
                activity.settings.setArabicFontSize(arabicScale);
                activity.settings.setContentFontSize(contentScale);
                activity.settings.setTransFontSize(transScale);
                activity.settings.setTransliFontSize(translitScale);
                activity.settings.setCardTitleFontSize(cardTitleScale);
                activity.settings.setCardSubTitleFontSize(cardSubTitleScale);

                // Persists once, after all six sizes are set, so the saved settings hold the
                // complete new set.
                activity.preferences.saveGuideSettings(activity.settings);

                int gender;
                // A dataId of "8" forces gender 2 whatever the stored setting is. A null dataId
                // makes Objects.equals return false and falls back to the setting.
                if (Objects.equals(activity.dataId, "8")) {
                    gender = 2;
                } else {
                    gender = activity.settings.getGender();
                }

                // The adapter call comes after the sizes are saved, so the adapter is handed the
                // gender only once the new sizes are in settings.
                activity.adapter.setGender(gender);
                break;
            }
            default: {
                // Same limits and order as case 5, but without the dataId check.
                WuduStepsActivity activity = (WuduStepsActivity) target;

                //Arabic size
                float arabicTmp = (activity.settings.getArabicFontSize() * progress);
                float arabicScale;
                if (arabicTmp < 28F) arabicScale = 28F;
                else if (arabicTmp > 56F) arabicScale = 56F;
                else arabicScale = arabicTmp;

                //Content size
                float contentTmp = (activity.settings.getContentFontSize() * progress);
                float contentScale;
                if (contentTmp < 14F) contentScale = 14F;
                else if (contentTmp > 42F) contentScale = 42F;
                else contentScale = contentTmp;

                //Translation size
                float transTmp = (activity.settings.getTransFontSize() * progress);
                float transScale;
                if (transTmp < 14F) transScale = 14F;
                else if (transTmp > 28F) transScale = 28F;
                else transScale = transTmp;

                //Transliteration size
                float translitTmp = (activity.settings.getTransliFontSize() * progress);
                float translitScale;
                if (translitTmp < 14F) translitScale = 14F;
                else if (translitTmp > 28F) translitScale = 28F;
                else translitScale = translitTmp;

                //Card title size
                float cardTitleTmp = (activity.settings.getCardTitleFontSize() * progress);
                float cardTitleScale;
                if (cardTitleTmp < 15F) cardTitleScale = 15F;
                else if (cardTitleTmp > 43F) cardTitleScale = 43F;
                else cardTitleScale = cardTitleTmp;

                //Card sub title size
                float cardSubTitleTmp = (activity.settings.getCardSubTitleFontSize() * progress);
                float cardSubTitleScale;
                if (cardSubTitleTmp < 10F) cardSubTitleScale = 10F;
                else if (cardSubTitleTmp > 38F) cardSubTitleScale = 38F;
                else cardSubTitleScale = cardSubTitleTmp;

                activity.settings.setArabicFontSize(arabicScale);
                activity.settings.setContentFontSize(contentScale);
                activity.settings.setTransFontSize(transScale);
                activity.settings.setTransliFontSize(translitScale);
                activity.settings.setCardTitleFontSize(cardTitleScale);
                activity.settings.setCardSubTitleFontSize(cardSubTitleScale);

                activity.preferences.saveGuideSettings(activity.settings);

                // The gender always comes straight from the stored settings here.
                activity.adapter.setGender(activity.settings.getGender());
                break;
            }
        }
    }

    @Override
    public void onIndexChanged(int position) {
        // The cast does not depend on kind; the position is passed unchanged to the parent's
        // pager.
        HomeGridViewHolder holder = (HomeGridViewHolder) target;
        holder.parent.pager.scrollTo(position);
    }
}
