package com.welvonex.sharekhan.utility;

/**
 * The app's settings: the Mixpanel project token and the addresses of the event web service.
 */
public class Constants {
	public static final String PROJECT_TOKEN = "sharekhan-events";
	public static final String WEBSERVICE_URL = "https://app.example/";
	public static final String WEBSERVICE_FOLDER = "event/";
	public static final String ADD_ATTENDANCE = "add_attendance.php";
}
