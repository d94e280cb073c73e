// Stand-in for the provider pieces that the Play Core libraries (not served here) wire their parts with.
package qa;

/** Hands out a value each time it is asked (a provider). */
public interface h {
    Object a();
}
