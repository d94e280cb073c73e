package androidx.media3.exoplayer;

import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.selsavel.android.muslimandquranpro.LocationUpdater;
import com.selsavel.android.muslimandquranpro.MapLocationListener;
import com.selsavel.android.muslimandquranpro.download.DownloadTaskState;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * One short class serving several callers, kind telling which. It holds the object it was made
 * with in b, which the holders read back: 18 the Islamic date adjustment page, 20 the prayer card
 * gradient sheet, 21 the manual correction list, 24 the Ramadan duas screen, and the recitation
 * player for a download's progress. It also listens: 12 the last known location for a
 * LocationUpdater, 14 the window insets that lift a map's settings button, 19 those of the main
 * menu's root, 22 the start of a recitation download.
 */
public final class o_2 implements OnSuccessListener<Location>, OnApplyWindowInsetsListener, Consumer<Object> {
    public final Object b;
    public final int kind;

    public o_2(Object target, int kind) {
        this.b = target;
        this.kind = kind;
    }

    /** The object this was made with, under the name Kotlin callers read. */
    public Object getTarget() {
        return b;
    }

    /**
     * Kind 12: a last known location is reported at once; without one, fresh updates are asked
     * for, and the updater's fallback listener reports the first and removes them.
     */
    @Override
    public void onSuccess(Location location) {
        LocationUpdater updater = (LocationUpdater) b;
        if (location != null) {
            ((MapLocationListener) updater.callback).onLocationResolved(new LatLng(location.getLatitude(), location.getLongitude()));
        } else {
            updater.fusedClient.requestLocationUpdates(updater.requestBuilder.build(), updater.fallbackListener, Looper.getMainLooper());
        }
    }

    /**
     * Kind 14 keeps the view 16dp above the system bars at the bottom; kind 19 pads the view by
     * the system bars. The insets are handed on unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 14) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = insets.bottom + (int) (view.getResources().getDisplayMetrics().density * 16.0f);
            view.setLayoutParams(params);
        } else if (kind == 19) {
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        }
        return windowInsets;
    }

    /** Kind 22: a recitation download has been subscribed to, so its task is downloading. */
    @Override
    public void accept(Object disposable) {
        ((DownloadCancelable) b).state = DownloadTaskState.DOWNLOADING;
    }
}
