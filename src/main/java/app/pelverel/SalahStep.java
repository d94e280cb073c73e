package app.pelverel;

/**
 * One card of the salah or wudu guide. A salah step keeps its title, the detail in its title's
 * parentheses as subtitle, its image, the points as raw JSON and the prayer and step ids; a wudu
 * step keeps its number as subtitle, title, description as extraText and image. expanded tells
 * whether the card is open.
 */
public class SalahStep {
    public String title;
    public String subtitle;
    public String extraText;
    public String imageName;
    public String ayahsJson;
    public String prayerId;
    public String stepId;
    public boolean expanded;
}
