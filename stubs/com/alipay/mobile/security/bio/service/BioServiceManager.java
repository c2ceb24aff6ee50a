package com.alipay.mobile.security.bio.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's bio framework service registry (absent from this source):
 * the services of the running eKYC session (the current instance, which the SDK entry creates and
 * destroys), by name, and local services that live without a session, one a class.
 */
public class BioServiceManager {
    private static BioServiceManager sCurrent;
    private static final Map<Class<?>, Object> sLocalServices = new HashMap<>();

    private final Context context;
    private final Map<String, Object> services = new HashMap<>();

    private BioServiceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BioServiceManager getCurrentInstance() {
        return sCurrent;
    }

    public static synchronized BioServiceManager createInstance(Context context) {
        sCurrent = new BioServiceManager(context);
        return sCurrent;
    }

    public static synchronized void destroyInstance() {
        sCurrent = null;
    }

    public static synchronized <T> T getLocalService(Context context, Class<T> type) {
        Object service = sLocalServices.get(type);
        if (service == null) {
            service = create(type);
            sLocalServices.put(type, service);
        }
        return type.cast(service);
    }

    /** Registers a new instance of the service class under the name. */
    public synchronized void putBioService(String name, Class<?> type) {
        services.put(name, create(type));
    }

    public synchronized void putBioService(String name, Object service) {
        services.put(name, service);
    }

    /** The service registered under the class's name, or else the first one of that class. */
    public synchronized <T> T getBioService(Class<T> type) {
        Object service = services.get(type.getName());
        if (service == null) {
            for (Object candidate : services.values()) {
                if (type.isInstance(candidate)) {
                    service = candidate;
                    break;
                }
            }
        }
        return type.cast(service);
    }

    public Context getBioApplicationContext() {
        return context;
    }

    private static Object create(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create the service " + type.getName(), e);
        }
    }
}
