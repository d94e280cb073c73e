package session;

/**
 * The Quran reader's session: one instance per process, made when the reader first opens.
 */
public final class SessionState {
    public static SessionState instance;
}
