package cards;

import android.view.View;

/**
 * The four views of a card row that HomeAdapter binds: a gradient or greeting-card background
 * (root, background image, clickable layout, tick) or a fasting year (root, current-year label,
 * year label, year view). Fields are typed View and cast by the reader that knows the layout.
 */
public final class GradientCardBinding {
    public final View root;
    public final View second;
    public final View third;
    public final View fourth;
    /** The year view of the fasting year row. */
    public final View yearView;
    /** The tick of the greeting-card background row. */
    public final View selectedIcon;

    public GradientCardBinding(View root, View second, View third, View fourth) {
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.yearView = fourth;
        this.selectedIcon = fourth;
    }
}
