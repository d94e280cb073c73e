package app.belnerel;

/**
 * A row of the verse options list: an option (title, icon, switch) or, when sectionTitle is set,
 * the header of the active or the disabled section. id is the option's menu id and sequence its
 * place in the menu.
 */
public class VerseOption {
    public String title;
    public int id;
    public String sectionTitle;
    public int sequence;
    public int icon;
    public boolean isSwitchChecked;

    public VerseOption(String title, int id, String sectionTitle, int sequence, int icon, boolean isSwitchChecked) {
        this.title = title;
        this.id = id;
        this.sectionTitle = sectionTitle;
        this.sequence = sequence;
        this.icon = icon;
        this.isSwitchChecked = isSwitchChecked;
    }
}
