package com.welvonex.sharekhan;

import android.support.v7.app.AppCompatActivity;

/** The Feedback screen, opened from the drawer; its content is not part of this program. */
public class SurveyListActivity extends AppCompatActivity {
}
