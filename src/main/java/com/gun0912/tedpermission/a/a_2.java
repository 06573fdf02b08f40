package com.gun0912.tedpermission.a;

import android.os.Handler;
import android.os.Looper;

public final class a_2 extends com.squareup.otto.Bus
{

    /**
     * Created lazily on the first call to a(); every later call returns the same instance.
     */
    private static a_2 a;
    private final Handler b = new Handler(Looper.getMainLooper());

    public static a_2 a()
    {
        if (a == null)
        {
            a = new a_2();
        }
        return a;
    }

    @Override
    public void post(final Object event)
    {
        // On the main thread the event goes straight to super.post. From any other thread it is
        // posted to the main looper and dispatched again there, so super.post only ever runs on the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            super.post(event);
        } else
        {
            // Re-post on the main thread
            b.post(new Runnable()
            {
                @Override
                public void run()
                {
                    a_2.a().post(event);
                }
            });
        }
    }
}
