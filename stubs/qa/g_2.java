// Stand-in for the provider pieces that the Play Core libraries (not served here) wire their parts with.
package qa;

/** FlowFactory under its short name. */
public final class g_2 extends FlowFactory {
    public g_2(h provider) {
        super(provider);
    }
}
