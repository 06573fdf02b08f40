/*
 * Wraps one cw instance, passing it to c_2.a before storing it; the three nested classes are
 * empty.
 */
package com.google.firebase.a;

import com.google.android.gms.internal.cw;

public final class a_2
{

    private final cw a;

    public a_2(cw instance)
    {
        com.google.android.gms.common.internal.c_2.a(instance);
        a = instance;
    }

    public static class c_2
    {
    }

    public static class b_2
    {
    }

    public static class a_3
    {
    }
}
