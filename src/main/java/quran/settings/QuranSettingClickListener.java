/*
 * Routes clicks on the Quran settings screen by action code. Code 0 opens the daily verse time
 * picker as a child bottom sheet. Code 1 goes back through the fragment's listener. Codes 2 to 8
 * each open one settings fragment, and any other code opens the verse option menu fragment. Every
 * navigation goes through fragment.listener and passes 1, so the listener must be set before any
 * click arrives.
 */
package quran.settings;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.TimeBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.mellalor.MellaLorFragment;
import com.selsavel.android.muslimandquranpro.ui.quranlayoutsetting.SolneRexSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.quranmenu.BelneRelFragment;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.RecitationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantheme.QuranThemeFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting.QuranTransliterationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroSettingsFragment;

public final class QuranSettingClickListener implements View.OnClickListener {
    public final QuranSettingFragment fragment;
    public final int action;

    /**
     * The argument order (fragment, action) differs from QuranSettingCheckListener, which takes
     * the action first.
     */
    public QuranSettingClickListener(QuranSettingFragment fragment,int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0: {
                TimeBottomSheet sheet = new TimeBottomSheet();
                // Only show the daily verse time picker if it is not already open
                if (fragment.getChildFragmentManager().findFragmentByTag("TimeBottomSheet") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDailyVerse", true);
                    // Arguments are attached before show, so the sheet has the flag when it is
                    // created.
                    sheet.setArguments(bundle);
                    // The tag must match the one looked up in the check above. If either changes
                    // alone, repeated clicks can stack several pickers.
                    sheet.show(fragment.getChildFragmentManager(), "TimeBottomSheet");
                }
                break;
            }
            case 1:
                // goBack is delegated to the host listener and does no work of its own here.
                fragment.listener.goBack();
                break;
            case 2:
                fragment.listener.openFragment(new MellaLorFragment(), 1);
                break;
            case 3:
                fragment.listener.openFragment(new QuranTransliterationSettingFragment(), 1);
                break;
            case 4:
                fragment.listener.openFragment(new QuranTranslationSettingFragment(), 1);
                break;
            case 5:
                fragment.listener.openFragment(new RecitationSettingFragment(), 1);
                break;
            case 6:
                fragment.listener.openFragment(new ObbetroSettingsFragment(), 1);
                break;
            case 7:
                fragment.listener.openFragment(new SolneRexSettingFragment(), 1);
                break;
            case 8:
                fragment.listener.openFragment(new QuranThemeFragment(), 1);
                break;
            // This branch catches 9 and any unexpected code, including negative ones, and always
            // opens the menu fragment.
            default:
                fragment.listener.openFragment(new BelneRelFragment(), 1);
                break;
        }

    }
}
