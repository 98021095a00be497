package com.dalbevel.rhino_android;

import org.mozilla.javascript.GeneratedClassLoader;

/**
 * Class loader Rhino hands its generated classes to. Subclasses define the classes and can drop
 * them all again with reset once a context is released.
 */
public abstract class BaseAndroidClassLoader extends ClassLoader implements GeneratedClassLoader {

    public BaseAndroidClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    public Class<?> defineClass(String name, byte[] data) {
        return loadClass(name, data);
    }

    @Override
    public void linkClass(Class<?> aClass) {
    }

    protected abstract Class<?> loadClass(String name, byte[] data);

    public abstract void reset();
}
