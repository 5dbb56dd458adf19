/*
 * BAServiceWakeReceiver starts BAMainService only for its GRAY_WAKE_ACTION. A boot-completed
 * intent and an intent with no action start nothing.
 */
package com.bellelin.basdk.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bellelin.basdk.service.BAMainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BAServiceWakeReceiverTest {

    @Test
    public void wakeActionStartsTheServiceAndNoOtherDoes() {
        Application app = RuntimeEnvironment.getApplication();
        BAServiceWakeReceiver receiver = new BAServiceWakeReceiver();

        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        receiver.onReceive(app, new Intent());
        // Null here shows that neither of the two earlier intents queued a service start.
        assertNull(shadowOf(app).getNextStartedService());

        receiver.onReceive(app, new Intent(BAServiceWakeReceiver.GRAY_WAKE_ACTION));
        // Takes the one start queued by the wake action; its component must be BAMainService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BAMainService.class.getName(), started.getComponent().getClassName());
    }
}
