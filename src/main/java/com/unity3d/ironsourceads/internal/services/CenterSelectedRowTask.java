package com.unity3d.ironsourceads.internal.services;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.moodSupplication.TranslationSettingFragment;

import app.media.DimensionUtils;

/**
 * The app's task posted to a list; kind 15: the mood duas'
 * translation language list puts the selected row about in its middle (half the list's height
 * less half of a 59dp row), as the other translation lists do. The library roles the release build
 * merged into this class are not written.
 */
public final class CenterSelectedRowTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CenterSelectedRowTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 15) {
            TranslationSettingFragment fragment = (TranslationSettingFragment) target;
            ((LinearLayoutManager) argument).scrollToPositionWithOffset(fragment.selectedIndex,
                    (((RecyclerView) fragment.binding.components).getHeight() / 2)
                            - Math.round(DimensionUtils.dpToPx(fragment.activity, 59.0f) / 2.0f));
        }
    }
}
