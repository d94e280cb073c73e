/*
 * Binds one language chip and, when it is tapped, refills the speaker list with that language's
 * speakers. onClick parses the translations JSON from the owning fragment into NamedEntry records.
 * It then keeps the fragment's speakers whose language matches the tapped item and pairs each with
 * its translation through ReciterDetailFragment.findTranslation. The pairs go into the fragment's
 * speakerAdapter. Finally it stores the tapped position as selectedLanguagePosition and refreshes
 * its own adapter, so onBindViewHolder repaints the highlight.
 */
package app.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final RelativeLayout mainLayout;
	public final ImageView flag;
	public final TextView name;
	public final TextView title;
	public final RelativeLayout contentLayout;
	/**
	 * The language adapter that owns this holder; its fragment supplies the JSON, the speakers and
	 * the speakerAdapter used in onClick.
	 */
	public final ReciterAdapter adapter;

	public LanguageViewHolder(ReciterAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.title = (TextView) view.findViewById(R.id.title);
		this.flag = (ImageView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.flag);
		this.name = (TextView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
		this.mainLayout = (RelativeLayout) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.main);
		this.contentLayout = (RelativeLayout) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.content);
		// The whole row is clickable, and the holder itself handles the tap.
		view.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		ArrayList allTranslationFiles = new ArrayList<>();
		String strJson = adapter.fragment.loadTranslationsJson();

		// A JSONException stops parsing at the failing record, but entries added before it are
		// kept and the speakers are still listed, with translation lookups limited to those
		// entries.
		try {
			JSONObject j = new JSONObject(strJson);
			JSONArray jsonArray = j.getJSONArray("allTranslationFilesInfo");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONArray record = jsonArray.getJSONArray(i);
				// The key joins the int first field and the second field with an underscore, e.g.
				// record [12, "en", v, s] gives key "12_en"; fields 2 and 3 become value and size.
				String key = record.getInt(0) + "_" + record.getString(1);
				String value = record.getString(2);
				String size = record.getString(3);
				record.getString(1);
				NamedEntry model = new NamedEntry(key, value, size);
				allTranslationFiles.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Collect the speakers of the selected language together with their translation file
		ArrayList models = new ArrayList<>();
		for (Object obj : adapter.fragment.speakers) {
			Speaker speaker = (Speaker) obj;
			// The tapped language is re-read for each speaker, and the name match ignores case.
			LanguageItem languageItem = (LanguageItem) adapter.items.get(getAdapterPosition());
			if (speaker.getLanguage().equalsIgnoreCase(languageItem.getName())) {
				NamedEntry model = ReciterDetailFragment.findTranslation(speaker.getTranslationId(), allTranslationFiles);
				models.add(new SpeakerEntry(speaker, model));
			}
		}

		ReciterAdapter adapter = this.adapter.fragment.speakerAdapter;
		adapter.items = new ArrayList<>();
		adapter.items.addAll(models);
		adapter.notifyDataSetChanged();

		// The position is stored before notifying, so the rebind highlights the new chip and
		// clears the old one.
		this.adapter.fragment.selectedLanguagePosition = getAdapterPosition();
		this.adapter.notifyDataSetChanged();
	}
}
