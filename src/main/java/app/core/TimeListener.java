/*
 * Callback that receives, at each tick, the milliseconds still left on a countdown.
 */
package app.core;

public interface TimeListener {
    void onTick(long millisUntilFinished);
}
