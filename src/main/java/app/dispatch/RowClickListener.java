/*
 * Handles taps on a recitation row's download button and progress area. Each tap first updates
 * that row's SettingsData flags and notifies the adapter for its position, so the icon and
 * visibility change at once. The slower recitation work then goes to a RowTask run through
 * AsyncTask.execute.
 */
package app.dispatch;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {
	public final SettingsData recitation;
	public final RecitationViewHolder holder;
	// 0: download button, otherwise the play/pause toggle
	public final int kind;
	public final int position;

	public RowClickListener(RecitationViewHolder recitationViewHolder, SettingsData recitation, int i, int i2) {
		this.kind = i2;
		this.holder = recitationViewHolder;
		this.recitation = recitation;
		this.position = i;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				RecitationViewHolder recitationViewHolder = holder;
				SettingsData recitation = this.recitation;
				// autoScroll true and themeIndex 1 make the rebind show the pause icon and the
				// progress area before the task starts the recitation.
				recitation.autoScroll = true;
				recitation.themeIndex = 1;
				recitationViewHolder.adapter.notifyItemChanged(this.position);
				final int i = this.position;
				// AsyncTask.execute queues on the serial executor, so a start followed by a pause
				// run in tap order.
				android.os.AsyncTask.execute(new RowTask(recitationViewHolder, i, 0));
				return;
			default:
				RecitationViewHolder recitationViewHolder2 = this.holder;
				SettingsData recitation2 = this.recitation;
				// A row with autoScroll true is paused with task kind 1; otherwise it is started
				// with task kind 2.
				if (recitation2.autoScroll) {
					recitation2.autoScroll = false;
					recitationViewHolder2.adapter.notifyItemChanged(this.position);
					final int i2 = this.position;
					android.os.AsyncTask.execute(new RowTask(recitationViewHolder2, i2, 1));
				} else {
					recitation2.autoScroll = true;
					recitationViewHolder2.adapter.notifyItemChanged(this.position);
					final int i3 = this.position;
					android.os.AsyncTask.execute(new RowTask(recitationViewHolder2, i3, 2));
				}
				return;
		}
	}
}
