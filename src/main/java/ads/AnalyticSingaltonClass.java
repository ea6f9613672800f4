/*
 * Keeps one event logger for the whole process and logs each screen name handed to it as an app
 * event name, with no parameters.
 */
package ads;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/**
 * Sends each screen's name as an app event through the Facebook SDK's AppEventsLogger.
 */
public class AnalyticSingaltonClass {
    private static AnalyticSingaltonClass instance;
    private final AppEventsLogger logger;

    private AnalyticSingaltonClass(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Built from the application context, so the shared instance holds no screen; later calls
     * return the same instance whatever context they pass.
     */
    public static synchronized AnalyticSingaltonClass getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticSingaltonClass(context.getApplicationContext());
        }
        return instance;
    }

    public void sendScreenAnalytics(String screenName) {
        logger.logEvent(screenName);
    }
}
