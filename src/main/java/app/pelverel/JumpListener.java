/*
 * Lets a host be told to move to a picked position.
 */
package app.pelverel;

public interface JumpListener {
    void jumpTo(int position);
}
