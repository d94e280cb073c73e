/*
 * Carries a named set of color strings for a theme. The no-argument constructor gives the dark
 * default set and marks it as default; the five-argument one gives a custom set marked as not
 * default.
 */
package app.clicks;

public final class ThemeColors {
    public String themeName;
    public String backgroundColor;
    public String textColor;
    public String hintColor;
    public String cardColor;
    public boolean isDefault;

    public ThemeColors() {
        this.themeName = "Black";
        this.backgroundColor = "#1c1c1e";
        this.textColor = "#ffffff";
        // Hex with an alpha prefix: 80 is about half opacity over white.
        this.hintColor = "#80ffffff";
        this.cardColor = "#2d2d2f";
        this.isDefault = true;
    }

    public ThemeColors(String themeName, String backgroundColor, String textColor, String hintColor, String cardColor) {
        this.themeName = themeName;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.cardColor = cardColor;
        this.isDefault = false;
    }

    // Leaves every field unset
    public ThemeColors(int marker) {
    }

    public final String getBackgroundColor() {
        return backgroundColor;
    }

    public final String getTextColor() {
        return textColor;
    }

    public final String getHintColor() {
        return hintColor;
    }

    public final String getCardColor() {
        return cardColor;
    }

    public final String getThemeName() {
        return themeName;
    }

}
