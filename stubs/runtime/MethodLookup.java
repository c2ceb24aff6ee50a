package runtime;

import o.ICustomTabsCallbackDefault;

/**
 * Stand-in for the protection runtime's member lookup under the name that FilterReader uses; it is
 * the same lookup as o.ICustomTabsCallbackDefault.
 */
public final class MethodLookup {
    public static Object getCachedMethod(int id) {
        return ICustomTabsCallbackDefault.accessartificialFrame(id);
    }

    public static Object loadMethod(int slot, char tag, int size, int hash, boolean flag, String name,
            Class[] parameterTypes) {
        return ICustomTabsCallbackDefault.coroutineCreation(slot, tag, size, hash, flag, name, parameterTypes);
    }
}
