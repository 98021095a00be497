/*
 * String keys for per-field error maps, of which SignInRequestCallback fills EMAIL and PASSWORD;
 * SOURCE retention keeps the annotation out of class files.
 */
package com.evvitia.api.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ErrorTypeField {
    String EMAIL= "email";
    String PASSWORD = "password";
    String MOBILE = "mobile";
    String ADDRESS = "address";
    String COMPANY = "first_name";
    String PHONE = "phone";
}
