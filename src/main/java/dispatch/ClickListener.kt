package dispatch

import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivity
import com.selsavel.android.muslimandquranpro.presentation.mosque.MosqueUiModel

/**
 * Observer of HomeActivity's view models, chosen by kind: 3 hands each mosque state on to the top
 * card, which is built once the prayer result, the mosque and the card settings are all known.
 */
class ClickListener(private val activity: HomeActivity, private val kind: Int) : (MosqueUiModel) -> Unit {

    override fun invoke(state: MosqueUiModel) {
        when (kind) {
            3 -> activity.topCardViewModel.mosqueCardState.value = state
        }
    }
}
