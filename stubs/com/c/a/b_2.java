package com.c.a;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Stand-in for the launching side of the shared-element transition library (not served here):
 * b_2.a(activity).a(view).a(intent) starts the intent from the activity. No shared-element animation
 * is played.
 */
public class b_2 {

    private final Activity activity;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    public b_2 a(View view) {
        return this;
    }

    public void a(Intent intent) {
        activity.startActivity(intent);
    }
}
