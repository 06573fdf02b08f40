/*
 * Shows a hidden view with either a circular reveal or a fade-in, setting it VISIBLE before
 * animating and reporting progress through the a_3 hooks. The reveal maps start, end and cancel to
 * a, b and c. The fade-in uses only a and b, and reads their results to decide whether to toggle
 * the view's drawing cache.
 */
package com.miguelcatalan.materialsearchview.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

public class a_2
{

// ------------------------------ FIELDS ------------------------------

    public static int a = 150;
    public static int b = 400;
    public static int c = 800;

// -------------------------- INNER CLASSES --------------------------

    public interface a_3
    {

        /**
         * Cancel hook, called only by the circular reveal.
         */
        boolean c(View view);

        /**
         * End hook for both animations; in the fade-in, returning false turns the drawing cache
         * back off.
         */
        boolean b(View view);

        /**
         * Start hook for both animations; in the fade-in, returning false makes the view turn its
         * drawing cache on.
         */
        boolean a(View view);

    }

    /**
     * Circular reveals an {@link View} with an animation
     *
     * @param view     the animated view
     * @param callback the animation listener callback
     */
    @TargetApi(21)
    public static void a(final View view, final a_3 callback)
    {

        int startRadius = 0;
        // The reveal grows from radius 0 to the larger side of the view, for example 1080 for a
        // 1080x168 view.
        int endRadius = Math.max(view.getWidth(), view.getHeight());

        int offset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24,
                view.getResources().getDisplayMetrics());

        // The centre sits 24dp in from the right edge and halfway down: for a 1080x168 view at
        // density 3.0 the offset is 72, giving (1008, 84).
        int x = view.getWidth() - offset;
        int y = view.getHeight() / 2;

        Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, x, y, startRadius, endRadius);

        // Made visible before the start so the growing circle has something to draw.
        view.setVisibility(View.VISIBLE);
        revealAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                callback.a(view);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                callback.b(view);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                callback.c(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });
        revealAnimator.start();
    }

    /**
     * Fades in an {@link View} with an animation
     *
     * @param view     the animated view
     * @param callback the animation listener callback
     */
    public static void a(final View view, int duration, final a_3 callback)
    {
        view.setVisibility(View.VISIBLE);
        // Starting at alpha 0 makes the animation to 1.0 a full fade from transparent.
        view.setAlpha(0f);

        // With a null callback the listener stays null, and the fade runs without hooks.
        ViewPropertyAnimatorListener animatorListener = null;
        if (callback != null)
        {
            animatorListener = new ViewPropertyAnimatorListener()
            {
                @Override
                public void onAnimationStart(View view)
                {
                    if (!callback.a(view))
                    {
                        view.setDrawingCacheEnabled(true);
                    }
                }

                @Override
                public void onAnimationEnd(View view)
                {
                    if (!callback.b(view))
                    {
                        view.setDrawingCacheEnabled(false);
                    }
                }

                @Override
                public void onAnimationCancel(View view)
                {
                }
            };
        }

        ViewCompat.animate(view)
                .alpha(1.0F)
                .setDuration(duration)
                .setListener(animatorListener);
    }

}
