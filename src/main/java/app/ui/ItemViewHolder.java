/*
 * Row holder that wraps a currency item binding and uses its root as the row view.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CurrencyItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final CurrencyItemBinding item;

    public ItemViewHolder(CurrencyItemBinding currencyItemBinding) {
        super(currencyItemBinding.root);
        this.item = currencyItemBinding;
    }
}
