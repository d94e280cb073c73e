package views;

/**
 * Row binding with a root and six views in slots: the home dua card (firstView..thirdView) and the
 * main menu row, whose callers name the slots card, color, icon, minus, remove and title.
 */
public final class ItemBinding {
    public final Object root, firstView, secondView, thirdView, fourthView, fifthView, sixthView;

    public ItemBinding(Object root, Object firstView, Object secondView, Object thirdView, Object fourthView,
                       Object fifthView, Object sixthView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        // The main menu row's card, minus badge and remove area, as the drag callback styles them.
        cardLayout = (android.view.View) firstView;
        accentView = (android.view.View) fourthView;
        contentLayout = (android.view.View) fifthView;
    }

    public final android.view.View cardLayout, accentView, contentLayout;

    /** The home dua card's title, Arabic and English texts (set by inflate only). */
    public Object titleView, arabicView, englishView;

    /** The home dua card (layout_home_dua_card): header, more icon and the dua, with its texts. */
    public static ItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        android.view.View v = inflater.inflate(com.selsavel.android.muslimandquranpro.R.layout.layout_home_dua_card, parent, false);
        ItemBinding binding = new ItemBinding(v, v.findViewById(com.selsavel.android.muslimandquranpro.R.id.dua_card_header),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.dua_card_more),
                v.findViewById(com.selsavel.android.muslimandquranpro.R.id.layout_dua), null, null, null);
        binding.titleView = v.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_dua_card_title);
        binding.arabicView = v.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_dua_arabic);
        binding.englishView = v.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_dua_english);
        return binding;
    }

    public Object getCard() { return firstView; }

    public Object getColor() { return secondView; }

    public Object getIcon() { return thirdView; }

    public Object getTitle() { return sixthView; }
}
