package stark.common.basic.utils;

import android.os.SystemClock;

/**
 * Stand-in for the stark framework's double-click guard.
 */
public class FastClickUtil {
    private static final long MIN_DELAY_MS = 500;
    private static long sLastClickTime;

    /**
     * True for a click that comes within MIN_DELAY_MS of the one before.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClickTime != 0 && now - sLastClickTime < MIN_DELAY_MS;
        sLastClickTime = now;
        return fast;
    }
}
