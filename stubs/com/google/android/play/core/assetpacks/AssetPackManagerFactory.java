// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here):
// installed packs are the folders that lie under the app's files/assetpacks/<pack name>, each
// holding its assets/ folder. The Play Store is replaced by a store folder (system property
// assetpacks.store, by default stubs/assetpack-store of the working folder) holding each pack's
// assets: a fetch of a pack that isn't installed reports it as downloading, copies it from the
// store into files/assetpacks/<pack name>/assets and reports it as completed; a pack that the
// store doesn't hold fails.
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AssetPackManagerFactory {
    private static LocalPackManager instance;

    private AssetPackManagerFactory() {}

    public static synchronized AssetPackManager getInstance(Context context) {
        File root = new File(context.getApplicationContext().getFilesDir(), "assetpacks");
        // One manager per app files folder (a test starts each app in a new one).
        if (instance == null || !instance.root.equals(root)) instance = new LocalPackManager(root);
        return instance;
    }

    private static final class LocalPackManager implements AssetPackManager {
        private final File root;
        private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());

        LocalPackManager(File root) { this.root = root; }

        @Override
        public AssetPackLocation getPackLocation(String packName) {
            File pack = new File(root, packName);
            File assets = new File(pack, "assets");
            return assets.isDirectory() ? new AssetPackLocation(pack.getPath(), assets.getPath()) : null;
        }

        @Override
        public Task<AssetPackStates> fetch(List<String> packNames) {
            Map<String, AssetPackState> states = new HashMap<>();
            for (String name : packNames) {
                File stored = new File(System.getProperty("assetpacks.store", "stubs/assetpack-store"), name);
                boolean installed = getPackLocation(name) != null;
                if (!installed && stored.isDirectory()) {
                    long total = sizeOf(stored);
                    post(new AssetPackState(name, AssetPackStatus.DOWNLOADING, 0L, total));
                    installed = copy(stored, new File(new File(root, name), "assets"));
                }
                long size = installed ? sizeOf(new File(root, name)) : 0L;
                AssetPackState state = new AssetPackState(name,
                        installed ? AssetPackStatus.COMPLETED : AssetPackStatus.FAILED, size, size);
                states.put(name, state);
                post(state);
            }
            return Tasks.forResult(new AssetPackStates(states));
        }

        private void post(AssetPackState state) {
            main.post(() -> {
                for (AssetPackStateUpdateListener listener : listeners) listener.onStateUpdate(state);
            });
        }

        private static boolean copy(File from, File to) {
            try {
                if (from.isDirectory()) {
                    to.mkdirs();
                    File[] children = from.listFiles();
                    if (children != null) for (File child : children) if (!copy(child, new File(to, child.getName()))) return false;
                } else {
                    java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        }

        @Override
        public void registerListener(AssetPackStateUpdateListener listener) { listeners.add(listener); }

        @Override
        public void unregisterListener(AssetPackStateUpdateListener listener) { listeners.remove(listener); }

        private static long sizeOf(File file) {
            if (file.isFile()) return file.length();
            long total = 0L;
            File[] children = file.listFiles();
            if (children != null) for (File child : children) total += sizeOf(child);
            return total;
        }
    }
}
