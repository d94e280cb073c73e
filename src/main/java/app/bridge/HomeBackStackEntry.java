package app.bridge;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg;
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardSelectListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeCardsViewHolder;

/**
 * The background list's listener of a home card row. Kind 10: the six kalmas card, whose picked
 * background redraws the kalima card (the names card goes through CallbackHolder with view 1).
 */
public final class HomeBackStackEntry implements GreetingCardSelectListener {
    public final Object holder;
    public final int kind;

    public HomeBackStackEntry(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onSelected(int position, Bg bg) {
        ((HomeCardsViewHolder) holder).homeFragment.greetingCardListener.onCardSelected(0, bg);
    }
}
