/*
 * Checks that sending BOOT_COMPLETED through the application leads to the hotel-desk "on"
 * broadcast, reusing the assertion from MainActivityTest.
 */
package com.garlelin.desktop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootupReceiverTest {

	@Test
	public void bootCompletedSwitchesHotelDeskOn() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcast delivery is queued on the main looper, so it must be idled before any receiver
		// has run.
		shadowOf(Looper.getMainLooper()).idle();
		MainActivityTest.assertHotelDeskOn(app);
	}
}
