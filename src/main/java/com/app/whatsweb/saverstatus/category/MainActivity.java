/*
 * An activity that adds nothing to AppCompatActivity; the home screen's status icon opens it.
 */
package com.app.whatsweb.saverstatus.category;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
