package particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParticleSystemTest {
    @Test
    public void cloudParticleCrossesFadesAndLeavesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        View anchor = new View(app);
        parent.addView(anchor);
        ParticleSystem system = new ParticleSystem(parent,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), 10000L);
        system.setSpeedRange(0.1f, 0.1f);
        system.setFadeOutTime(2000L);
        system.emit(anchor);
        system.start();
        assertEquals(2, parent.getChildCount());

        // From the emitter at 0,0 to the right at 0.1 px per ms.
        system.onUpdate(1000L);
        Particle particle = system.getActiveParticles().get(0);
        assertEquals(100f, particle.getX(), 0.01f);
        assertEquals(0f, particle.getY(), 0.01f);
        assertEquals(255, particle.getAlpha());

        // Halfway through the last 2000 ms it is half faded.
        system.onUpdate(9000L);
        assertEquals(127, particle.getAlpha());

        system.onUpdate(10001L);
        assertTrue(system.getActiveParticles().isEmpty());
        system.clear();
        assertEquals(1, parent.getChildCount());
    }
}
