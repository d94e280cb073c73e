package app.ui.binding;

/**
 * A search screen's top bar (Quran, hadith and Welverex search), as the search watcher reads it:
 * the search field and the icon that shows search while the field is blank and clear otherwise.
 */
public interface SearchBar {
    Object getSearchInput();

    Object getSearchIcon();
}
