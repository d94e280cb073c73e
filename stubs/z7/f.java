// Stand-in for an InMobi SDK internal (ads are not rebuilt): where the SDK keeps the consent
// object that the app hands it.
package z7;

public final class f {
    public static Object a;
}
