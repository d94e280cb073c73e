/*
 * Carries one recitation action from RowClickListener to a background thread and passes the row
 * position to the owning ReciterDetailFragment. It is run through AsyncTask.execute, so the
 * fragment methods it calls run off the main thread.
 */
package app.dispatch;

import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;

public final class RowTask implements Runnable {
	public final RecitationViewHolder holder;
	// 1 pauses the recitation, any other value starts it
	public final int kind;
	public final int pos;

	public RowTask(RecitationViewHolder recitationViewHolder, int i, int i2) {
		this.kind = i2;
		this.holder = recitationViewHolder;
		this.pos = i;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				ReciterDetailFragment.startRecitation(holder.adapter.fragment, pos);
				return;
			case 1:
				holder.adapter.fragment.pauseRecitation(pos);
				return;
			default:
				ReciterDetailFragment.startRecitation(holder.adapter.fragment, pos);
				return;
		}
	}
}
