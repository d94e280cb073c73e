package app.dispatch;

/**
 * One record of the translation catalogue (quran/AllTranslatioInfo.txt): name is its key, the id and
 * name joined by an underscore as a speaker's translation id reads, then its English and native names.
 */
public final class NamedEntry {
    public final String name;
    public final String englishName;
    public final String flagName;

    public NamedEntry(String name, String englishName, String flagName) {
        this.name = name;
        this.englishName = englishName;
        this.flagName = flagName;
    }
}
