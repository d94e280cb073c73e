package app.translation;

/**
 * The translation language list page (QuranTranslationListFragment) as the language rows and the
 * list filter hold it: a tapped language and an empty filter result are handed back to it.
 */
public interface ListFragmentHost {
}
