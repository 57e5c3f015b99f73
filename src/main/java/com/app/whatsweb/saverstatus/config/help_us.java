/*
 * An activity that adds nothing to AppCompatActivity; launch routing can open it in place of the
 * home screen.
 */
package com.app.whatsweb.saverstatus.config;

import androidx.appcompat.app.AppCompatActivity;

public class help_us extends AppCompatActivity {
}
