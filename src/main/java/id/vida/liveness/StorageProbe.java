/*
 * Implements ProbeCollector with a raw HashMap storageInfo and native collector methods. It also
 * has a public native collectStorage that takes a StatFs and a prefix string.
 */
package id.vida.liveness;

import android.content.Context;
import android.os.StatFs;

import java.util.HashMap;
import java.util.Map;

import liveness.Loader;

public final class StorageProbe implements ProbeCollector {


    /***
     *  Internal Class Data
     */

    public HashMap storageInfo;

    static {
        System.loadLibrary("liveness");
        Loader.l(-174118483);
    }


    @Override
    public final native String name();

    /**
     * The annotation only affects Java compiler warnings, and this method has no Java body.
     */
    @SuppressWarnings("deprecation")

    public final native void collectStorage(StatFs statFs, String prefix);


    @Override
    public final native void beginCollection(Context context);

    @Override
    public final native void pauseCollection();

    @Override
    public final native Map<String, String> getProbeSnapshot();
}
