/*
 * Connects OtherAppsActivity's toolbar field to the Toolbar with id other_apps_toolbar found in a
 * given root view, and clears that field again on unbind.
 */
package com.milatra.superhdwallpapers.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class OtherAppsActivity_ViewBinding implements Unbinder {
  private OtherAppsActivity target;

  public OtherAppsActivity_ViewBinding(OtherAppsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.other_apps_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OtherAppsActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
