/*
 * Abstract base for screens that start sign-in and receive its outcome.
 */
package com.evvitia.authorization;

import com.evvitia.base.BaseAppCompatActivity;

public abstract class AuthActivity extends BaseAppCompatActivity implements SignInRequestListener {}
