package com.dalbevel.rhino_android;

import android.content.Context;

import org.mozilla.javascript.ContextFactory;

import java.io.File;

/**
 * Enters Rhino contexts that work on Android: the global context factory is an
 * AndroidContextFactory (set once per process), and every context runs scripts interpreted, since
 * Android cannot load the JVM classes Rhino would compile them to.
 */
public class RhinoAndroidHelper {

    private final File cacheDirectory;

    public RhinoAndroidHelper(Context context) {
        this.cacheDirectory = new File(context.getCacheDir(), "classes");
    }

    public RhinoAndroidHelper(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public ContextFactory getContextFactory() {
        synchronized (ContextFactory.class) {
            if (!ContextFactory.hasExplicitGlobal())
                ContextFactory.initGlobal(new AndroidContextFactory(cacheDirectory));
        }
        return ContextFactory.getGlobal();
    }

    /**
     * Enters a context on the calling thread; the caller must exit it on the same thread.
     */
    public org.mozilla.javascript.Context enterContext() {
        org.mozilla.javascript.Context context = getContextFactory().enterContext();
        context.setOptimizationLevel(-1);
        return context;
    }
}
