package com.welvonex.sharekhan.global;

import android.app.Application;

/** The app's Application: holds the profile image being edited. */
public class MyApplication extends Application {
	private String editImage;

	public void setEditImage(String editImage) {
		this.editImage = editImage;
	}
}
