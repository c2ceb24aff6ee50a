package androidx.AnimationKwz;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the device-security vendor SDK's obfuscated data publisher (one instance, a()):
 * b(key, value) keeps each published entry, in order, in published.
 */
public final class i0 {
    private static final i0 instance = new i0();

    public final BlockingQueue<String[]> published = new LinkedBlockingQueue<>();

    public static Object a() {
        return instance;
    }

    public void b(String key, String value) {
        published.add(new String[]{key, value});
    }
}
