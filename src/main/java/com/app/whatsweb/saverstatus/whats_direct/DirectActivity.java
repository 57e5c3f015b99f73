/*
 * An activity that adds nothing to AppCompatActivity; the home screen's direct icon and an
 * unlocked launch open it.
 */
package com.app.whatsweb.saverstatus.whats_direct;

import androidx.appcompat.app.AppCompatActivity;

public class DirectActivity extends AppCompatActivity {
}
