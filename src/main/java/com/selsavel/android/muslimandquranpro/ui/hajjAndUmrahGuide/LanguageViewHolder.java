package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MixedContentAdapter;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;

import java.util.ArrayList;

/**
 * Row in the language picker. A tap records the choice on the adapter, updates
 * HajjAndUmrahBooksActivity, refreshes the ticks and dismisses adSizeHolder.
 */
public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MixedContentAdapter adapter;

    public final TextView titleView;
    public final TextView nameView;
    public final ImageView flagView;
    public final ImageView tickView;

    public LanguageViewHolder(MixedContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.title);
        this.nameView = itemView.findViewById(R.id.name);
        this.flagView = itemView.findViewById(R.id.flag);
        this.tickView = itemView.findViewById(R.id.tick);
        // Fixed tick tint, set once per holder rather than on every bind.
        tickView.setColorFilter(Color.parseColor("#4B4033"));
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ArrayList<LanguageItem> items = (ArrayList<LanguageItem>) adapter.items;
        // When the host is set, it must be a HajjAndUmrahBooksActivity.
        GuideCallback callback = (GuideCallback) adapter.host;
        ArrayList<LanguageItem> auxItems;
        String str;

        // وقتی کاربر روی یکی از گزینه‌ها ضربه می‌زند این کد اجرا می‌شود
        // اگر شنونده‌ای تنظیم نشده باشد کاری انجام نمی‌دهد
        if (callback != null) {

            // عنوان زبان انتخابی کاربر را ذخیره می‌کند
            adapter.selectedValue = items.get(getAdapterPosition()).getTitle();

            // پیدا کردن ایندکس زبانی که کاربر کلیک کرده
            auxItems = (ArrayList<LanguageItem>) adapter.auxData;

            // موقتی برای پیدا کردن مکان آیتم در لیست اصلی
            int index = 0;

            // The tapped row's position in items can differ from its place in auxData, so the
            // index is found by title, ignoring case. The first match wins, and if nothing
            // matches, index ends equal to auxData.size().
            int size = auxItems.size();
            for (int i = 0; i < size; i++) {
                // اگر عنوان برابر بود یعنی همان آیتم کلیک شده است
                LanguageItem languageModel = auxItems.get(i);

                if (languageModel.getTitle().equalsIgnoreCase((String) adapter.selectedValue)) {
                    break;
                }

                index++;
            }
            // گرفتن نام زبان
            str = items.get(getAdapterPosition()).getName();

            // گرفتن عنوان کامل زبان
            String title = items.get(getAdapterPosition()).getTitle();

            HajjAndUmrahBooksActivity activity = (HajjAndUmrahBooksActivity) callback;

            // ذخیره زبان قبلی قبل از تغییر
            int oldLanguageIndex = activity.selectedLanguageIndex;

            // ذخیره زبان جدید انتخاب شده توسط کاربر
            activity.selectedLanguageIndex = index;
            activity.selectedLanguageName = str;

            // بروزرسانی لیست کتاب‌ها متناسب با زبان جدید
            activity.refreshBookItems(oldLanguageIndex, activity.selectedLanguageIndex);

            // اسکرول کردن خودکار به موقعیت زبان انتخاب‌شده در لیست زبان‌ها
            ((RecyclerView) activity.binding.f).scrollToPosition(activity.selectedLanguageIndex);

            // پیدا کردن اینکه کدام زبان انتخاب شده باید تیک‌دار نشان داده شود
            MixedContentAdapter displayHelper = activity.displayHelper;

            // مقدار عنوان انتخاب‌شده جدید باعث تغییر ظاهر تیک انتخاب می‌شود
            displayHelper.selectedValue = title;
            // A full refresh is needed because both the previously ticked row and the newly ticked
            // row change.
            displayHelper.notifyDataSetChanged();

            activity.adSizeHolder.dismiss();
        }
    }
}
