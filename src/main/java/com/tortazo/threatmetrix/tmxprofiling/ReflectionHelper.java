/*
 * Each helper wraps one reflection step and returns null instead of throwing. A chain of
 * findClass, findMethod and invokeMethod therefore ends in null at the first missing piece.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

/** Reflection helpers for the system classes that the screen and storage readers use; each gives null on failure. */
public class ReflectionHelper {
    public static class SystemClass {
        public static final String WINDOW_MANAGER = "android.view.WindowManager";
    }

    @Nullable
    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    @Nullable
    public static Method findMethod(@Nullable Class<?> cls, String name) {
        try {
            // getMethod finds only public methods with no parameters, including inherited ones; a
            // null class short-circuits to null.
            return cls == null ? null : cls.getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @Nullable
    public static Object invokeMethod(@Nullable Object target, Method method) {
        try {
            // A null target works only for static methods. For an instance method, invoke throws
            // NullPointerException, which is caught and turned into null.
            return method.invoke(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Nullable
    public static Object newInstance(Class<?> cls, Class<?>[] types, Object[] args) {
        try {
            return cls.getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
