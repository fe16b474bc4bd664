/*
 * Robolectric tests for MainActivity, where every test gets a new, fully started activity. They
 * check that the three buttons are visible and that the hotel-desk "on" broadcast is sent. click()
 * performs a button tap and returns the intent that was started, so each button test compares its
 * component or action.
 */
package com.garlelin.desktop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit builds a new test instance for each test, so every test gets its own activity created,
	 * started and resumed.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	/** Asserts the hotel-desk "on" broadcast was sent; shared with BootupReceiverTest. */
	static void assertHotelDeskOn(android.app.Application app) {
		// Only the first broadcast with the hotel-desk action is checked; it must carry "on", and
		// if no such broadcast exists the test fails.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("com.mstar.tv.tvplayer.ui.hotelmenu.HotelMenuActivity.hoteldesk".equals(sent.getAction())) {
				assertEquals("on", sent.getStringExtra("hotelmenu.hoteldesk.switch"));
				return;
			}
		}
		throw new AssertionError("no hotel-desk broadcast");
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// Returns null if the click started nothing, which makes the caller's getComponent or
		// getAction throw.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void homeScreenShowsButtonsAndSwitchesHotelDeskOn() {
		for (int id : new int[] {R.id.tool_btn, R.id.setting_btn, R.id.apps_btn}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		assertHotelDeskOn(activity.getApplication());
	}

	@Test
	public void toolButtonStartsToolApp() {
		assertEquals(new ComponentName("com.garlelin.tool", "com.garlelin.tool.MainActivity"),
				click(R.id.tool_btn).getComponent());
	}

	@Test
	public void settingButtonOpensSystemSettings() {
		assertEquals("android.settings.SETTINGS", click(R.id.setting_btn).getAction());
	}

	@Test
	public void appsButtonOpensAppsScreen() {
		assertEquals(AppsActivity.class.getName(), click(R.id.apps_btn).getComponent().getClassName());
	}
}
