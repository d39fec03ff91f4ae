/*
 * Drives MainActivity under Robolectric and checks its start, toolbar, drawer entries, logout,
 * notification start and resume. Tests seed state through the same table and preference keys that
 * DBHelper and SessionManagement read. They then read results back through the drawer's adapter,
 * activity and WebView shadows, the latest toast and the Mixpanel instance. Drawer moves are
 * animated, so settle runs after each one before the state is checked.
 */
package com.welvonex.sharekhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welvonex.sharekhan.database.DBHelper;
import com.welvonex.sharekhan.fragments.MainFragment;
import com.welvonex.sharekhan.utility.Constants;
import com.welvonex.sharekhan.utility.SessionManagement;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Stores a profile and a logged-in session, as login would. */
	private void logIn() {
		// Values follow the table's column order, so getUserProfile reads them as first name, last
		// name, designation, email and city.
		new DBHelper(context).getWritableDatabase().execSQL("INSERT INTO user_profile VALUES (?, ?, ?, ?, ?)",
				new Object[] {"Asha", "Rao", "Analyst", "asha@example.com", "Pune"});
		// The same file name and key that SessionManagement reads, so isLoggedIn returns true
		// afterwards.
		context.getSharedPreferences("WelvonexSession", Context.MODE_PRIVATE).edit()
				.putBoolean("IsLoggedIn", true).commit();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static ListView drawerList(MainActivity activity) {
		return activity.findViewById(R.id.left_drawer);
	}

	private static View row(MainActivity activity, int position) {
		ListView list = drawerList(activity);
		// Asks the adapter for a fresh view with no recycled one, so the row reflects the
		// adapter's current data whether or not the list has been laid out.
		return list.getAdapter().getView(position, null, list);
	}

	/** Lets an animated drawer move finish, as frames would. */
	private static void settle(DrawerLayout drawer) {
		// Advancing the clock lets the drawer's delayed work run; computeScroll then moves the
		// drawer's scroller on, and the last idle runs whatever that posts.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		drawer.computeScroll();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startShowsTitleProfileEntriesAndHome() {
		logIn();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		View title = activity.getSupportActionBar().getCustomView();
		assertEquals("Event App", ((TextView) title).getText().toString());
		// The header sits at position 0, followed by the twelve entries checked below, so entry i
		// is at adapter position i + 1.
		assertEquals(13, drawerList(activity).getAdapter().getCount());
		assertEquals("Asha Rao", text(row(activity, 0), R.id.drawer_user_name));
		assertEquals("Analyst", text(row(activity, 0), R.id.drawer_user_designation));
		String[] entries = {"Home", "Event Info", "My Travel", "Notifications", "Q&A", "Live Polling",
				"Communications", "Videos", "Documents", "Feedback", "Contact Us", "Logout"};
		for (int i = 0; i < entries.length; i++) {
			assertEquals(entries[i], text(row(activity, i + 1), R.id.drawer_itemName));
		}
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFragment);
		assertEquals("asha@example.com", MixpanelAPI.getInstance(context, Constants.PROJECT_TOKEN).getDistinctId());
	}

	@Test
	public void toolbarTapOpensAndClosesTheDrawer() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		View toolbar = (View) activity.getSupportActionBar().getCustomView().getParent();

		settle(drawer); // the start's own delayed close runs first

		toolbar.performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(drawerList(activity)));
		toolbar.performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(drawerList(activity)));
	}

	private static void click(MainActivity activity, int position) {
		drawerList(activity).performItemClick(row(activity, position), position, position);
	}

	@Test
	public void drawerEntriesOpenTheirScreensAndTheDrawerCloses() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		// Entries at positions 2 to 10, in drawer order; Home (1), Contact Us (11) and Logout (12)
		// are checked separately.
		Class<?>[] screens = {EventInfoActivity.class, MyTravelListActivity.class, NotificationActivity.class,
				QuestionActivity.class, LivePollNewActivity.class, GalleryActivity.class, VideosActivity.class,
				DownloadPdfActivity.class, SurveyListActivity.class};
		for (int i = 0; i < screens.length; i++) {
			// Opens without animation, so each click starts with the drawer open and the close
			// that follows can be observed.
			drawer.openDrawer(drawerList(activity), false);
			click(activity, i + 2);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(R.anim.slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.slide_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
			settle(drawer);
			assertFalse(drawer.isDrawerOpen(drawerList(activity)));
		}

		Fragment before = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		click(activity, 1);
		// Fragment transactions run later on the main looper, so it is idled before the new
		// fragment is looked up.
		ShadowLooper.idleMainLooper();
		Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// The identity check shows Home put in a new MainFragment instead of keeping the old one.
		assertTrue(home instanceof MainFragment && home != before);
	}

	@Test
	public void contactUsShowsTheContactPageInSurveyActivity() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		click(activity, 11);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SurveyActivity.class.getName(), started.getComponent().getClassName());

		// Builds SurveyActivity from the very intent MainActivity sent, so the page comes from its
		// surveyUrl extra; the WebView is the content view's only child.
		SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, started).setup().get();
		WebView page = (WebView) ((ViewGroup) survey.findViewById(android.R.id.content)).getChildAt(0);
		// Matches WEBSERVICE_URL + WEBSERVICE_FOLDER + "contact_us.html".
		assertEquals("https://app.example/event/contact_us.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void logoutEmptiesTheTablesEndsTheSessionAndFinishes() {
		logIn();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Position 12 is Logout; the checks follow the click directly, with no looper idle in
		// between.
		click(activity, 12);

		assertEquals(0, DatabaseUtils.queryNumEntries(new DBHelper(context).getReadableDatabase(), "user_profile"));
		assertFalse(new SessionManagement(context).isLoggedIn());
		assertTrue(activity.isFinishing());
		assertEquals("Logout Successfully.", ShadowToast.getTextOfLatestToast());
	}

	private static MainActivity startFromNotification(String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("fromNotification", value);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void notificationStartOpensNotificationsOnlyWhileLoggedIn() {
		// Without logIn the session is logged out, so even the matching extra ends with the
		// activity finishing.
		MainActivity loggedOut = startFromNotification("fromNotification");
		assertTrue(loggedOut.isFinishing());

		logIn();
		// The extra needs both the key and the value "fromNotification": a different value, or
		// that value under another key, also ends with the activity finishing.
		MainActivity other = startFromNotification("other");
		assertTrue(other.isFinishing());
		Intent withoutKey = new Intent(context, MainActivity.class).putExtra("other", "fromNotification");
		assertTrue(Robolectric.buildActivity(MainActivity.class, withoutKey).setup().get().isFinishing());

		MainActivity activity = startFromNotification("fromNotification");
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());
		assertEquals(NotificationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resumeShowsTheProfileNowStored() {
		logIn();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Changes the stored first name after the start, so the header shows the new name only if
		// resume reads the database again.
		new DBHelper(context).getWritableDatabase().execSQL("UPDATE user_profile SET first_name = ?",
				new Object[] {"Meera"});
		controller.pause().resume();
		assertEquals("Meera Rao", text(row(controller.get(), 0), R.id.drawer_user_name));
	}

	@Test
	public void opensWithAnEmptyHeaderWhenNothingIsStored() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// With no stored row the profile holds empty strings and the name is " "; trim turns it
		// into "".
		assertEquals("", text(row(activity, 0), R.id.drawer_user_name).trim());
	}
}
