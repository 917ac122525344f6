// Stand-in for WMRouter's ServiceLoader (not served here): keeps the implementations registered for each interface.
package com.sankuai.waimai.router.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementations registered per interface, by key, in the order they were put.
 */
public final class ServiceLoader {

    private static final Map<Class<?>, Map<String, Entry>> sServices = new HashMap<>();

    private ServiceLoader() {
    }

    /**
     * Registers {@code implClass} under {@code key} for {@code interfaceClass}; a singleton
     * implementation is created once and then shared.
     */
    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implClass, boolean singleton) {
        Map<String, Entry> entries = sServices.get(interfaceClass);
        if (entries == null) {
            entries = new LinkedHashMap<>();
            sServices.put(interfaceClass, entries);
        }
        entries.put(key, new Entry(implClass, singleton));
    }

    /**
     * One instance of every implementation put for {@code interfaceClass}: a new one each time,
     * or the shared one for a singleton.
     */
    public static synchronized <T> List<T> getAll(Class<T> interfaceClass) {
        // Static and taking the interface here; WMRouter gets implementations through
        // ServiceLoader.load(interfaceClass).getAll() on a loader instance.
        List<T> result = new ArrayList<>();
        Map<String, Entry> entries = sServices.get(interfaceClass);
        if (entries == null) {
            return result;
        }
        for (Entry entry : entries.values()) {
            result.add(interfaceClass.cast(entry.get()));
        }
        return result;
    }

    private static final class Entry {
        private final Class<?> mImplClass;
        private final boolean mSingleton;
        private Object mInstance;

        Entry(Class<?> implClass, boolean singleton) {
            mImplClass = implClass;
            mSingleton = singleton;
        }

        Object get() {
            if (mSingleton && mInstance != null) {
                return mInstance;
            }
            Object instance;
            try {
                instance = mImplClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + mImplClass.getName(), e);
            }
            if (mSingleton) {
                mInstance = instance;
            }
            return instance;
        }
    }
}
