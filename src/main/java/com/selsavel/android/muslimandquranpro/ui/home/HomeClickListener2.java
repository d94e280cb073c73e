package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;

public final class HomeClickListener2 implements View.OnClickListener {
    public final int action;
    public final DuaViewHolder holder;

    public HomeClickListener2(DuaViewHolder duaViewHolder, int action) {
        this.action = action;
        this.holder = duaViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DuaViewHolder duaViewHolder = this.holder;
        // Code 0 (the title) opens the duas' section (4) and code 1 (the more button) the dua
        // card's (8) sheet through the adapter's HomeView. Any other code opens the dua's chapter.
        switch (action) {
            case 0: {
                CardsController homeAdapter2 = duaViewHolder.adapter;
                homeAdapter2.homeView.setBannerVisibility(4);
                return;
            }
            case 1: {
                CardsController homeAdapter2 = duaViewHolder.adapter;
                homeAdapter2.homeView.setStatusVisibility(8);
                return;
            }
        }
        CardsController homeAdapter2 = duaViewHolder.adapter;
        Context context = homeAdapter2.context;
        // Opens WelverexDuaActivity flagged as coming from a bookmark and scrolled to this dua's id.
        // The adapter's dua, category and chapter are all dereferenced, so none may be null here.
        context.startActivity(new Intent(homeAdapter2.context, WelverexDuaActivity.class).putExtra("chapterId", homeAdapter2.dua.dua.getChapterId()).putExtra("categoryId", homeAdapter2.duaContentA.get_id()).putExtra("chapter", homeAdapter2.duaContentB.getEn()).putExtra("fromBookmark", true).putExtra("scrollPosition", homeAdapter2.dua.dua.get_id()));
    }
}
