/*
 * Home screen activity: it binds its views, runs app-wide setup and remote config, and preloads
 * two interstitial ads. It then reads SharedPreferences and the remote ads flag to decide whether
 * to show a promo dialog, an immediate random interstitial and a web page in an embedded WebView.
 * Tile buttons open the feature activities, and four of them then try the preloaded video ad,
 * which lastAdShownTime throttles. prefs is only assigned partway through onCreate, so
 * createPromoDialog and the WebView callbacks, which all read it, depend on that step having run.
 */
package com.app.whatsweb.saverstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.whatsweb.saverstatus.category.MainActivity;
import com.app.whatsweb.saverstatus.config.AppInitializer;
import com.app.whatsweb.saverstatus.config.RemoteConfig;
import com.app.whatsweb.saverstatus.utils.PackageUtils;
import com.app.whatsweb.saverstatus.whats_cleaner.CleanerActivity;
import com.app.whatsweb.saverstatus.whats_clon.ClonActivity;
import com.app.whatsweb.saverstatus.whats_direct.DirectActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class BeforeMain extends AppCompatActivity {


    /**
     * Wall-clock millis of the last video ad shown by showInterstitialAd; 0 means none yet, which
     * showInterstitialAd treats as no throttle.
     */
    public long lastAdShownTime;
    /**
     * Video-unit ad created in loadVideoAd and reloaded after every close; this is the ad that
     * tile taps try to show.
     */
    public InterstitialAd videoAd;
    /**
     * Interstitial-unit ad created and loaded in loadInterstitialAd, reloaded through this field
     * after every close.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created in onCreate only when the remote ads flag is not "1", and shown as soon as it
     * finishes loading.
     */
    InterstitialAd fallbackAd;
    @BindView(R.id.ads_webview)
    WebView adsWebView;

    /**
     * Made visible in onCreate when any of the six listed packages is installed; otherwise it
     * keeps the state set in the layout.
     */
    @BindView(R.id.cv_scann)
    CardView cv_scann;

    /**
     * Armed by the first back press and disarmed two seconds later; a second press while it is
     * true leaves the activity.
     */
    boolean backPressedOnce = false;

    ImageView imgSettings, imgMessage, imgStatus, imgRate, imgCleaner, imgDirect;
    /**
     * Remote settings source; loadConfig is called in onCreate before getAdsFlag is read.
     */
    RemoteConfig config = new RemoteConfig();
    CountryCodePicker countryPicker;

    /**
     * Opened from the private "AppSettings" file in onCreate; it is null before that point.
     */
    SharedPreferences prefs;



    /**
     * Allows at most one video ad per 2000 ms. timeSince starts at 2000 so the first call
     * (lastAdShownTime 0) passes; a tap 1500 ms after a shown ad gives 1500 and shows nothing. An
     * ad that has not loaded yet is skipped silently, and the timestamp moves only when an ad is
     * actually shown.
     */
    private void showInterstitialAd() {
        long timeSince = 2000;
        if (lastAdShownTime > 0) {
            timeSince = System.currentTimeMillis() - lastAdShownTime;
        }
        // Show the video ad if it is loaded and at least 2 seconds have passed
        // since the last one was shown
        if (timeSince >= 2000 && videoAd != null && videoAd.isLoaded()) {
            lastAdShownTime = System.currentTimeMillis();
            videoAd.show();
        }
    }



    /**
     * Builds the dialog but does not show it. The in_app_ads layout is filled from prefs:
     * promo_name text, promo_ic icon resized to 256x256 and promo_bg background via Picasso with
     * local placeholders, plus an install button. Each missing key falls back to its built-in
     * default, and prefs must already be set.
     */
    public AlertDialog createPromoDialog(Activity activity) {


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.in_app_ads, null);
        builder.setView(view);

        TextView adName = view.findViewById(R.id.promo_name);
        adName.setText(prefs.getString("promo_name","Whats Web"));

        TextView adDescription = view.findViewById(R.id.promo_description);
        // The description view is always hidden and never given text.
        adDescription.setVisibility(View.GONE);

        ImageView icon = view.findViewById(R.id.promo_icon);
        Picasso.get()
                .load(prefs.getString("promo_ic","https://i.imgur.com/YARcZSc.png"))
                .placeholder(R.mipmap.ic_five_stars)
                .resize(256,256)
                .into(icon);

        ImageView background = view.findViewById(R.id.promo_background);
        Picasso.get().load(prefs.getString("promo_bg","https://i.imgur.com/8zxm3Kp.png")).placeholder(R.drawable.bg_nav).into(background);

        ImageButton installnow_button = view.findViewById(R.id.promo_install_button);
        installnow_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens promo_url with ACTION_VIEW; if no activity resolves it, the same intent is
                // retried wrapped in a chooser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( prefs.getString("promo_url","https://play.google.com/store/apps/details?id=com.app.whatsweb.scanner"))));
                } catch (android.content.ActivityNotFoundException e) {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse( prefs.getString("promo_url","https://play.google.com/store/apps/details?id=com.app.whatsweb.scanner"))), null));
                }
            }
        });
        return  builder.create();
    }


    /**
     * Reload helper for the video ad used by its close listener; a NullPointerException during the
     * load, such as when videoAd is null, is logged rather than thrown.
     */
    public void loadAd(AdRequest adRequest) {
        try {
            videoAd.loadAd(adRequest);

        } catch (NullPointerException e) {
            Log.d("Ad", "Not Loaded");
        }
    }

    /**
     * Linear scan of all installed applications for an exact package-name match, stopping at the
     * first hit. An empty list or no match returns false; the else branch only restates the
     * initial false.
     */
    public boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        app_installed = false;
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(uri)) {
                app_installed = true;
                break;
            } else {
                app_installed = false;
            }
        }

        return app_installed;
    }

    /**
     * Replaces videoAd with a new instance for the video unit and starts loading it. The listener
     * reloads with the same request after every close, so a fresh ad can be ready for the next
     * showInterstitialAd.
     */
    public void loadVideoAd() {
        videoAd = new InterstitialAd(this);
        videoAd.setAdUnitId(getResources().getString(R.string.video_ads));
        AdRequest.Builder adRequest = new AdRequest.Builder();
        final AdRequest ad = adRequest.build();
        videoAd.loadAd(ad);
        videoAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd(ad);
            }
        });
    }

    /**
     * Same pattern as loadVideoAd but for the interstitial unit, reloading through the field
     * directly instead of through loadAd.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest.Builder adRequest = new AdRequest.Builder();
        final AdRequest ad = adRequest.build();
        interstitialAd.loadAd(ad);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(ad);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Double-press exit: the first press shows the exit toast and arms the flag, and a second
        // press within 2000 ms finishes through super. After the delay the handler disarms the
        // flag, so a later press starts over.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;

        Toast.makeText(BeforeMain.this, getString(R.string.exit_dialog), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.before_main_design_3);
        // Binds adsWebView and cv_scann through the generated binding; both ids must exist in this
        // layout or binding throws.
        ButterKnife.bind(this);
        AppInitializer.initialize(this);

        setTitle(getString(R.string.app_name));

        // Both ads start loading here so the video ad may be ready by the first tile tap.
        loadVideoAd();
        loadInterstitialAd();

        // The empty first branch leaves the scan card as the layout has it; only when at least one
        // of the six packages is installed is it made visible.
        if (!PackageUtils.isPackageInstalled("com.whatsapp", getPackageManager()) && !PackageUtils.isPackageInstalled("com.whatsapp.w4b", getPackageManager())
                && !PackageUtils.isPackageInstalled("com.facebook.katana", getPackageManager()) && !PackageUtils.isPackageInstalled("com.facebook.lite", getPackageManager())
                && !PackageUtils.isPackageInstalled("com.facebook.orca", getPackageManager()) && !PackageUtils.isPackageInstalled("com.facebook.mlite", getPackageManager())) {

        } else {
            cv_scann.setVisibility(View.VISIBLE);
        }

        // prefs becomes usable from here on; every read of it below depends on this line.
        prefs = this.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);

        // The banner loads with a request that registers a test device id.
        AdView mAdView = findViewById(R.id.adView4);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);

        config.loadConfig();

        // Supplies the selected country code read by the promo check below.
        countryPicker = findViewById(R.id.ccp_before_main);

        // Show the promo dialog
        if (isAppInstalled("com.whatsapp")) {
            // The promo dialog appears only when the package is installed, help_us_status is not
            // "1", promo_status is "1" (default "0", so off unless stored) and the picker's
            // country code is not "DO".
            if (!prefs.getString("help_us_status", "0").equals("1")) {
                if (prefs.getString("promo_status", "0").equals("1")) {
                    if (!countryPicker.getSelectedCountryNameCode().equals("DO")) {
                        final AlertDialog promoDialog = createPromoDialog(BeforeMain.this);
                        promoDialog.show();
                    }
                }

            }
        }

        // Load a randomly chosen interstitial and show it once it has loaded
        if (!config.getAdsFlag().equals("1")) {
            // Load fallback ad
            fallbackAd = new InterstitialAd(getApplicationContext());
            // Only reached when the remote flag is not "1"; this request carries the test device
            // id from resources.
            AdRequest fallbackRequest = new AdRequest.Builder()
                    .addTestDevice(getString(R.string.test_device_id))
                    .build();

            // Pick 1 or 2 at random
            Random rand = new Random();
            // nextInt(2) yields 0 or 1, so randomNum is 1 or 2: 1 loads the interstitial unit and
            // 2 loads the video unit into fallbackAd.
            int randomNum = rand.nextInt((2 - 1) + 1) + 1;

            switch (randomNum) {
                case 1:
                    fallbackAd.setAdUnitId(getResources().getString(R.string.interstitial));
                    fallbackAd.loadAd(fallbackRequest);
                    // The listener is set after loadAd; it shows the ad on load with no throttle
                    // and without updating lastAdShownTime.
                    fallbackAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            fallbackAd.show();
                        }
                    });
                    break;
                case 2:
                    fallbackAd.setAdUnitId(getResources().getString(R.string.video_ads));
                    fallbackAd.loadAd(fallbackRequest);
                    fallbackAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            fallbackAd.show();
                        }
                    });
                    break;
            }
        }

        // Show home url content
        if (prefs.getString("help_home_status", "1").equals("1")) {
            // help_home_status defaults to "1", so the page shows unless a different value is
            // stored.
            adsWebView.getSettings().setJavaScriptEnabled(true);
            adsWebView.getSettings().setLoadWithOverviewMode(true);
            adsWebView.getSettings().setDatabaseEnabled(true);
            adsWebView.getSettings().setGeolocationEnabled(true);
            adsWebView.setClickable(false);
            adsWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // After each page finishes, injected JavaScript hides four elements by id and
                    // class; if one is absent the script throws there and later elements stay
                    // visible.
                    adsWebView.loadUrl("javascript:(function() { document.getElementById('nav-main').style.display='none'; document.getElementsByClassName('entry-title')[0].style.display='none'; document.getElementsByClassName('entry-content cf')[0].style.display='none'; document.getElementById('bottom-bar').style.display='none'; })()");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Routing by plain substring match anywhere in the URL. A url_contains_1 match
                    // loads in place and returns false. A url_contains_2 match loads in place and
                    // returns true. Anything else leaves the app through an ACTION_VIEW intent when
                    // an app handles it.
                    if (url.contains(prefs.getString("url_contains_1", "t.co"))) {
                        view.loadUrl(url);
                        return false;
                    } else if (url.contains(prefs.getString("url_contains_2", "forex"))) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            // No app handles this link, so it stays unopened.
                        }
                        return true;
                    }

                }
            });
            // Consumes move events so dragging cannot scroll the WebView; other touch actions
            // reach it normally.
            adsWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return (event.getAction() == MotionEvent.ACTION_MOVE);
                }
            });

            // The URL comes from help_us_home_url, falling back to the home_ad_url string
            // resource.
            adsWebView.loadUrl(prefs.getString("help_us_home_url", getString(R.string.home_ad_url)));
        }
        imgSettings = findViewById(R.id.img_settings);

        imgMessage = findViewById(R.id.img_message);

        imgStatus = findViewById(R.id.img_status);

        imgRate = findViewById(R.id.img_rate);

        imgDirect = findViewById(R.id.img_direct);

        imgCleaner = findViewById(R.id.img_cleaner);

        // Settings opens with no ad; the four feature tiles below start their activity and then
        // call showInterstitialAd.
        imgSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent;
                mainIntent = new Intent();

                mainIntent.setClass(BeforeMain.this, SettingActivity.class);
                startActivity(mainIntent);
            }
        });

        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent;
                mainIntent = new Intent();

                mainIntent.setClass(BeforeMain.this, ClonActivity.class);
                startActivity(mainIntent);
                showInterstitialAd();
            }
        });
        imgStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent;
                mainIntent = new Intent();

                mainIntent.setClass(BeforeMain.this, MainActivity.class);
                startActivity(mainIntent);
                showInterstitialAd();
            }
        });
        imgCleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent;
                mainIntent = new Intent();

                mainIntent.setClass(BeforeMain.this, CleanerActivity.class);
                startActivity(mainIntent);
                showInterstitialAd();
            }
        });
        imgDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent;
                mainIntent = new Intent();

                mainIntent.setClass(BeforeMain.this, DirectActivity.class);
                startActivity(mainIntent);
                showInterstitialAd();
            }
        });

        imgRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens this app's listing through the market scheme; if nothing handles that
                // scheme, it falls back to the web listing URL.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on prefs already being set by onCreate, since createPromoDialog reads it.
        AlertDialog promoDialog = createPromoDialog(BeforeMain.this);
        promoDialog.dismiss();
    }

}
