// Stand-in for the Mintegral SDK (not served here; ads load nothing): a splash ad's handler.
package com.mbridge.msdk.out;

public class MBSplashHandler {
}
