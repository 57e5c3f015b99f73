/*
 * Shows the developer's store page in a WebView, with a loader while pages load and an error view
 * with retry when there is no network. onCreate enables JavaScript and installs PageWebClient
 * before the first load, then either loads the page or shows the error view; the retry listener
 * repeats the same check. PageWebClient toggles the loader on page start and finish, and hands
 * store links that carry a query to the market scheme. The back key steps through WebView history
 * before leaving the activity.
 */
package com.app.whatsweb.saverstatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.whatsweb.saverstatus.utils.Loader;
import com.app.whatsweb.saverstatus.utils.NetworkUtils;
import com.app.whatsweb.saverstatus.widget.ErrorView;

public class MoreAppActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.aMore_wvMoreApp)
    WebView mAMoreWvMoreApp;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.more_app));

        mAMoreWvMoreApp.getSettings().setJavaScriptEnabled(true);
        mAMoreWvMoreApp.setWebViewClient(new PageWebClient());


        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            // The page URL is built by appending the developer_name string resource.
            loadPage("https://play.google.com/store/apps/dev?id=" + getString(R.string.developer_name));
        } else {
            showErrorView();
        }

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Hidden before the recheck; showErrorView makes it visible again if the network
                // is still down.
                mErrorView.setVisibility(View.GONE);

                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    loadPage("https://play.google.com/store/apps/dev?id=" + getString(R.string.developer_name));
                } else {
                    showErrorView();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the WebView has history; once it has none, default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mAMoreWvMoreApp.canGoBack()) // when a webview is able to going back then
            // go down in back history of webview
        {
            mAMoreWvMoreApp.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * loadUrl runs before the display settings below, which are applied again on every call.
     */
    private void loadPage(String url) {
        mAMoreWvMoreApp.loadUrl(url);

        mAMoreWvMoreApp.getSettings().setLoadWithOverviewMode(true);
        mAMoreWvMoreApp.getSettings().setUseWideViewPort(true);
        mAMoreWvMoreApp.getSettings().setBuiltInZoomControls(false);
        mAMoreWvMoreApp.getSettings().setDisplayZoomControls(false);
        mAMoreWvMoreApp.setScrollbarFadingEnabled(true);
    }


    /**
     * textID is not used; only the loader's visibility changes.
     */
    public void showLoader(int textID) {
        mLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loader, then fills the error view with the no-connection image, title and subtitle
     * plus a retry button.
     */
    public void showErrorView() {
        hideLoader();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.no_internet_connection);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(getString(R.string.error_view_retry));
        mErrorView.showRetryButton(true);
    }

    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }

    public class PageWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoader();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoader(R.string.please_wait);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
            return super.shouldOverrideUrlLoading(view,request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.contains("play.google.com") && url.contains("?")){
                try {
                    String PackageStr = url.substring(url.lastIndexOf("?"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details"+PackageStr));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException anfe){
                    mAMoreWvMoreApp.loadUrl(url);
                    return false;
                }
            }else{
                // Links outside the store, and store links with no query, are loaded in place,
                // keeping navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }
         }
    }

}
