/*
 * An activity that adds nothing to AppCompatActivity; the home screen's message icon opens it.
 */
package com.app.whatsweb.saverstatus.whats_clon;

import androidx.appcompat.app.AppCompatActivity;

public class ClonActivity extends AppCompatActivity {
}
