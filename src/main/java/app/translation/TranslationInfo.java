/*
 * Plain holder of a translation's id, order, name and two language labels.
 */
package app.translation;

public final class TranslationInfo {

    public int id;
    public int sequence;
    public String name;
    public String language;
    public String languageEng;

}
