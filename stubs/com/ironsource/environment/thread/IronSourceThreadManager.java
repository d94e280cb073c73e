// Stand-in for the ironSource (LevelPlay) SDK (not served here; ads load nothing):
// the SDK's task that runs a piece of work and then releases whoever waits for it.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public final class IronSourceThreadManager {
    private IronSourceThreadManager() {}

    public static void b(Runnable work, CountDownLatch done) {
        try {
            work.run();
        } finally {
            done.countDown();
        }
    }
}
