/*
 * Wires a card list to a Dispatcher on a home activity that is never created. It then taps one
 * card and checks which activity intent the activity recorded.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selsavel.android.muslimandquranpro.ui.home.CardsController;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCardTapTest {

    @Test
    public void aHomeCardTapOpensItsScreen() {
        // get() without setup() runs no lifecycle callbacks, but the shadow still records the
        // activities it starts.
        Home1Activity home = Robolectric.buildActivity(Home1Activity.class).get();
        // The home screen's card list, joined to the screen as Home1Activity joins it.
        CardsController cards = new CardsController(home, home, new ArrayList<>(Arrays.asList(6, 19)));
        cards.setClickListener(new Dispatcher(home, 7));
        // Position 1 is the second entry of the list (6, 19).
        cards.callback.onCardClick(1);
        // This is null if the tap started nothing, so a missed start fails on getComponent.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(QuranActivity.class.getName(), started.getComponent().getClassName());
    }
}
