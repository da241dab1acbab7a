package beltalix.anime.live.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ContentLoader;
import beltalix.anime.live.wallpapers.api.ApiData;
import content.ContentServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Test helper: the content stand-in server on the port of base_url, and waiting on the main looper for its answers. */
public final class TestContent {
    private static ContentServer server;

    public static synchronized void startServer() throws IOException {
        if (server == null) {
            try {
                int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
                server = ContentServer.start(port, ContentServer.folder("stubs/content"));
            } catch (BindException alreadyServing) {
                // Another test sandbox of this run serves the same folder already.
            }
        }
    }

    /** Points the app's API holder at a closed port, so that every request fails; returns the service it had. */
    public static ApiData cutOff() {
        ApiData served = ContentLoader.getService();
        ContentLoader.service = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(ApiData.class);
        return served;
    }

    /** Runs the main looper until done holds (or about ten seconds pass). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
