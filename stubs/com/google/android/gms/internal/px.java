package com.google.android.gms.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for a Play Services marker annotation (not served here); it carries no members.
 */
@Retention(RetentionPolicy.CLASS)
public @interface px {
}
