package com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting;

import static com.selsavel.android.muslimandquranpro.LiveQueries.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsScreenTest;
import com.selsavel.android.muslimandquranpro.ui.home.GrandSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Native graphics: the home screen draws its cards' text (Robolectric's legacy text has no bounds).
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ReciterScreensTest {
    private static Fragment shown(FragmentManager pages) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> all = pages.getFragments();
        return all.get(all.size() - 1);
    }

    /** Home settings, Quran, recitation, main reciter: the shipped reciters are listed, and a tapped one opens on its page. */
    @Test
    public void aReciterTappedOnTheListOpensOnItsPage() throws InterruptedException {
        PrayerTimingsScreenTest.firstStart(RuntimeEnvironment.getApplication());
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)).setup().get();
        home.findViewById(R.id.ivSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GrandSettingsBottomSheet sheet = (GrandSettingsBottomSheet) home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet");
        sheet.getView().findViewById(R.id.layout_quran).performClick();
        FragmentManager pages = sheet.getChildFragmentManager();
        ((QuranSettingFragment) shown(pages)).binding.textTwelve.performClick();
        ((View) ((RecitationSettingFragment) shown(pages)).binding.layoutReciter).performClick();
        ReciterListFragment reciters = (ReciterListFragment) shown(pages);
        RecyclerView rows = reciters.getView().findViewById(R.id.rv_data);
        idleUntil(() -> rows.getAdapter().getItemCount() >= 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        ((View) ((app.dispatch4.ReciterViewHolder2) rows.findViewHolderForAdapterPosition(1)).binding.b).performClick();
        ReciterDetailFragment page = (ReciterDetailFragment) shown(pages);
        assertEquals("Abdul Basit Abdus Samad", ((TextView) page.getView().findViewById(R.id.title)).getText().toString());
    }
}
