package com.c.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Stand-in for the receiving side of the shared-element transition library (not served here):
 * a_2.a(intent).a(view).a(ms).a(savedState) plays a plain fade-in on the view for that time, the
 * first time the screen is created (not when it is restored).
 */
public class a_2 {

    private View view;
    private int duration;

    private a_2() {
    }

    public static a_2 a(Intent intent) {
        return new a_2();
    }

    public a_2 a(View view) {
        this.view = view;
        return this;
    }

    public a_2 a(int duration) {
        this.duration = duration;
        return this;
    }

    public void a(Bundle savedInstanceState) {
        if (savedInstanceState != null || view == null) {
            return;
        }
        AlphaAnimation enter = new AlphaAnimation(0f, 1f);
        enter.setDuration(duration);
        view.startAnimation(enter);
    }
}
