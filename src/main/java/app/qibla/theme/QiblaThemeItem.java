/*
 * Data for one compass theme: its number and five image values.
 */
package app.qibla.theme;

public final class QiblaThemeItem {
    public int compass;
    public int mainImage;
    public int northImage;
    public int sunImage;
    public int qiblaImage;
    public int fixImage;
}
