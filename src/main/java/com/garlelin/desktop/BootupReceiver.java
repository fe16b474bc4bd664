/*
 * On each broadcast it receives, logs the event and sends the hotel-desk switch broadcast with its
 * switch extra set to "on", the same broadcast MainActivity sends when created.
 */
package com.garlelin.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootupReceiver extends BroadcastReceiver {
	
	private static final String TAG=BootupReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "on boot complated!");
		Intent hotelDeskSwitch = new Intent("com.mstar.tv.tvplayer.ui.hotelmenu.HotelMenuActivity.hoteldesk");
		hotelDeskSwitch.putExtra("hotelmenu.hoteldesk.switch", "on");
		context.sendBroadcast(hotelDeskSwitch);
	}

}
