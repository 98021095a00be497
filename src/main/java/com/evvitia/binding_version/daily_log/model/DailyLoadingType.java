/*
 * Runtime-retained annotation holding two int codes, DELETE as 1 and EDIT as 2.
 */
package com.evvitia.binding_version.daily_log.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DailyLoadingType {
    int DELETE = 1;
    int EDIT = 2;
}
