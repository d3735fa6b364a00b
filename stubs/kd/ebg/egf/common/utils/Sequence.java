/* Stand-in for the bank gateway's framework (the host), not its code: new request serials: the time in milliseconds and a counter. */
package kd.ebg.egf.common.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class Sequence {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String genSequence() {
        return String.format("%d%04d", System.currentTimeMillis(), COUNTER.incrementAndGet() % 10000);
    }
}
