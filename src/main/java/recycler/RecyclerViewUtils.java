/*
 * Static helpers, grouped by task: list layout managers, colours parsed from strings and applied
 * as a background or a tint, alpha that fades by scroll fraction, string joins, widget colours set
 * through RemoteViews, and a keyed view model lookup. Most methods are aliases that only forward
 * to one core method per group (setup, setBackgroundColor, setBackgroundTint, parseColor,
 * fadeView, extractCode), so a change to a core method changes every alias with it. No state is
 * shared between calls. Each colour string goes through Color.parseColor, which throws
 * IllegalArgumentException on a malformed string.
 */
package recycler;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.clicks.ThemeColors;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Helpers for lists, view colours given as "#RRGGBB" or "#AARRGGBB" strings, fading by scroll
 * fraction, and a few strings.
 */
public final class RecyclerViewUtils {
    /**
     * No instances are made; every member is static.
     */
    private RecyclerViewUtils() {
    }

    // ---- lists: one vertical column, or a grid ----

    public static void setup(RecyclerView recyclerView) {
        // A LinearLayoutManager built from the context alone is vertical and not reversed, and it
        // replaces any manager the list already had.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * This and each one-argument method after it, down to configureRecyclerView, only forwards to
     * setup, so all of them give the same vertical column.
     */
    public static void setUp(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setUpRecyclerView(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setupRecycler(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setupList(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setupLinear(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setupLayoutManager(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void applyLayoutManager(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void applyDefaults(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void configure(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void prepare(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setLinearLayoutManager(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setLayoutManager(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    // A column whose size the items don't change.
    public static void setFixedSize(RecyclerView recyclerView) {
        // setHasFixedSize(true) tells RecyclerView that adapter changes never resize the list
        // itself, so it can skip a full layout pass when items change.
        recyclerView.setHasFixedSize(true);
        setup(recyclerView);
    }

    // The list's items change in place, without the change animation.
    public static void getItemAnimatorWrapper(RecyclerView recyclerView) {
        // When the animator is not a SimpleItemAnimator, including null after
        // setItemAnimator(null), instanceof fails and nothing changes.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    public static void setupGridLayout(RecyclerView recyclerView, int columns) {
        // GridLayoutManager throws IllegalArgumentException for fewer than one column, so columns
        // must be at least 1.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columns));
    }

    public static void setupGrid(RecyclerView recyclerView, int columns) {
        setupGridLayout(recyclerView, columns);
    }

    // The item n places from the end: 1 is the last.
    public static Object getFromEnd(int n, List<?> list) {
        // For a list of 5, n = 2 gives index 3, the second to last, and n = 5 gives index 0, the
        // first; n = 0 or n greater than the size falls outside the list and throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }

    public static Object fromEnd(int n, List<?> list) {
        return getFromEnd(n, list);
    }

    public static Object getElementAt(int index, List<?> list) {
        // The index comes before the list, the same order getFromEnd uses.
        return list.get(index);
    }

    // ---- colours ----

    public static void setBackgroundColor(String color, View view) {
        // View.setBackgroundColor recolours the background when it is already a ColorDrawable and
        // otherwise replaces it with a new one, so a rounded or shaped background loses its shape
        // here; use setBackgroundTint to keep it.
        view.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * Only the argument order differs; both orders exist so callers can pass either.
     */
    public static void setBackgroundColor(View view, String color) {
        setBackgroundColor(color, view);
    }

    public static void applyBackgroundColor(String color, View view) {
        setBackgroundColor(color, view);
    }

    public static void applyBackgroundColor(View view, String color) {
        setBackgroundColor(color, view);
    }

    /** Tints a card's background, keeping its shape. */
    public static void applyTint(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void applyColor(String color, View view) {
        setBackgroundTint(color, view);
    }

    /**
     * Unlike the tint aliases around it, applyBackground goes to setBackgroundColor and so
     * replaces the background drawable.
     */
    public static void applyBackground(String color, View view) {
        setBackgroundColor(color, view);
    }

    public static void applyBackground(View view, String color) {
        setBackgroundColor(color, view);
    }

    public static void setCardBackground(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void setBackgroundTint(String color, View view) {
        // The tint colours the view's existing background drawable and leaves its shape alone; a
        // view with no background has nothing to show the tint on.
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    public static void setBackgroundTint(View view, String color) {
        setBackgroundTint(color, view);
    }

    public static void applyBackgroundTint(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void tintBackground(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void tintBackground(View view, String color) {
        setBackgroundTint(color, view);
    }

    public static void setColor(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void setLayoutColor(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void applyLinearBackground(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void applyRelativeBackground(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void tintLinearLayout(String color, View view) {
        setBackgroundTint(color, view);
    }

    public static void tintRelativeLayout(String color, View view) {
        setBackgroundTint(color, view);
    }

    // The colour of builder's prefix (such as an alpha "#80") followed by color from start on.
    public static int parseColor(int start, String color, StringBuilder builder) {
        // The builder is appended to, not copied, so reusing it for another call keeps this call's
        // text in front. With builder "#80", color "#FF0000" and start 1, the parsed string is
        // "#80FF0000", red at alpha 0x80 (about half opacity). substring throws when start is
        // greater than the colour's length.
        return Color.parseColor(builder.append(color.substring(start)).toString());
    }

    /**
     * These four aliases give exactly what parseColor gives.
     */
    public static int parseColorSuffix(int start, String color, StringBuilder builder) {
        return parseColor(start, color, builder);
    }

    public static int parseColorWithPrefix(int start, String color, StringBuilder builder) {
        return parseColor(start, color, builder);
    }

    public static int parseWithPrefix(int start, String color, StringBuilder builder) {
        return parseColor(start, color, builder);
    }

    public static int appendSubstringAndParseColor(int start, String color, StringBuilder builder) {
        return parseColor(start, color, builder);
    }

    // ---- fading as a collapsing bar scrolls: alpha is base - fraction * factor ----

    public static void fadeView(float fraction, float factor, float base, View view) {
        // The value is not clamped here. With fraction 0.5, factor 2 and base 1 the alpha is 1 -
        // 0.5 * 2 = 0, fully clear, and with fraction 0 it stays at base.
        view.setAlpha(base - fraction * factor);
    }

    /**
     * Despite names such as applyScale, this alias and every one after it through fadeOut set only
     * the alpha, through fadeView.
     */
    public static void applyScale(float fraction, float factor, float base, View view) {
        fadeView(fraction, factor, base, view);
    }

    public static void scaleByFraction(float fraction, float factor, float base, View view) {
        fadeView(fraction, factor, base, view);
    }

    public static void fadeText(float fraction, float factor, float base, View view) {
        fadeView(fraction, factor, base, view);
    }

    public static void animateAlpha(float fraction, float factor, float base, View view) {
        fadeView(fraction, factor, base, view);
    }

    public static void applyScrollFade(float fraction, float factor, float base, View view) {
        fadeView(fraction, factor, base, view);
    }

    public static void setScaledAlpha(float fraction, float factor, float base, View view) {
        fadeView(fraction, factor, base, view);
    }

    public static void fadeOut(float fraction, float factor, float base, View view) {
        fadeView(fraction, factor, base, view);
    }

    // ---- strings ----

    public static String withNumber(String prefix, int number) {
        // Java concatenation writes a null prefix as "null", so withNumber(null, 5) gives "null5".
        return prefix + number;
    }

    public static String withSuffix(Object value, String suffix) {
        return value + suffix;
    }

    /**
     * The message comes first and the details after it, the reverse of the parameter order.
     */
    public static String buildMessage(Object details, String message) {
        return message + details;
    }

    public static String buildDirectoryPath(String first, String second, String third, String fourth) {
        // The four parts are joined exactly as given, with no separator added, so any "/" between
        // directories must already be in them.
        return first + second + third + fourth;
    }

    // The text between start and the last end characters: "USD)" with (1, 0) gives "USD".
    public static String extractCode(int end, int start, String text) {
        // The substring runs from start to the length minus end, so it throws
        // StringIndexOutOfBoundsException when start is greater than that point.
        return text.substring(start, text.length() - end);
    }

    public static String trimTrailing(int end, int start, String text) {
        return extractCode(end, start, text);
    }

    // ---- labels for the calendar grid ----

    /** The label followed by the separator and the number, as in "Ramadan 1445". */
    public static String formatNumberedLabel(int number, String label, String separator) {
        return label + separator + number;
    }

    /** The number followed by the suffix. */
    public static String formatNumber(int number, String suffix) {
        return number + suffix;
    }

    // ---- widget colours: each call applies the colour it is given and hands on a theme colour ----

    public static int applyIntAndGetTextColor(RemoteViews views, int viewId, String method, int color, ThemeColors theme) {
        // RemoteViews.setInt calls the named method on the view with viewId inside the widget,
        // giving it color. The theme colour that comes back is meant as the color of the caller's
        // next call, so these calls can chain.
        views.setInt(viewId, method, color);
        return Color.parseColor(theme.textColor);
    }

    public static int applyIntAndGetCardColor(RemoteViews views, int viewId, String method, int color, ThemeColors theme) {
        views.setInt(viewId, method, color);
        return Color.parseColor(theme.cardColor);
    }

    public static int setTextColorPair(RemoteViews views, int viewId, int color, ThemeColors theme, int otherViewId) {
        views.setTextColor(viewId, color);
        // The hint colour is both set on otherViewId and returned for the caller's next call.
        views.setTextColor(otherViewId, Color.parseColor(theme.hintColor));
        return Color.parseColor(theme.hintColor);
    }

    // ---- view models: a provider on the owner's store and factory ----

    // The owner's default factory already holds what the creation extras carry.
    public static ViewModelLookup createViewModelProvider(Object extras, String name, ViewModelStore store,
                                                         ViewModelProvider.Factory factory, Object defaultExtras) {
        // The lookup holds one provider on this store and factory; each getViewModel call picks
        // its instance by its own key.
        return new ViewModelLookup(new ViewModelProvider(store, factory));
    }

    public static final class ViewModelLookup {
        private final ViewModelProvider provider;

        ViewModelLookup(ViewModelProvider provider) {
            this.provider = provider;
        }

        public <T extends ViewModel> T getViewModel(KClass<T> modelClass, String key) {
            // The store keeps one model per key, so the same key gives back the same instance for
            // as long as the store lives. If the key already holds a model of another class, a new
            // one is made and stored under that key in its place.
            return provider.get(key, JvmClassMappingKt.getJavaClass(modelClass));
        }
    }
}
