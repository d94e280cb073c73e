// Stand-in for the provider pieces that the Play Core libraries (not served here) wire their parts with.
package qa;

/** A provider under the name QuranFragmentBinding implements: a() asks buildAssetPackManager(). */
public interface Callback extends h {
    Object buildAssetPackManager();

    @Override
    default Object a() {
        return buildAssetPackManager();
    }
}
