/*
 * A generic holder with an initializer function and a volatile instance field. Its constructor
 * gives the initializer to a native prepare step and passes the result to a native finishing step,
 * and its one accessor is native.
 */
package id.vida.analytics;

import cdk_auth.Loader;

import kotlin.jvm.functions.Function1;

public class SingletonHolder<T, A> {
    public Function1<? super A, ? extends T> initializer;
    /**
     * Volatile, so a value written by one thread is seen by every other thread that reads the
     * field.
     */
    public volatile T instance;

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-640486872);

    }

    public SingletonHolder(Function1 initializer) {
        Object[] os = $cdk_auth$B9438712f(initializer);
        $cdk_auth$E9438712f(this, os);
    }

    private static native Object[] $cdk_auth$B9438712f(Function1 initializer);

    private static native void $cdk_auth$E9438712f(Object target, Object values);

    public final native T a(A arg);
}
