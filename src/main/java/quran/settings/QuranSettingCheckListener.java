/*
 * One switch listener class serves three kinds of toggle, chosen by action. Actions 0 and 1 write
 * the sajda or manzil sign flag into the settings model and then persist the whole model. Any
 * other action sets the verse option's switch state, moves it within the adapter's option list,
 * and saves the reordered list through the fragment.
 */
package quran.settings;

import android.widget.CompoundButton;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.quranmenu.BelneRelFragment;

import app.belnerel.VerseOption;
import app.belnerel.VerseOptionViewHolder;
import app.belnerel.BelneRelAdapter;

/**
 * The meaning of obj and context depends on action. Actions 0 and 1 expect a SettingsModel and a
 * AppSharedPreferences. Any other action expects a VerseOptionViewHolder and a VerseOption. Any
 * other types throw ClassCastException on the first toggle.
 */
public final class QuranSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
     public final Object obj;
     public final Object context;
     public final int action;

     public QuranSettingCheckListener(int action, Object obj, Object context) {
          this.action = action;
          this.obj = obj;
          this.context = context;
     }

     @Override
     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          switch (action) {
               case 0:
                    SettingsModel settingsModel = (SettingsModel) obj;
                    AppSharedPreferences preferences = (AppSharedPreferences) context;
                    // The model is saved whole, so any other changes on the same instance are
                    // persisted with this flag.
                    settingsModel.setSajdaSign(isChecked);
                    preferences.setQuranSettings(settingsModel);
                    break;

               case 1:
                    settingsModel = (SettingsModel) obj;
                    preferences = (AppSharedPreferences) context;
                    // Same flow as action 0, but for the manzil sign flag.
                    settingsModel.setManzilSign(isChecked);
                    preferences.setQuranSettings(settingsModel);
                    break;

               default:
                    VerseOptionViewHolder holder = (VerseOptionViewHolder) obj;
                    VerseOption option = (VerseOption) context;
                    BelneRelAdapter adapter = holder.adapter;
                    BelneRelFragment fragment = adapter.fragment;
                    // Enabled options move to the "disable buttons" divider, disabled ones to the end
                    if (isChecked){
                         // Searches for the divider row: id 7 with a section title equal, ignoring
                         // case, to the disable-buttons string. If no row matches, the loop ends
                         // without changing the option's flag, moving it or saving.
                         for (int i = 0; i < adapter.options.size(); i++) {
                              if (adapter.options.get(i).id == 7 && adapter.options.get(i).sectionTitle.equalsIgnoreCase(adapter.context.getString(R.string.disable_buttons))) {
                                   // The flag is set before the move and the save, so the stored
                                   // list records the new state.
                                   option.isSwitchChecked = isChecked;
                                   // The option is moved to the divider's current index i.
                                   adapter.moveItem(adapter.options.indexOf(option), i);
                                   fragment.saveBelneRel(adapter.options);
                                   break;
                              }
                         }
                    }else {
                         option.isSwitchChecked = isChecked;
                         // size()-1 is the last index: with 10 options the option moves to index
                         // 9.
                         adapter.moveItem(adapter.options.indexOf(option), adapter.options.size()-1);
                         fragment.saveBelneRel(adapter.options);
                    }
                    break;
          }
     }
}
