package app.obbetro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import recycler.RecyclerViewUtils;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.youtube.player.internal.q_2;
import com.google.firebase.installations.local.PersistedInstallation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import jb.m_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose holder. What first and second hold depends on the constructor and kind used, and
 * each method casts them to the types its own kind stored. Calling a method on a holder of another
 * kind throws ClassCastException.
 */
public class DispatchHolder implements SuccessContinuation {
    public static DispatchHolder instance;
    public final int kind;
    public Object first;
    public Object second;

    public DispatchHolder(int kind, Object first, Object second) {
        this.kind = kind;

        this.first = first;
        this.second = second;
    }

    /**
     * This constructor leaves first and second null.
     */
    public DispatchHolder(int kind, boolean b) {
        this.kind = kind;
    }

    /**
     * Kind 0, which getInstance uses, falls to the default branch and gets two g0_2 instances.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                HashMap<String, Object> map = new HashMap<>();
                this.first = map;
                this.second = androidx.media3.exoplayer.b_2.b;
                break;
            case 8:
                this.first = new ArrayList<String>();
                this.second = new ArrayList<Integer>();
                break;
            case 11:
                this.first = new HashMap<String, String>();
                this.second = new HashMap<String, Integer>();
                break;
            default:
                this.first = new MutableLiveData();
                this.second = new MutableLiveData();
                break;
        }
    }

    public DispatchHolder(Context context) {
        kind = 6;
        first = context;
        second = null;
    }

    /**
     * Only second is set here. first stays null until getSettingsFile fills it, and that needs
     * second to be a ya.f_2.
     */
    public DispatchHolder(Object o, int i) {
        kind = i;
        second = o;
    }

    public DispatchHolder(ConstraintLayout constraintLayout, ImageButton ib, RecyclerView rv) {
        kind = 5;
        first = ib;
        second = rv;
    }

    /**
     * The order is crossed: workers go in first and controller in second, which is how then()
     * reads them.
     */
    public DispatchHolder(com.google.firebase.crashlytics.internal.settings.a_2 controller, com.google.firebase.crashlytics.internal.concurrency.a_2 workers) {
        kind = 9;

        second = controller;
        first = workers;
    }

    /**
     * Lazily created shared instance. synchronized makes concurrent first callers get the same
     * object.
     */
    public static synchronized DispatchHolder getInstance() {
        if (instance == null) {
            instance = new DispatchHolder(0);
        }
        return instance;
    }

    /**
     * Keys must be null, because any non-null key throws ClassCastException. A mismatch throws
     * NullPointerException before second is replaced, so second changes only when every key list
     * passes.
     */
    public static void checkEntries(DispatchHolder dispatchHolder, androidx.media3.exoplayer.b_2 updated) {
        // Each stored key list must select the same values from the updated data as from the current data.
        HashMap<Object, Object> copy = new HashMap<>((HashMap<Object, Object>) dispatchHolder.first);
        for (Map.Entry<Object, Object> entry : copy.entrySet()) {
            if (entry.getKey() != null) {
                throw new ClassCastException();
            }

            List<String> projectionPaths = (List<String>) entry.getValue();
            androidx.media3.exoplayer.b_2 updatedSubset = filterKeys(updated, projectionPaths);
            androidx.media3.exoplayer.b_2 currentSubset = filterKeys((androidx.media3.exoplayer.b_2) dispatchHolder.second, projectionPaths);

            if (!updatedSubset.equals(currentSubset)) {
                throw new NullPointerException();
            }
        }
        dispatchHolder.second = updated;
    }

    /**
     * Returns a new b_2 holding only the keys named in list; data itself is left unchanged. Names
     * missing from data are not added, and an empty list gives an empty map.
     */
    public static androidx.media3.exoplayer.b_2 filterKeys(androidx.media3.exoplayer.b_2 data, List<String> list) {
        Map<String, Object> map = data.a;
        HashMap<String, Object> map2 = new HashMap<>(map);
        // We can iterate and modify at the same time because we're using a copy of the map.
        HashSet<String> hashSet = new HashSet<>(list);
        for (String key : map.keySet()) {
            if (!hashSet.contains(key)) {
                map2.remove(key);
            }
        }
        return new androidx.media3.exoplayer.b_2(map2);
    }

    /**
     * The file is created once under the app's files directory, named "PersistedInstallation." +
     * d() + ".json". The second null check inside the lock stops two threads from both building
     * it.
     */
    public File getSettingsFile() {
        if (first == null) {
            synchronized (this) {
                if (first == null) {
                    ya.f_2 firebaseApp = (ya.f_2) second;
                    firebaseApp.a();
                    first = new File(firebaseApp.a.getFilesDir(), "PersistedInstallation." + ((ya.f_2) second).d() + ".json");
                }
            }
        }
        return (File) first;
    }

