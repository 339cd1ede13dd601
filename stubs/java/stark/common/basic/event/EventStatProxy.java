package stark.common.basic.event;

import android.app.Activity;
import android.view.View;

/**
 * Plain stand-in for the ad and statistics service: it is not rebuilt here, so the containers it
 * would fill stay empty and nothing is reported.
 */
public class EventStatProxy {
    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, View container) {
    }

    public void statEvent5(Activity activity, View container) {
    }
}
