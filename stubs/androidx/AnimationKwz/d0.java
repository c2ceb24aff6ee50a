package androidx.AnimationKwz;

/**
 * Stand-in for the device-security vendor SDK's obfuscated task runner (androidx.AnimationKwz is
 * the SDK's own package, not AndroidX): it runs the task it is given.
 */
public final class d0 {
    public static void a(Runnable task) {
        task.run();
    }
}
