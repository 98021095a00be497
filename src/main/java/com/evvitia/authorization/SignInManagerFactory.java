/*
 * Builds sign-in managers from login-type names and groups them into a pool for one AuthActivity.
 * Only "manual" yields a manager (a ManualSignInManager). Any other name, including "facebook" and
 * "google", maps to null, and the pool stores those nulls under their names.
 */
package com.evvitia.authorization;

public class SignInManagerFactory {

    private AuthActivity activity;

    /**
     * Name lists for createSignInManagerPool; with the current switch, the social names produce
     * null entries.
     */
    public static final String[] SOCIAL_SIGN_IN_MANAGERS = {"facebook", "google"};
    public static final String[] ALL_SIGN_IN_MANAGERS = {"facebook", "google", "manual"};

    public SignInManagerFactory(AuthActivity activity) {
        this.activity = activity;
    }

    public SignInManager getSignInManager(String loginBy) {

        SignInManager signInManager = null;

        // Only manual sign-in has a manager; other login types yield null
        switch (loginBy) {
            case "manual":
                signInManager = new ManualSignInManager(activity);
                break;
        }

        return signInManager;
    }

    public SignInManagerPool createSignInManagerPool(String... loginTypes) {
        SignInManagerPool pool = new SignInManagerPool();

        for (String loginBy : loginTypes) {
            pool.add(loginBy, getSignInManager(loginBy));
        }

        return pool;
    }

    /**
     * Clears the activity; managers created afterwards receive null.
     */
    public void destroy() {
        activity = null;
    }

    public AuthActivity getActivity() {
        return activity;
    }

    public void setActivity(AuthActivity activity) {
        this.activity = activity;
    }
}
