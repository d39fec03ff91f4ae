/*
 * Runs the app's main screen: a navigation drawer whose taps either show the home fragment or open
 * other screens. onCreate reads the stored user profile from the local database and copies name,
 * designation, email and city into static fields. Those copies feed the Mixpanel analytics events
 * and identity, and onCreate then builds the drawer and shows Home. Every drawer tap goes through
 * selectItem, where the list position picks the action. topMgmtFlag decides whether four of the
 * entries open or show a registration prompt. onResume rebuilds the drawer adapter from a fresh
 * profile read, and onDestroy flushes analytics and closes the database helper.
 */
package com.welvonex.sharekhan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welvonex.sharekhan.adapters.CustomDrawerAdapterNav;
import com.welvonex.sharekhan.data.DrawerItemNav;
import com.welvonex.sharekhan.data.UserProfile;
import com.welvonex.sharekhan.database.DBHelper;
import com.welvonex.sharekhan.fragments.MainFragment;
import com.welvonex.sharekhan.global.MyApplication;
import com.welvonex.sharekhan.utility.Constants;
import com.welvonex.sharekhan.utility.SessionManagement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private CustomDrawerAdapterNav adapterNav;
	String api_access_token;
	private List<DrawerItemNav> dataList;
	private SQLiteDatabase db;
	private DBHelper welvonexDB;
	/**
	 * Replaced with a fresh instance in onCreate, onResume and the logout branch before each use.
	 */
	private SessionManagement session;
	
	private UserProfile userData;
	private MixpanelAPI mixpanel;
	ProgressDialog pDialogDownload;
	private String topMgmtFlag;
    Constants constant;
    private String attendBeaconUrl;

    private String room;
    private String uuid;
    MyApplication appDelegate;
	/**
	 * Static so other classes can read the current user's details; they are overwritten on every
	 * onCreate.
	 */
	public static String sname;
    public static String sdesig;
    public static String semail;
    public static String scity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		session = new SessionManagement(getApplicationContext());
		constant = new Constants();
        appDelegate = (MyApplication) getApplicationContext();
        api_access_token = session.getAccessToken();
        
	    mixpanel = MixpanelAPI.getInstance(getApplicationContext(), Constants.PROJECT_TOKEN);		
		
		// Built by joining the base URL, folder and attendance path constants end to end.
		attendBeaconUrl = constant.WEBSERVICE_URL+constant.WEBSERVICE_FOLDER+Constants.ADD_ATTENDANCE;
		
		welvonexDB = new DBHelper(this);
		// initializeGUI closes this helper and opens a new one, so the handle taken here is
		// replaced almost at once.
		db = welvonexDB.getReadableDatabase();

		userData = welvonexDB.getUserProfile();
		
		
		// First and last names are joined with no separator, e.g. "Asha" and "Rao" give "AshaRao".
		sname = userData.getFirst_name()+userData.getLast_name();
        sdesig = userData.getDesignation();
        semail = userData.getEmail();
        scity =	 userData.getCity();
        // "0" lets the Notifications, Q&A, Live Polling and Feedback entries open; any other value
        // shows the "Unregistered User" dialog instead. Nothing shown here sets another value.
        topMgmtFlag = "0";

		initializeGUI();
		
		try {
		    JSONObject props = new JSONObject();
		    props.put("Name", sname);
		    props.put("Designation", sdesig);
		    props.put("Email", semail);
		    props.put("City", scity);
		    mixpanel.track("Main Page Loading", props);
		} catch (JSONException e) {
		    Log.e("MYAPP", "Unable to add properties to JSONObject", e);
		}

		// The same email serves as the distinct id for both events and the people profile, so
		// later events and profile properties attach to one user.
		mixpanel.identify(userData.getEmail());
	    mixpanel.getPeople().identify(userData.getEmail());
			
		mixpanel.identify(userData.getEmail());
	    mixpanel.getPeople().set("$name", userData.getFirst_name());
	    mixpanel.getPeople().set("Designation", userData.getDesignation());
	    mixpanel.getPeople().set("$email", userData.getEmail()); 

		// Once any extras are present, the activity stays open only when "fromNotification" is set
		// and the session is logged in. It then posts the launch of NotificationActivity so it
		// runs after onCreate returns; in every other case with extras the activity finishes.
		if (getIntent().getExtras()!=null){
		if("fromNotification".equalsIgnoreCase(getIntent().getExtras().getString("fromNotification"))
				&& session.isLoggedIn()){
				
				new Handler().post(new Runnable() {

				public void run() {
					Intent notificationIntent = new Intent(
							MainActivity.this,
							NotificationActivity.class);
					startActivity(notificationIntent);
				}
				});

			}else{
				finish();
			}
		}
		
		// Shows Home only on a fresh start; after recreation the fragment manager restores the
		// existing fragment.
		if (savedInstanceState == null) {
			selectItem(1);
		}

	}

	@SuppressLint("NewApi")
	private void initializeGUI() {
		
		welvonexDB.close();
		welvonexDB = new DBHelper(this);
		db = welvonexDB.getReadableDatabase();
		dataList = new ArrayList<DrawerItemNav>();
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerList = findViewById(R.id.left_drawer);

		// Add Drawer Item to dataList
		dataList.add(new DrawerItemNav(true));

		dataList.add(new DrawerItemNav("Home", R.drawable.ic_action_labels));
		dataList.add(new DrawerItemNav("Event Info", R.drawable.info_icon));
		dataList.add(new DrawerItemNav("My Travel",
				R.drawable.travel_icon));
		dataList.add(new DrawerItemNav("Notifications",
				R.drawable.notification_icon));
		dataList.add(new DrawerItemNav("Q&A", R.drawable.survey_icon));
		dataList.add(new DrawerItemNav("Live Polling",
				R.drawable.polling_icon));
		dataList.add(new DrawerItemNav("Communications", R.drawable.gallery));
		dataList.add(new DrawerItemNav("Videos", R.drawable.video_icon));
		dataList.add(new DrawerItemNav("Documents", R.drawable.documents));
		dataList.add(new DrawerItemNav("Feedback", R.drawable.survey));
		dataList.add(new DrawerItemNav("Contact Us", R.drawable.contact_us));
		dataList.add(new DrawerItemNav("Logout", R.drawable.logout_icon));

		/** Display Item From SQLite DB on start up */
		userData = welvonexDB.getUserProfile();

		adapterNav = new CustomDrawerAdapterNav(this,
				R.layout.custom_drawer_item_nav, dataList, userData);

		mDrawerList.setAdapter(adapterNav);

		// Drawer Item click listeners
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowCustomEnabled(true);

		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.custom_title, null);

		// assign the view to the actionbar
		ab.setCustomView(v);
		ab.setDisplayHomeAsUpEnabled(false);
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);

		// The custom title's parent is cast to Toolbar, which assumes the support action bar is
		// backed by one.
		Toolbar parent = (Toolbar) v.getParent();
		// Zeroing the insets and setting the custom view to MATCH_PARENT lets the title span the
		// full toolbar width.
		parent.setContentInsetsAbsolute(0, 0);
		View customView = getSupportActionBar().getCustomView();
		ViewGroup.LayoutParams lp = customView
				.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		customView.setLayoutParams(lp);

		// Tapping anywhere on the toolbar opens or closes the drawer, since home-as-up is disabled
		// and no other drawer toggle is set.
		if (parent != null) {
			// Tapping the toolbar toggles the drawer
			parent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
						mDrawerLayout.closeDrawer(mDrawerList);
					} else {
						mDrawerLayout.openDrawer(mDrawerList);
					}

				}
			});
		}

	}

	
	@Override
	public void onClick(final View v) {
	
	}

	

	/** Swaps fragments in the main content view */
	private void selectItem(int position) {
		// Stays null for every position except 1, so only Home swaps content; the other entries
		// start a new activity over this one.
		Fragment fragment = null;

		switch (position) {
		case 1:/* ------------- Home ---------------- */

			fragment = new MainFragment();

			break;
		case 2: { /* ------------- Event Info ---------------- */
			
					Intent eventInfoIntent = new Intent(
							MainActivity.this, EventInfoActivity.class);
					startActivity(eventInfoIntent);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			break;
		}
		case 3: {/* ------------- My Travel ---------------- */
			
					Intent myTravelIntent = new Intent(
							MainActivity.this,
							MyTravelListActivity.class);
					startActivity(myTravelIntent);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			break;
		} 
		case 4: { /* ------------- Notifications ---------------- */
			
			// Same gate as the Q&A, Live Polling and Feedback cases; with the flag at "0" the
			// activity opens with the slide animation.
			if(topMgmtFlag.equalsIgnoreCase("0")){
			
					Intent notificationIntent = new Intent(
							MainActivity.this,
							NotificationActivity.class);
					startActivity(notificationIntent);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please register to access")
						.setTitle("Unregistered User");

				// Setup the positive button
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				// Create and show the alert dialog
				AlertDialog dialog = builder.create();

				dialog.show();
			}

			break;
		}
			
		case 5: { /* ------------- Q&A ---------------- */

			if(topMgmtFlag.equalsIgnoreCase("0")){
				Intent questionIntent = new Intent(
						MainActivity.this,
						QuestionActivity.class);
				startActivity(questionIntent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please register to access")
						.setTitle("Unregistered User");

				// Setup the positive button
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				// Create and show the alert dialog
				AlertDialog dialog = builder.create();

				dialog.show();
			}
	
			
			break;
		}

		case 6: { /* ------------- Live Polling ---------------- */
			
			if(topMgmtFlag.equalsIgnoreCase("0")){
			
				Intent livePollIntent = new Intent(
						MainActivity.this,
						LivePollNewActivity.class);
				startActivity(livePollIntent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Please register to access")
						.setTitle("Unregistered User");

				// Setup the positive button
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				// Create and show the alert dialog
				AlertDialog dialog = builder.create();

				dialog.show();
			}

			break;
		}
		
		case 7: {/* ------------- Communications ---------------- */
			
		

				Intent galleryIntent = new Intent(
						MainActivity.this, GalleryActivity.class);
				startActivity(galleryIntent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			break;
		}
		case 8: {/* ------------- VIDEOS INFORMATION ---------------- */
		
			
				Intent videoIntent = new Intent(MainActivity.this,
						VideosActivity.class);
				startActivity(videoIntent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			
			break;
		}
		case 9: {/* ------------- PDFFILES INFORMATION ---------------- */
			
			
				Intent downloadPDFIntent = new Intent(MainActivity.this, DownloadPdfActivity.class);
				startActivity(downloadPDFIntent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			
			break;
		}
		case 10: {			
			/* ------------- Feedback ---------------- */
			
			if(topMgmtFlag.equalsIgnoreCase("0")){
				Intent surveyIntent = new Intent(
						MainActivity.this,
						SurveyListActivity.class);
				startActivity(surveyIntent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(" Please register to access")
						.setTitle("Unregistered User");

				// Setup the positive button
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				// Create and show the alert dialog
				AlertDialog dialog = builder.create();

				dialog.show();
			}
	

			break;
		}
		case 11: { /* ------------- Contact Us ---------------- */
			
			
				Intent contactIntent = new Intent(MainActivity.this,
						SurveyActivity.class);
				// Contact Us reuses SurveyActivity and hands it a fixed page address in the
				// "surveyUrl" extra.
				contactIntent
						.putExtra("surveyUrl",
								"https://app.example/event/contact_us.html");
				startActivity(contactIntent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			break;
		}
		// Logout clears every local table and the cached edit image, and sends two analytics
		// events. It ends the session and finishes this activity; the Toast uses the base context
		// so it can still show after finish.
		case 12:
			/* ------------- Logout ---------------- */
			welvonexDB.clearAllTables();
			appDelegate.setEditImage("");

			

		    try {
			    JSONObject props = new JSONObject();
				props.put("Name", sname);
				props.put("Designation", sdesig);
				props.put("Email", semail);
				props.put("City", scity);
			    mixpanel.track("Logout User", props);
			} catch (JSONException e) {
			    Log.e("MYAPP", "Unable to add properties to JSONObject", e);
			}
		    // Sent with no properties, after the "Logout User" event that carries the user
		    // details.
		    mixpanel.track("LogIn Time Tracking");
		    
		    
			session = new SessionManagement(getApplicationContext());
			session.logoutUser();
			finish();
			
			Toast.makeText(getBaseContext(), "Logout Successfully.",
					Toast.LENGTH_SHORT).show();
			break;
		
		default:
			break;
		}

		// The Home fragment replaces whatever occupies content_frame, and the transaction is not
		// added to the back stack.
		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.content_frame, fragment);
			fragmentTransaction.commit();
		}
		
		// Close the drawer after a short delay
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mDrawerLayout.closeDrawer(mDrawerList);	
				
			}
		}, 200);
	}

	/** Click Listener of Drawer Item */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The raw list position goes straight to selectItem, so reordering dataList changes
			// which action each row triggers.
			selectItem(position);
		}
	}

	@Override
	public void onBackPressed() {

	}
	
	
	protected void onResume() {
		super.onResume();
		session = new SessionManagement(getApplicationContext());
		// A new adapter is built from the profile as it is now stored, so changes saved on other
		// screens show in the drawer. This is skipped when logged out.
		if (session.isLoggedIn()) {
		adapterNav = new CustomDrawerAdapterNav(this,R.layout.custom_drawer_item_nav,dataList,welvonexDB.getUserProfile());
		adapterNav.notifyDataSetChanged();
		mDrawerLayout.invalidate();
		mDrawerList.setAdapter(adapterNav);
	     }
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sends any queued analytics events before the helper is closed and the activity goes
		// away.
		mixpanel.flush();
		welvonexDB.close();
		System.out.print("Logout destroy call =========================");
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
				 
					
	}
	
	
}
