/*
 * Stand-in for the Android host's download side under Robolectric (used by the tests): FileDownloader downloads in
 * its own service, which Robolectric doesn't bind by itself, and FileProvider keeps roots that each test changes.
 */
package host;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Downloads {
    private static boolean prepared;

    /**
     * Call before the app downloads in a test. Makes FileDownloader's service bindable (AppHost.bindServices). On a device the service and the app each have their own copy of
     * FileDownloader's message flow (two processes); in one JVM they share it and a new service takes it over, so
     * it is handed back to the app's side. Also drops FileProvider's roots, which it keeps for the process while
     * each Robolectric test has a new cache folder.
     */
    public static void prepare() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        synchronized (roots.get(null)) {
            ((Map<?, ?>) roots.get(null)).clear();
        }
        AppHost.bindServices();
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        prepared = true;
    }

    /** Call after such a test (@After): unbinds the service, so that the next test binds its own. */
    public static void release() {
        if (prepared && FileDownloader.getImpl().isServiceConnected()) FileDownloader.getImpl().unBindService();
        prepared = false;
    }

    /**
     * Like AppHost.waitFor, moving the main looper's clock on: FileDownloader posts its results to the main
     * thread as delayed messages.
     */
    public static void waitFor(BooleanSupplier condition) {
        AppHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}
