package com.google.android.play.core.assetpacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavel.android.muslimandquranpro.R;

/**
 * A binding that several screens and list items share: it holds the views of one inflated layout
 * in the order they were given. Built from a root and nine views, the root is a and the views b to
 * j; built from a root and ten views, the views are a to j and the root is kept apart.
 */
public final class z1_2 {
    public final View root;
    public final View a, b, c, e, f, g, h, i, j;
    // The reciter list's search bar is a TypedHolder, so this slot holds any object.
    public final Object d;

    public z1_2(View root, View b, View c, Object d, View e, View f, View g, View h, View i, View j) {
        this.root = root;
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    public z1_2(View root, View a, View b, View c, Object d, View e, View f, View g, View h, View i, View j) {
        this.root = root;
        this.recyclerView = d;
        this.components = f;
        this.noResultView = c;
        this.followSwitch = g;
        this.followOverlay = j;
        this.premiumLabel = i;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    /**
     * The reciter list (ReciterListFragment) as its observer and listeners read it: the search bar,
     * the list, the follow header, the follow switch, the overlay over the list and the premium label.
     */
    public Object recyclerView;
    public View components, noResultView, followSwitch, followOverlay, premiumLabel;

    // The reciter list (ReciterListFragment) as the search watcher reads it.
    public View getNoResultLayout() { return e; }

    /** The home prayer card's "ends in" text (h), as its countdown writes it. */
    public View timerText;

    /** The add-name sheet (AddIslamicBabyNameBottomSheet): the done button and the text fields it reads. */
    public View saveButton;
    public android.widget.TextView nameInput, detailsInput, meaningInput, genderLabel;

    /**
     * The home screen's hadith card (layout_home_hadith_card): a root, b header, c more icon, d and
     * e the two hadiths, f Arabic text, g the "more" text, h narrator and text, i and j references.
     */
    public static z1_2 d(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.layout_home_hadith_card, parent, false);
        return new z1_2(v, v.findViewById(R.id.hadith_card_header), v.findViewById(R.id.hadith_card_more),
                v.findViewById(R.id.layout_hadith_first), v.findViewById(R.id.layout_hadith_second),
                v.findViewById(R.id.tv_hadith_arabic), v.findViewById(R.id.tv_hadith_more),
                v.findViewById(R.id.tv_hadith_text), v.findViewById(R.id.tv_hadith_reference),
                v.findViewById(R.id.tv_hadith_second_reference));
    }

    /**
     * The home screen's prayer card (layout_home_prayer_card): a root, b timeline button, c list
     * button, d timeline with f the sun's arc, e scroller with g the prayer list, h "ends in" text,
     * i title, j header.
     */
    public static z1_2 e(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.layout_home_prayer_card, parent, false);
        z1_2 binding = new z1_2(v, v.findViewById(R.id.btn_timeline_view), v.findViewById(R.id.btn_list_view),
                v.findViewById(R.id.layout_prayer_timeline), v.findViewById(R.id.scroll_prayer_list),
                v.findViewById(R.id.prayer_sun), v.findViewById(R.id.rv_prayer_list),
                v.findViewById(R.id.prayer_card_timer), v.findViewById(R.id.prayer_card_title),
                v.findViewById(R.id.prayer_card_header));
        binding.timerText = binding.h;
        return binding;
    }
}
