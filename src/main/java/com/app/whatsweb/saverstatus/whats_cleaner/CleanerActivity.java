/*
 * An activity that adds nothing to AppCompatActivity; the home screen's cleaner icon opens it.
 */
package com.app.whatsweb.saverstatus.whats_cleaner;

import androidx.appcompat.app.AppCompatActivity;

public class CleanerActivity extends AppCompatActivity {
}
