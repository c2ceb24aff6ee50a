package id.vida.liveness;

import android.content.Context;

import java.util.Map;

public interface ProbeCollector {
    String name();

    Map<String, String> getProbeSnapshot();

    /**
     * These hooks are optional. A collector that only builds snapshots can leave both as no-ops.
     */
    default void beginCollection(Context context) {
        // do nothing by default
    }
    default void pauseCollection() {
        // do nothing by default
    }
}
