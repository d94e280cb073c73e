package app.provider;

/**
 * The supertype of app.encoding.StructEncoder. No code calls a member of either, so it declares none.
 */
public interface LazyProvider {
}
