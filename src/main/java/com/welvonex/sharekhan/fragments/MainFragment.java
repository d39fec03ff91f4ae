/*
 * Inflates fragment_main as the Home page's view; attachToRoot is false because the fragment
 * manager adds the returned view to the container.
 */
package com.welvonex.sharekhan.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvonex.sharekhan.R;

/** The Home page of the main screen. */
public class MainFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main, container, false);
	}
}
