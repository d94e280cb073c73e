package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.fragment.app.Fragment;

/**
 * Navigation calls for the home screen: show a page, replace a fragment, dismissal.
 */
public interface HomeNavigator {
    void showPage(int position);
    void replaceFragment(Fragment fragment, int containerId);
    void onDismissed();

    /** The dismissal under the name most of its callers use. */
    default void close() {
        onDismissed();
    }

    /** replaceFragment under the name the settings pages call. */
    default void openFragment(Fragment fragment, int containerId) {
        replaceFragment(fragment, containerId);
    }

    /** replaceFragment under the name the transliteration settings page calls. */
    default void open(Fragment fragment, int containerId) {
        replaceFragment(fragment, containerId);
    }

    /** showPage under the name the settings pages call to step back. */
    default void goBack(int position) {
        showPage(position);
    }
    /** showPage and the dismissal under the names the Quran layout and translation list pages call. */
    default void navigate(int position) {
        showPage(position);
    }
    default void navigateUp() {
        onDismissed();
    }
    default void onResult(int position) {
        showPage(position);
    }
    default void onClose() {
        onDismissed();
    }
    /** showPage under the name a sheet's web page calls when it closes. */
    default void onTypeChanged(int position) {
        showPage(position);
    }
    /** showPage and the dismissal under the names the reciter and mood settings pages call. */
    default void navigateTo(int position) {
        showPage(position);
    }
    default void openPage(int position) {
        showPage(position);
    }
    default void navigateBack() {
        onDismissed();
    }
    /** The dismissal under the name a settings root page's back button calls (it has no page to go back to). */
    default void goBack() {
        onDismissed();
    }
    default void navigateBack(int position) {
        showPage(position);
    }
    default void selectOption(int position) {
        showPage(position);
    }
    default void closeSettings() {
        onDismissed();
    }
    default void onBackPressed() {
        onDismissed();
    }
    /** The dismissal under the name the pre-alarm time page's cross button calls. */
    default void showInfo() {
        onDismissed();
    }
    /** showPage and the dismissal under the names the app language page calls once the language is set. */
    default void onLanguageChanged(int position) {
        showPage(position);
    }
    default void onLanguageChanged() {
        onDismissed();
    }
}
