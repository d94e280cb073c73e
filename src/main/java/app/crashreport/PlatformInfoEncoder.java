/*
 * Writes the four fields of a platform-info object to the context argument, each paired with a key
 * named after it, in the order platform, version, buildVersion, jailbroken. Different context
 * methods are used per field (b for platform, a for version and buildVersion, e for jailbroken).
 * The keys are built once as static fields and shared by every call.
 */
package app.crashreport;

import java.io.IOException;

public final class PlatformInfoEncoder implements vb.c_2 {
    public static final PlatformInfoEncoder INSTANCE = new PlatformInfoEncoder();
    public static final vb.b_2 platformKey = vb.b_2.a("platform");
    public static final vb.b_2 versionKey = vb.b_2.a("version");
    public static final vb.b_2 buildVersionKey = vb.b_2.a("buildVersion");
    public static final vb.b_2 jailbrokenKey = vb.b_2.a("jailbroken");

    @Override
    public final void a(Object obj, Object context) throws IOException {
        PlatformInfo platformInfo = (PlatformInfo) ((PlatformInfoBase) obj);
        vb.d_2 encoderContext = (vb.d_2) context;
        encoderContext.b(platformKey, platformInfo.platform);
        encoderContext.a(versionKey, platformInfo.version);
        encoderContext.a(buildVersionKey, platformInfo.buildVersion);
        encoderContext.e(jailbrokenKey, platformInfo.jailbroken);
    }
}
