package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** App-wide services; the executor runs background work off the UI thread. */
public final class AppServices {
    private static final AppServices instance = new AppServices();
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static AppServices getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
