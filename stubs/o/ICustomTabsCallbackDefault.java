package o;

/**
 * Stand-in for the app's protection runtime: its reflective member lookup (a cache by id, and a
 * resolver that finds a member by its hidden name). The runtime and its tables are not in this
 * source, and nothing here decodes them: the cache is empty and every resolution fails.
 */
public final class ICustomTabsCallbackDefault {
    public static Object accessartificialFrame(int id) {
        return null;
    }

    public static Object coroutineCreation(int slot, char tag, int size, int hash, boolean flag, String name,
            Class[] parameterTypes) {
        throw new UnsupportedOperationException("protection runtime not present");
    }
}
