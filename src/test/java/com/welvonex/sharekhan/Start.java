package com.welvonex.sharekhan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not part of the test run): opens the manifest's launcher activity as a launcher does,
 * with Robolectric as the device, and prints the title and the drawer rows that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends AppCompatActivity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(AppCompatActivity.class);
		AppCompatActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		System.out.println("Title: " + ((TextView) activity.getSupportActionBar().getCustomView()).getText());
		ListView drawer = activity.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			System.out.println(i == 0
					? "Header: " + ((TextView) row.findViewById(R.id.drawer_user_name)).getText() + " / "
							+ ((TextView) row.findViewById(R.id.drawer_user_designation)).getText()
					: "Entry " + i + ": " + ((TextView) row.findViewById(R.id.drawer_itemName)).getText());
		}
	}
}