    /**
     * Writes to a temp file in the same directory, then renames it over the settings file, so the
     * settings file is only replaced by a fully written copy. JSON errors, I/O errors and rename
     * failures are all caught here and leave the old file in place.
     */
    public void writeInstallation(ec.b_2 prefs) {
        JSONObject json = new JSONObject();
        try {
            json.put("Fid", prefs.a);
            json.put("Status", prefs.b.ordinal());
            json.put("AuthToken", prefs.c);
            json.put("RefreshToken", prefs.d);
            json.put("TokenCreationEpochInSecs", prefs.f);
            json.put("ExpiresInSecs", prefs.e);
            json.put("FisError", prefs.g);

            ya.f_2 firebaseApp = (ya.f_2) second;
            firebaseApp.a();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.a.getFilesDir());
            FileOutputStream out = new FileOutputStream(tempFile);
            out.write(json.toString().getBytes("UTF-8"));

            out.close();
            if (!tempFile.renameTo(getSettingsFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * A missing, unreadable or malformed file becomes an empty JSON object. Every field then falls
     * back to its default: null strings, status 0 and times 0.
     */
    public ec.b_2 readInstallation() {
        JSONObject json = new JSONObject();
        ByteArrayOutputStream contents = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(getSettingsFile())) {
            // Reads in 16 KiB chunks until read returns -1.
            byte[] buf = new byte[16384];
            for (int read; (read = fis.read(buf, 0, buf.length)) >= 0; ) {
                contents.write(buf, 0, read);
            }
            json = new JSONObject(contents.toString());
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        final String fid = json.optString("Fid", null);
        final int status = json.optInt("Status", 0);
        final String authToken = json.optString("AuthToken", null);
        final String refreshToken = json.optString("RefreshToken", null);
        final long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        final long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        final String fisError = json.optString("FisError", null);
        ec.b_2 installationEntry;
        byte setFlags = (byte) 0;

        setFlags = (byte) (setFlags | 2);

        setFlags = (byte) (setFlags | 1);

        // The stored ordinal indexes the enum directly. A value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        PersistedInstallation.RegistrationStatus registrationStatus = PersistedInstallation.RegistrationStatus.values()[status];
        if (registrationStatus == null) {
            throw new NullPointerException("Null registrationStatus");
        }

        setFlags = (byte) (setFlags | 2);

        setFlags = (byte) (setFlags | 1);

        if (setFlags == 3) {
            // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse of
            // their JSON key order.
            installationEntry = new ec.b_2(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
        } else {
            StringBuilder sb = new StringBuilder();
            if ((setFlags & 1) == 0) {
                sb.append(" expiresInSecs");
            }
            if ((setFlags & 2) == 0) {
                sb.append(" tokenCreationEpochInSecs");
            }
            throw new IllegalStateException(RecyclerViewUtils.buildMessage(sb, "Missing required properties:"));
        }
        return installationEntry;
    }

    /**
     * second maps marker to category and first maps category back to marker, so both entries go
     * together. For an unknown marker the category is null, and first.remove(null) is what runs.
     */
    public void removeMarker(Marker marker)
    {
        Object category = ((HashMap<Marker, Object>) second).get(marker);
        ((HashMap<Marker, Object>) second).remove(marker);
        ((HashMap<Object, Marker>) first).remove(category);
    }

    /**
     * Sends one boolean to the embedded player over Binder as int 1 or 0, with transaction code
     * 19. Both parcels are recycled even when the call fails.
     */
    public void sendPlayerFlag(boolean playerFlag) {
        try {
            ta.b_2 player = (ta.b_2)(ta.d_2) second;
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                obtain.writeInt(playerFlag ? 1 : 0);
                player.a.transact(19, obtain, obtain2, 0);
                // Flag 0 makes a two-way call, so readException rethrows any exception the remote
                // side wrote back.
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked as q_2.
            throw new q_2(e);
        }
    }

    /**
     * Blocks the calling thread until the workers' executor returns the settings JSON; the
     * incoming value is not read. A null result skips caching and publishing. Either way a
     * completed task with a null result is returned.
     */
    @Override
    public Task then(Object o) throws InterruptedException, ExecutionException, JSONException {
        com.google.firebase.crashlytics.internal.settings.a_2 controller = (com.google.firebase.crashlytics.internal.settings.a_2) second;
        JSONObject settingsJson = (JSONObject) ((com.google.firebase.crashlytics.internal.concurrency.a_2) first).c.a.submit(new m_2(this, 2)).get();
        if (settingsJson != null) {
            rb.a_2 parsedSettings = controller.c.r(settingsJson);
            long expiresAt = parsedSettings.c;
            controller.e.getClass();
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            FileWriter fw = null;
            try {
                // expires_at is stored inside the cached JSON itself. A failed write is only
                // logged, and the settings are still applied below.
                settingsJson.put("expires_at", expiresAt);
                fw = new FileWriter((File) controller.e.b);
                fw.write(settingsJson.toString());
                fw.flush();
            } catch (Exception ex1) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", ex1);
            } finally {
                jb.f_2.b(fw, "Failed to close settings writer.");
            }
            com.google.firebase.crashlytics.internal.settings.a_2.d(settingsJson, "Loaded settings: ");
            String installationIdentifier = controller.b.f;
            SharedPreferences.Editor editor = controller.a.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editor.putString("existing_instance_identifier", installationIdentifier);
            editor.apply();
            // The settings are published to h first, then the pending task is completed.
            // trySetResult does not throw if that task was already completed.
            controller.h.set(parsedSettings);
            ((TaskCompletionSource) controller.i.get()).trySetResult(parsedSettings);
        }
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        // Only kind 12 formats its fields, as "first, second"; other kinds use Object.toString.
        switch (kind) {
            case 12:
                return (String) first + ", " + (String) second;
            default:
                return super.toString();
        }
    }

}
