/*
 * Source-retained annotation whose three string constants are the login method values; it is
 * dropped at compile time and adds no runtime checks.
 */
package com.evvitia.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {

    String FACEBOOK = "facebook";
    String GOOGLE = "google";
    String MANUAL = "manual";
}
