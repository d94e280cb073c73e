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
    }

    public Object getCard() { return firstView; }

    public Object getColor() { return secondView; }

    public Object getIcon() { return thirdView; }

    public Object getTitle() { return sixthView; }
}
