// Stand-in for Unity LevelPlay (not served here; ads load nothing): the meta data the app sets.
package com.unity3d.mediation;

import java.util.HashMap;
import java.util.Map;

public final class LevelPlay {
    private static final Map<String, String> META_DATA = new HashMap<>();

    private LevelPlay() {}

    public static void setMetaData(String key, String value) { META_DATA.put(key, value); }
}
