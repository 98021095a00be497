/*
 * Rhino ContextFactory for Android: construction installs an InMemoryAndroidClassLoader as the
 * application class loader, and every released Context has its loader reset.
 */
package com.dalbevel.rhino_android;

import java.io.File;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

/**
 * Creates ContextFactories that can work on Android
 */
public class AndroidContextFactory extends ContextFactory {
    private final File cacheDirectory;

    public AndroidContextFactory(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
        initApplicationClassLoader(createClassLoader(AndroidContextFactory.class.getClassLoader()));
    }

    @Override
    protected BaseAndroidClassLoader createClassLoader(ClassLoader parent) {
        return new InMemoryAndroidClassLoader(parent);
    }

    @Override
    protected void onContextReleased(Context cx) {
        // The cast assumes the Context's application loader is a BaseAndroidClassLoader; any other
        // loader ends in ClassCastException.
        super.onContextReleased(cx);
        ((BaseAndroidClassLoader) cx.getApplicationClassLoader()).reset();
    }
}
