package x1;

import androidx.core.widget.NestedScrollView;

import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;

import app.ui.binding.MainContentBinding;

/**
 * A task posted to a list once it is laid out. Kind 3: the dua chapter screen opened from search
 * scrolls its page to the searched row (argument, a SearchItem).
 */
public final class AmountDisplay implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AmountDisplay(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 3) {
            MainContentBinding binding = ((WelverexChapterActivity) target).binding;
            SearchItem item = (SearchItem) argument;
            float y = binding.recyclerView.getChildAt(item.getIndex()).getY();
            ((NestedScrollView) binding.progressView).fling(0);
            ((NestedScrollView) binding.progressView).smoothScrollTo(0, (int) y);
        }
    }
}
