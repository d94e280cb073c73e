/*
 * Plain holder of four public text fields for one entry.
 */
package app.pelverel;

public final class PelveRelTexts {

    public String position;
    public String title;
    public String subtitle;
    public String content;

}
