package o;

/**
 * Stand-in for the protection runtime's member lookup under the name that FieldNameTable uses; it is
 * the same lookup as ICustomTabsCallbackDefault.
 */
public final class MethodCache {
    public static Object cached(int id) {
        return ICustomTabsCallbackDefault.accessartificialFrame(id);
    }

    public static Object resolve(int slot, char tag, int size, int hash, boolean flag, String name,
            Class[] parameterTypes) {
        return ICustomTabsCallbackDefault.coroutineCreation(slot, tag, size, hash, flag, name, parameterTypes);
    }
}
