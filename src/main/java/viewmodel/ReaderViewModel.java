package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The Quran reader's view model: QuranActivity creates it with the activity's scope and holds no
 * state in it.
 */
public final class ReaderViewModel extends ViewModel {
}
