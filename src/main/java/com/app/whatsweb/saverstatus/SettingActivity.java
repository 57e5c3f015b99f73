/*
 * Hosts the settings screen. It colours the status bar, sets up a toolbar whose up arrow goes
 * back, places a SettingsFragment in the content frame and loads a banner ad. The ad view is made
 * visible only from onAdLoaded, so after a failed load it keeps whatever visibility the layout
 * gives it.
 */
package com.app.whatsweb.saverstatus;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends AppCompatActivity
{
  private AdView adView;
  Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // As in the other screens, the colour is applied only on API 23 and above, where
    // Context.getColor(int) is available.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        //status bar background color
        window.setStatusBarColor(getColor(R.color.colorPrimaryDark));
      }
    }
    setContentView(R.layout.activity_setting);
    this.toolbar = findViewById(R.id.toolbar);
      // The toolbar is optional in the layout; without it there is no action bar, title or up
      // arrow.
      if (this.toolbar != null) {
          this.toolbar.setTitle(getResources().getString(R.string.settings_title));
          setSupportActionBar(this.toolbar);
          getSupportActionBar().setDisplayHomeAsUpEnabled(true);
          getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white);
          this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view)
              {
                  onBackPressed();
              }
          });
      }
    // Uses the framework fragment manager, so SettingsFragment must be a framework fragment;
    // replace leaves only that one fragment in the frame.
    getFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment()).commit();
    this.adView = findViewById(R.id.adView);
    // The request registers the test device id from resources, so ads on that device are served as
    // test ads.
    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
    this.adView.loadAd(adRequest);
    this.adView.setAdListener(new AdListener()
    {
      @Override
      public void onAdLoaded()
      {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Returning true with no inflated items yields an empty options menu.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Up from the action bar finishes the activity, matching the toolbar's navigation click, which
    // goes through onBackPressed.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
