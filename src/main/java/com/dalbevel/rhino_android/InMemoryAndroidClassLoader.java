package com.dalbevel.rhino_android;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the classes Rhino generates in memory, defined straight from their bytecode. Contexts
 * from RhinoAndroidHelper run scripts interpreted, so this is only reached by code that turns
 * compilation back on.
 */
public class InMemoryAndroidClassLoader extends BaseAndroidClassLoader {

    private final Map<String, Class<?>> classes = new HashMap<>();

    public InMemoryAndroidClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, byte[] data) {
        Class<?> c = super.defineClass(name, data, 0, data.length);
        classes.put(name, c);
        return c;
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        Class<?> c = classes.get(name);
        return c != null ? c : super.findClass(name);
    }

    @Override
    public void reset() {
        classes.clear();
    }
}
