/*
 * Turns the given toolbar into this screen's action bar with the given title and a white up arrow,
 * and sends taps on that arrow to onBackPressed, so it behaves like the device back key.
 */
package com.app.whatsweb.saverstatus;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the screens that show a toolbar with a title and a back arrow.
 */
public class BaseActivity extends AppCompatActivity {

    public void setupToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only set once setSupportActionBar above has run, so these two
        // calls must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
