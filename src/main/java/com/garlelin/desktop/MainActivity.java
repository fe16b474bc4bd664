/*
 * Home screen with three buttons: one opens the AppsActivity grid, one starts a fixed activity in
 * the com.garlelin.tool package, and one opens the system Settings screen. Before wiring the
 * buttons, onCreate calls open, which sends the same hotel-desk switch broadcast as
 * BootupReceiver.
 */
package com.garlelin.desktop;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		open();

		Button toolbtn = findViewById(R.id.tool_btn);
		Button settingbtn = findViewById(R.id.setting_btn);
		final Button appsButton = findViewById(R.id.apps_btn);

		toolbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startTool();
			}
		});

		settingbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startSetting();
			}
		});

		appsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openApps();
			}
		});

	}

	private void openApps() {
		Intent intent = new Intent(MainActivity.this, AppsActivity.class);
		startActivity(intent);
	}

	private void startTool() {
		Intent intent = new Intent();
		// Addresses the other app's activity by explicit package and class name, with no action
		// set on the intent.
		ComponentName cmp = new ComponentName("com.garlelin.tool",
				"com.garlelin.tool.MainActivity");
		intent.setComponent(cmp);
		MainActivity.this.startActivity(intent);
	}

	private void startSetting() {
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		MainActivity.this.startActivity(intent);
	}

	private void open() {
		// The broadcast is implicit, so any receiver registered for this action gets the "on"
		// extra; nothing here waits for a reply.
		Intent hotelDeskSwitch = new Intent(
				"com.mstar.tv.tvplayer.ui.hotelmenu.HotelMenuActivity.hoteldesk");
		hotelDeskSwitch.putExtra("hotelmenu.hoteldesk.switch", "on");
		sendBroadcast(hotelDeskSwitch);
	}

}
