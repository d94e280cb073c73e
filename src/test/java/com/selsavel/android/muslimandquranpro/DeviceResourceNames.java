package com.selsavel.android.muslimandquranpro;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Resource names as the device reads them: Android's AssetManager2 skips a leading '@' in a name
 * that getIdentifier looks up ("@drawable/ic_zakat_gold"), Robolectric's port of it doesn't and
 * finds no id. The '@' is dropped and the name handed on to the real lookup. Set for every
 * sandbox in robolectric.properties.
 */
@Implements(Resources.class)
public class DeviceResourceNames extends ShadowResources {
    @RealObject private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        String plain = name != null && name.startsWith("@") ? name.substring(1) : name;
        return reflector(Lookup.class, resources).getIdentifier(plain, defType, defPackage);
    }

    @ForType(Resources.class)
    interface Lookup {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
