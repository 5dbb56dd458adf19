/*
 * Drives the SDK end to end under Robolectric against an IM server already listening on the
 * loopback port given by the imserver.port system property. It logs in, logs out, then logs in
 * again with a wrong password, and prints the action of the first broadcast caught after each
 * step. The service instance is created and its binder is registered for bindService before
 * BAIM.init runs, so a bind to BAMainService receives this instance. One list of caught broadcasts
 * is shared by all steps and is cleared before each new one.
 */
package com.bellelin.basdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.bellelin.basdk.BAHost;
import com.bellelin.basdk.BAIM;
import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.data.BALoginParams;
import com.bellelin.basdk.service.BAMainService;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start: an app logs in against the stub IM server (README: start it first, then
 * {@code mvn -q test -Dtest=BAExample -Dimserver.port=7070}). Runs only when imserver.port is set.
 */
@RunWith(RobolectricTestRunner.class)
public class BAExample {

    @Test
    public void run() {
        // Assume makes the test count as skipped rather than failed when the property is unset, so
        // plain suite runs need no server.
        Assume.assumeTrue("needs -Dimserver.port", System.getProperty("imserver.port") != null);
        // Integer.getInteger gives null for a value that is not a decimal int, and unboxing that
        // null would throw here.
        int port = Integer.getInteger("imserver.port");
        Application app = RuntimeEnvironment.getApplication();

        // The host's part, what Android does: create the service and hand its binder to bindService.
        BAMainService service = Robolectric.buildService(BAMainService.class).create().get();
        // The shadow Application hands this binder to any bindService call for this component, so
        // the registration has to come before im.init.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BAMainService.class),
                service.onBind(new Intent(app, BAMainService.class)));

        // What an app does.
        BAIM im = BAIM.getInstance();
        im.init(app);
        BAHost.idle();
        // The waitFor lambdas below poll this list; got.get(0) is always the first broadcast
        // caught since the last clear.
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_LOGIN_OK, BAActions.ACTION_LOGIN_FAILED,
                BAActions.ACTION_ACTIVE_LOGOUT);

        im.login(params(port, "alice123"));
        // The result of waitFor is ignored, so after 10 s without a broadcast the step only prints
        // "no answer".
        BAHost.waitFor(() -> !got.isEmpty(), 10000);
        System.out.println("login alice: " + (got.isEmpty() ? "no answer" : got.get(0).getAction()));
        // Login info can be null, for example when the login failed, so it is printed only when
        // present.
        BALoginInfo info = im.getLoginInfo();
        if (info != null) {
            System.out.println("  user " + info.getUserID() + " " + info.getUserName() + " of " + info.getSSID()
                    + ", online " + im.isOnline());
        }

        // The list is cleared so the logout step reads its own broadcast, which is caught as
        // ACTION_ACTIVE_LOGOUT, and not the earlier login result.
        got.clear();
        im.logout();
        BAHost.waitFor(() -> !got.isEmpty(), 5000);
        System.out.println("logout: " + (got.isEmpty() ? "no answer" : got.get(0).getAction()) + ", online " + im.isOnline());
        got.clear();
        im.setLoginFinished(true);
        im.login(params(port, "wrong"));
        BAHost.waitFor(() -> !got.isEmpty(), 10000);
        // If the broadcast has no error-code extra, this prints 0.
        System.out.println("login alice with a wrong password: " + (got.isEmpty() ? "no answer" : got.get(0).getAction()
                + ", error code " + got.get(0).getIntExtra(BAActions.EXTRA_KEY_ERROR_CODE, 0)));
        im.exit();
    }

    /**
     * Both logins use the same account, domain and loopback address; only the password differs.
     */
    private static BALoginParams params(int port, String password) {
        BALoginParams params = new BALoginParams();
        params.setServerIP("127.0.0.1");
        params.setServerPort(port);
        params.setDomainName("bellelin.com");
        params.setAccount("alice");
        params.setPassword(password, 2);
        params.setPlatform(5);
        return params;
    }
}
