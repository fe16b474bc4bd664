/*
 * Shows every launcher-visible activity on the device in a grid and starts the one the user
 * clicks. onCreate finds the grid, then loadAppList queries the package manager, sets an adapter
 * over the resulting list and installs a click handler. The adapter and the click handler both
 * index the same applist field, so a grid position maps straight to one ResolveInfo. Each cell is
 * an AppItemView built in code and reused when the grid recycles it.
 */
package com.garlelin.desktop;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class AppsActivity extends Activity {

	private GridView gridView;
	private List<ResolveInfo> applist;
	List<String> appFilter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apps);

		gridView = findViewById(R.id.apps_grid);
		loadAppList();
		// Focus is requested after the adapter is set, so key navigation starts on the grid.
		gridView.requestFocus();
	}

	/** 读取Json文件 */
	String getLocalJSONFileString(File f) {
		// Reads the whole file into memory in 4096-byte chunks and decodes it as UTF-8; on any
		// exception the trace is printed and null is returned.
		String result = null;
		try {
			FileInputStream inputStream = new FileInputStream(f);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			int i;
			byte[] buff = new byte[4096];
			while ((i = inputStream.read(buff, 0, buff.length)) != -1) {
				bo.write(buff, 0, i);
			}
			bo.close();
			inputStream.close();
			result = new String(bo.toByteArray(), "UTF-8"); // 得到json字符串
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private List<ResolveInfo> getAppList() {

		// Asks for every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER, which are the
		// entries a home screen lists; flag 0 adds no extra filtering.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		return getPackageManager().queryIntentActivities(mainIntent, 0);
	}

	private void loadAppList() {
		applist = getAppList();

		// With nothing to show, only a toast appears and the grid is left without an adapter.
		if (applist == null || applist.isEmpty()) {
			Toast.makeText(AppsActivity.this, "还没有安装APP应用", Toast.LENGTH_SHORT)
					.show();
		} else {
			AppsAdapter adapter = new AppsAdapter();
			gridView.setAdapter(adapter);
		}

		// The listener is attached in both cases, and position is used directly as an index into
		// applist, the same list getCount and getItem read.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ResolveInfo re = applist.get(position);
				launchApps(re);
			}
		});
	}

	private void launchApps(ResolveInfo re) {
		try {
			// Builds an explicit component from the clicked entry and sets it on the package's
			// launch intent, so the exact activity chosen is started rather than the package's
			// default one.
			String packageName = re.activityInfo.packageName;
			String activityName = re.activityInfo.name;
			ComponentName componentName = new ComponentName(packageName,
					activityName);
			PackageManager pm = getPackageManager();
			Intent it = pm.getLaunchIntentForPackage(packageName);
			it.setComponent(componentName);
			startActivity(it);
		} catch (Exception e) {
			// Any failure here, such as a package without a launch intent, is printed and the
			// click does nothing.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 我的程序所集中的Adapter 点类用来实现GridView 显示图 片与文字的
	 */
	private class AppsAdapter extends BaseAdapter {
		public AppsAdapter() {
		}

		/**
		 * Reuses convertView when the grid offers one and rebinds it with setData, so a recycled
		 * cell always shows the entry at its current position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			AppItemView item = null;
			if (convertView == null) {
				item = new AppItemView(AppsActivity.this, position);
			} else {
				item = (AppItemView) convertView;
			}
			ResolveInfo item_data = applist.get(position);
			item.setData(item_data);
			return item;
		}

		@Override
		public final int getCount() {
			return applist.size();
		}

		@Override
		public final Object getItem(int position) {
			return applist.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The id is the position itself.
			return position;
		}
	}

	/**
	 * A cell built in code: a 160x160 px icon centered in a frame of at least 320x270 px, with a
	 * 280x40 px single-line label pinned to the bottom.
	 */
	private class AppItemView extends FrameLayout {
		private ImageView img = null;
		private TextView name = null;

		public AppItemView(Context context, int position) {
			super(context);

			this.setPadding(20, 20, 20, 20);
			this.setMinimumHeight(270);
			this.setMinimumWidth(320);
			// 加载前背景下的Img
			img = new ImageView(context);

			img.setLayoutParams(new LayoutParams(160, 160, Gravity.CENTER));
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setPadding(20, 20, 20, 20);
			addView(img);

			name = new TextView(context);
			name.setLayoutParams(new LayoutParams(280, 40, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL));
			name.setTextColor(getResources().getColor(R.color.white));
			name.setTextSize(26);
			name.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			name.setSingleLine(true);
			// Labels too long for one line scroll as a marquee; -1 repeats it without limit.
			name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			name.setMarqueeRepeatLimit(-1);
			addView(name);
		}

		public void setData(ResolveInfo item_data) {
			// Icon and label are loaded through the package manager on every bind, so nothing is
			// cached per cell.
			img.setImageDrawable(item_data.loadIcon(getPackageManager()));
			name.setText(item_data.loadLabel(getPackageManager()).toString());
		}
	}

}
