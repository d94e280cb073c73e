package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

// توسط صفحه‌ای که انتخاب زبان را دریافت می‌کند پیاده‌سازی می‌شود.
public interface GuideCallback {
}
