// Stand-in for Unity Ads (not served here; ads load nothing): meta data, kept in the app's
// preferences when committed.
package com.unity3d.ads.metadata;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Context context;
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) { this.context = context; }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        editor.apply();
    }
}
