package com.welvonex.sharekhan;

import android.support.v7.app.AppCompatActivity;

/** The Live Polling screen, opened from the drawer; its content is not part of this program. */
public class LivePollNewActivity extends AppCompatActivity {
}
