/*
 * Single-method callback: onAdLoaded takes no arguments and returns nothing.
 */
package ads;

public interface AdLoadListener
{
    void onAdLoaded();

}
