// Stand-in for the provider pieces that the Play Core libraries (not served here) wire their parts with.
package qa;

/** Asks the wrapped provider once, on the first request, and hands out that value ever after. */
public class FlowFactory implements Callback {
    private static final Object UNSET = new Object();
    private volatile h provider;
    private volatile Object value = UNSET;

    public FlowFactory(h provider) {
        this.provider = provider;
    }

    @Override
    public Object buildAssetPackManager() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = provider.a();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
