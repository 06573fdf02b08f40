/*
 * Shows the other-apps layout with its own toolbar as the action bar and an up arrow. Tapping the
 * arrow finishes the activity, which returns to the screen that started it.
 */
package com.milatra.superhdwallpapers.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatra.superhdwallpapers.R;

/**
 * The other apps screen: its toolbar, with the up button that closes it.
 */
public class OtherAppsActivity extends AppCompatActivity {

    @BindView(R.id.other_apps_toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        // bind must come after setContentView, because the @BindView field is looked up in the
        // inflated layout. Before that call toolbar is still null, and setSupportActionBar would
        // receive null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
