/*
 * Implements mf.a by wrapping only source in a new mg, ignoring number and text.
 */
package com.google.android.gms.internal;

@px
public class ll
    implements mf
{
    public ll()
    {
    }

    @Override
    public md a(ue source, int number, String text)
    {
        return new mg(source);
    }
}
