/*
 * ButterKnife binding for MoreAppActivity: the constructor finds the toolbar, web view, error view
 * and loader by id in the source view and assigns them into the activity's fields, failing if any
 * is missing or of the wrong type. unbind clears the target reference first and then nulls all
 * four fields; a second call throws IllegalStateException.
 */
package com.app.whatsweb.saverstatus;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.whatsweb.saverstatus.utils.Loader;
import com.app.whatsweb.saverstatus.widget.ErrorView;

public class MoreAppActivity_ViewBinding implements Unbinder {
  public MoreAppActivity_ViewBinding(MoreAppActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    target.mAMoreWvMoreApp = Utils.findRequiredViewAsType(source, R.id.aMore_wvMoreApp, "field 'mAMoreWvMoreApp'", WebView.class);

    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);

    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);

  }


  @Override
  public void unbind() {
    MoreAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    target.mAMoreWvMoreApp = null;

    target.mErrorView = null;

    target.mLoader = null;
    }


  private MoreAppActivity target;
}
