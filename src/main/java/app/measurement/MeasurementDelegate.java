/*
 * Adapts a zzfb instance to the zzlk interface. Each override calls one delegate method with its
 * arguments unchanged and returns that method's result without checks or conversion. The method
 * names differ on the two sides, so the pairing between them is fixed only here. Null handling,
 * threading and failures are whatever the delegate does.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzlk {
    public final zzfb delegate;

    public MeasurementDelegate(zzfb delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(String recipientId, String messageType, Bundle data) {
        delegate.zzi(recipientId, messageType, data);
    }

    /**
     * The long argument is passed straight through with no unit change.
     */
    @Override
    public final void zzb(String recipientId, String messageType, Bundle data, long timestamp) {
        delegate.zzj(recipientId, messageType, data, timestamp);
    }

    /**
     * Returns the delegate's raw Map as is, so callers cast its entries themselves.
     */
    @Override
    public final Map zzd(String senderId, String recipientId, boolean parseContent) {
        return delegate.zzC(senderId, recipientId, parseContent);
    }

    @Override
    public final void zze(zzjp evt) {
        delegate.zzd(evt);
    }

    @Override
    public final void zzf(zzjq eventWrapper) {
        delegate.zzf(eventWrapper);
    }

    @Override
    public final void zzg(zzjq eventWrapper) {
        delegate.zzg(eventWrapper);
    }

    @Override
    public final String zzh() {
        return delegate.zzA();
    }

    @Override
    public final String zzi() {
        return delegate.zzB();
    }

    @Override
    public final String zzj() {
        return delegate.zzy();
    }

    @Override
    public final String zzk() {
        return delegate.zzx();
    }

    @Override
    public final long zzl() {
        return delegate.zzz();
    }

    @Override
    public final void zzm(String contentId) {
        delegate.zzu(contentId);
    }

    @Override
    public final void zzn(String sessionBundle) {
        delegate.zzv(sessionBundle);
    }

    @Override
    public final void zzo(Bundle initPayload) {
        delegate.zzl(initPayload);
    }

    @Override
    public final void zzp(String targetId, String commandType, Bundle parameters) {
        delegate.zzm(targetId, commandType, parameters);
    }

    /**
     * Returns the delegate's raw List unchanged.
     */
    @Override
    public final List zzq(String routeId, String sessionId) {
        return delegate.zzn(routeId, sessionId);
    }

    @Override
    public final int zzr(String configKey) {
        return delegate.zzF(configKey);
    }

    /**
     * The int is forwarded unchanged and the delegate's Object comes back untyped.
     */
    @Override
    public final Object zzx(int variant) {
        return delegate.zzJ(variant);
    }
}
