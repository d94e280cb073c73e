package location;

/** Told when a location lookup has finished. */
public interface CompletionListener {
    void onComplete();
}
