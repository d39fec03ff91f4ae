package com.welvonex.sharekhan.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login session, kept in SharedPreferences. Login itself writes these preferences; it is not
 * part of this program.
 */
public class SessionManagement {
	private static final String PREF_NAME = "WelvonexSession";
	private static final String KEY_IS_LOGGED_IN = "IsLoggedIn";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private SharedPreferences pref;

	public SessionManagement(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public String getAccessToken() {
		return pref.getString(KEY_ACCESS_TOKEN, null);
	}

	public boolean isLoggedIn() {
		return pref.getBoolean(KEY_IS_LOGGED_IN, false);
	}

	/** Clears the whole session. */
	public void logoutUser() {
		pref.edit().clear().commit();
	}
}
