/*
 * Shows the privacy policy page in a WebView whose fields ButterKnife binds through the generated
 * binding class. onCreate checks connectivity and either loads the page or shows the error view;
 * the error view's retry button repeats the same check. PrivacyWebViewClient keeps link navigation
 * inside the WebView and shows or hides the loader around each page load. The back key walks the
 * WebView history before it leaves the activity.
 */
package com.app.whatsweb.saverstatus;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.whatsweb.saverstatus.utils.Loader;
import com.app.whatsweb.saverstatus.utils.NetworkUtils;
import com.app.whatsweb.saverstatus.widget.ErrorView;

public class PrivacyPolicyActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.aPrivacy_wvPrivacy)
  WebView mAPrivacyWvPrivacy;
  @BindView(R.id.error_view)
  ErrorView mErrorView;
  @BindView(R.id.loader)
  Loader mLoader;

  private void loadPage(String url) {
    mAPrivacyWvPrivacy.loadUrl(url);
    mAPrivacyWvPrivacy.getSettings().setLoadWithOverviewMode(true);
    mAPrivacyWvPrivacy.getSettings().setUseWideViewPort(true);
    mAPrivacyWvPrivacy.getSettings().setBuiltInZoomControls(false);
    mAPrivacyWvPrivacy.getSettings().setDisplayZoomControls(false);
    mAPrivacyWvPrivacy.setScrollbarFadingEnabled(true);
  }


  public void showLoader(@StringRes int i) {
    mLoader.setVisibility(View.VISIBLE);
  }

  public void showError() {
    // Hides the loader first, so the spinner and the error view never show together.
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

  @Override
  protected void onCreate(Bundle savedInstanceBundle) {
    super.onCreate(savedInstanceBundle);
    setContentView(R.layout.activity_privacy);
    // Must run after setContentView, so that the bound fields are non-null before the toolbar and
    // WebView are used.
    ButterKnife.bind(this);

    setupToolbar(mToolbar, getString(R.string.privacy_policy));

    mAPrivacyWvPrivacy.getSettings().setJavaScriptEnabled(true);
    mAPrivacyWvPrivacy.setWebViewClient(new PrivacyWebViewClient());


    // With no network nothing is loaded, and the error view stays until a retry finds a
    // connection.
    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
      loadPage(getString(R.string.privacy_policy_url));
    else
      showError();

    mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
      @Override
      public void onRetry() {
        mErrorView.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
          loadPage(getString(R.string.privacy_policy_url));
        else
          showError();
      }
    });
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps through visited links and leaves the activity only when the WebView has no
    // history left.
    if (keyCode == KeyEvent.KEYCODE_BACK && mAPrivacyWvPrivacy.canGoBack()) {
      mAPrivacyWvPrivacy.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public class PrivacyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loading the URL here and returning true keeps every link inside this WebView instead of
      // handing it to another app.
      view.loadUrl(url);
      return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // This and onPageFinished work as a pair, so the loader covers every page load, including
      // links the user follows.
      showLoader(R.string.please_wait);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      hideLoader();
      super.onPageFinished(view, url);
    }

  }

}
