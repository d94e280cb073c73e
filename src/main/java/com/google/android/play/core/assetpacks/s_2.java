package com.google.android.play.core.assetpacks;

/**
 * The views of several small layouts (sheets with a close button, a done row and three choices;
 * list rows; search screens), held in ten slots a to j; kind tells which layout built it. The
 * nine-view constructor (list rows) puts the root in j and leaves a empty; the ten-view one
 * (sheets and screens) puts the root in a and its second view, the close button, in j. The getters
 * name the slots as the 99 names settings, the unit selector and the new tasbeeh sheets read them.
 */
public final class s_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final int kind;
    /** Java callers' names: the new tasbeeh sheet's target and title inputs, the zakat unit sheet's check icons. */
    public final Object targetInput, titleInput;
    public final android.view.View icon1, icon2, icon3;
    /** The mood dua note list's header (kind 4), as its observer reads it: book title, dua number, category icon, toolbar title and note count. */
    public final Object titleView, numberView, iconView, toolbarTitle, notesCountView;
    /** The Hisnul Muslim search screen's views (kind 3) under the names its Java listeners read. */
    public final Object suggestionsLayout, recentSearchLayout, loadingView;
    /** The hadith and Welverex search screens' top bar, result count and no-result layout, typed as their getters. */
    public final app.ui.binding.SearchBar searchBar;
    public final android.widget.TextView resultCount;
    public final android.view.View noResultLayout;

    public s_2(Object root, Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7,
               Object v8, int kind) {
        this(null, root, v1, v2, v3, v4, v5, v6, v7, v8, kind);
    }

    public s_2(Object root, Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7,
               Object v8, Object v9, int kind) {
        this.a = root;
        this.j = v1;
        this.b = v2;
        this.d = v3;
        this.e = v4;
        this.f = v5;
        this.g = v6;
        this.h = v7;
        this.i = v8;
        this.c = v9;
        this.kind = kind;
        this.targetInput = v3;
        this.titleInput = v4;
        this.suggestionsLayout = v5;
        this.recentSearchLayout = v8;
        this.loadingView = v4;
        this.searchBar = v3 instanceof app.ui.binding.SearchBar ? (app.ui.binding.SearchBar) v3 : null;
        this.resultCount = v9 instanceof android.widget.TextView ? (android.widget.TextView) v9 : null;
        this.noResultLayout = v6 instanceof android.view.View ? (android.view.View) v6 : null;
        this.icon1 = v2 instanceof android.view.View ? (android.view.View) v2 : null;
        this.icon2 = v3 instanceof android.view.View ? (android.view.View) v3 : null;
        this.icon3 = v4 instanceof android.view.View ? (android.view.View) v4 : null;
        this.titleView = v8;
        this.numberView = v9;
        this.iconView = v3;
        this.toolbarTitle = v6;
        this.notesCountView = v5;
    }

    /**
     * The home screen's Quran verse card (layout_home_quran_card), a list row: j root, b header,
     * d more icon, e the "continue reading" row, f the verse, g Arabic text, h title, i "continue
     * reading" text, c translation.
     */
    public static s_2 b(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        android.view.View v = inflater.inflate(com.selsavel.android.muslimandquranpro.R.layout.layout_home_quran_card, parent, false);
        return new s_2(v, v.findViewById(com.selsavel.android.muslimandquranpro.R.id.quran_card_header),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.quran_card_more),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.layout_quran_continue),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.layout_quran_verse),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_quran_arabic),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_quran_card_title),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_quran_continue),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_quran_translation), 6);
    }

    public Object getRecyclerView() { return b; }
    /** The prayer log card's line chart, as the chart's fill position reads it. */
    public Object getChartView() { return d; }
    public Object getVolumeSeekBar() { return d; }
    public Object getAutoScrollSwitch() { return f; }
    public Object getKeepScreenOnSwitch() { return g; }
    public Object getRepeatSwitch() { return h; }
    public Object getVolumePercentText() { return i; }
    public Object getTargetInput() { return d; }
    public Object getStepSizeLabel() { return i; }
    public Object getTitle() { return i; }
    public Object getCheckIcon1() { return b; }
    public Object getCheckIcon2() { return d; }
    public Object getCheckIcon3() { return e; }

    // The hadith and Welverex search screens (kinds 2 and 3): the top bar, result count and list,
    // recent searches, empty and no-result layouts and the loading animation.
    public app.ui.binding.SearchBar getSearchBar() { return (app.ui.binding.SearchBar) d; }
    public android.widget.TextView getResultCount() { return (android.widget.TextView) c; }
    public android.view.View getResultList() { return (android.view.View) h; }
    public android.view.View getTagsLayout() { return (android.view.View) f; }
    public android.view.View getEmptyLayout() { return (android.view.View) i; }
    public android.view.View getLoadingAnimation() { return (android.view.View) e; }
    public android.view.View getNoResultLayout() { return (android.view.View) g; }
}
