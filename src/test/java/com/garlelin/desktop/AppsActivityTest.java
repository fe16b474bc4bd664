/*
 * Robolectric tests for AppsActivity on a 1920x1080dp screen. Each test registers fake launcher
 * activities with the shadow package manager, starts the activity, and reads each grid cell's
 * label back from its views. The tests check that every registered activity gets a cell, that an
 * empty list shows a toast, that tapping a cell starts that exact component, and that
 * getLocalJSONFileString decodes UTF-8 or returns null for a missing file.
 */
package com.garlelin.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class AppsActivityTest {

	/** Installs a launcher activity named label in package pkg. */
	private static void install(String pkg, String label) {
		ComponentName cn = new ComponentName(pkg, pkg + "." + label);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// The label is set as a non-localized label so the shadow package manager returns it
		// without a string resource.
		pm.addActivityIfNotPresent(cn).nonLocalizedLabel = label;
		// Without this MAIN plus LAUNCHER filter the component exists but does not match a
		// launcher intent query.
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(cn, filter);
	}

	/** The label that the grid's cell at position shows. */
	private static String label(GridView grid, int position) {
		// getChildAt only returns cells that have been laid out, so position must be on screen;
		// the large-screen qualifier leaves room for these few cells.
		return ((TextView) ((ViewGroup) grid.getChildAt(position)).getChildAt(1)).getText().toString();
	}

	@Test
	public void gridListsEveryLauncherActivity() {
		install("com.hotel.tv", "LiveTv");
		install("com.hotel.tv", "Guide");
		install("com.hotel.music", "Radio");
		GridView grid = Robolectric.setupActivity(AppsActivity.class).findViewById(R.id.apps_grid);
		// A TreeSet sorts the labels, so the check holds whatever order the grid uses: Guide,
		// LiveTv and Radio come out alphabetically.
		Set<String> labels = new TreeSet<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			labels.add(label(grid, i));
		}
		assertEquals("[Guide, LiveTv, Radio]", labels.toString());
	}

	@Test
	public void noAppsShowsToast() {
		// Nothing is installed here, so the activity starts with no launcher entries.
		Robolectric.setupActivity(AppsActivity.class);
		assertEquals("还没有安装APP应用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapStartsThatExactActivity() {
		install("com.hotel.tv", "LiveTv");
		install("com.hotel.tv", "Guide");
		AppsActivity activity = Robolectric.setupActivity(AppsActivity.class);
		GridView grid = activity.findViewById(R.id.apps_grid);
		// The expected class is rebuilt from the label shown in the same cell, so the
		// cell-to-component mapping is checked in any grid order; getNextStartedActivity consumes
		// each intent, so each pass sees only its own click.
		for (int i = 0; i < 2; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals("com.hotel.tv." + label(grid, i),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void readsFileAsUtf8OrNullWhenMissing() throws Exception {
		File f = File.createTempFile("apps", ".json");
		Files.write(f.toPath(), "{\"名称\":\"电视\"}".getBytes("UTF-8"));
		// Constructed directly because only the file reader is exercised, not the activity
		// lifecycle.
		AppsActivity activity = new AppsActivity();
		assertEquals("{\"名称\":\"电视\"}", activity.getLocalJSONFileString(f));
		f.delete();
		// Once the file is deleted, the read gives null instead of throwing.
		assertNull(activity.getLocalJSONFileString(f));
	}
}
