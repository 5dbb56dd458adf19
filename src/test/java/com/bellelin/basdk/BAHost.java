package com.bellelin.basdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bellelin.basdk.client.BAIMClient;
import com.bellelin.basdk.service.BAMainService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The host's part (what Android does for an app): create BAMainService, hand its binder to
 * bindService, then BAIM.getInstance().init(app) as an app calls it, and run the main looper.
 */
public final class BAHost {

    private BAHost() {
    }

    /** Fresh BAIM and BAIMClient singletons, the real service bound; returns the service. */
    public static BAMainService start() {
        // The singletons go first, so the init call below builds a new client instead of reusing
        // one left by an earlier test.
        clearSingletons();
        Application app = RuntimeEnvironment.getApplication();
        BAMainService service = Robolectric.buildService(BAMainService.class).create().get();
        Intent intent = new Intent(app, BAMainService.class);
        // Robolectric starts no service for bindService by itself. Registering this component with
        // the created service's binder is what lets the bind made by init connect. This has to
        // happen before init.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BAMainService.class), service.onBind(intent));
        BAIM.getInstance().init(app);
        // The service connection is delivered on the main looper, so it is idled before the
        // service is handed back.
        idle();
        return service;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds or ms pass; returns cond's last value. */
    public static boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            idle();
            // The condition is checked after each idle and before the deadline, so a condition
            // that turns true on the last pass still counts.
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Sleeping gives work off the main thread time to post to the looper before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and returns the condition as it stands.
                return cond.getAsBoolean();
            }
        }
    }

    /** Collects the broadcasts of the given actions that reach the app. */
    public static List<Intent> catchBroadcasts(String... actions) {
        // The receiver adds to this list while tests read, remove from and clear it, so a
        // copy-on-write list is used.
        List<Intent> got = new CopyOnWriteArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String a : actions) {
            filter.addAction(a);
        }
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
        return got;
    }

    // BAIM and BAIMClient keep their first init for the life of the class loader.
    private static void clearSingletons() {
        try {
            Field im = BAIM.class.getDeclaredField("instance");
            im.setAccessible(true);
            im.set(null, null);
            Field client = BAIMClient.class.getDeclaredField("instance");
            client.setAccessible(true);
            BAIMClient old = (BAIMClient) client.get(null);
            // exit is called only on a client that still has a login manager, so a client from an
            // earlier test is shut down before it is dropped.
            if (old != null && old.getLoginManager() != null) {
                old.exit();
            }
            client.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
