/*
 * ButterKnife binding for BeforeMain: the constructor finds the web view and scan card by id and
 * assigns them into the target's fields. unbind nulls both fields once; a second call throws
 * IllegalStateException.
 */
package com.app.whatsweb.saverstatus;

import android.view.View;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BeforeMain_ViewBinding implements Unbinder {
  public BeforeMain_ViewBinding(BeforeMain target, View source) {
    this.target = target;

    target.adsWebView = Utils.findRequiredViewAsType(source, R.id.ads_webview, "field 'adsWebView'", WebView.class);

    target.cv_scann = Utils.findRequiredViewAsType(source, R.id.cv_scann, "field 'cv_scann'", CardView.class);

  }


  @Override
  public void unbind() {
    BeforeMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsWebView = null;

    target.cv_scann = null;
    }


  private BeforeMain target;
}
