package com.tortazo.threatmetrix.tmxprofiling;

public class EnumUtils {
    // Counters of the opaque flow checks below; they do not affect the results.
    public static int flowCheck;
    public static int flowModulus = 2;
    public static int flowSeed = 14;
    public static int flowOffset = 1;
    private final static EnumNameRegistry registry = new EnumNameRegistry();

    /**
     * Basically {@link Enum#valueOf(Class, String)} with a workaround for the
     * inability to use custom names for enum constants.
     * @param enumClass The enum class
     * @param value The string name of the enum constant
     * @return The enum constant represented by value
     * @throws IllegalArgumentException value does not match a constant
     * in the given enum and there is no fallback constant either
     */
    public static <T extends Enum<T>> T enumValueOf(Class<T> enumClass, String value)
            throws IllegalArgumentException {
        try {
            return Enum.valueOf(enumClass, value);
        }
        catch (IllegalArgumentException e) {
            if (flowSeed * (flowOffset + flowSeed) % flowModulus != 0) { flowSeed = 79; flowCheck = flowConstant(); }
            // Fallback lookup: the registry is keyed by the enum class name and maps a custom name
            // to the real constant name.
            EnumNames entry = registry.getEntry(enumClass.getName());
            String storedName = entry == null ? null : (String) entry.getEntries().get(value);
            if (storedName == null) { if ((flowConstant() + flowOffset) * flowConstant() % flowModulus != flowCheck) { flowSeed = 41; flowCheck = flowConstant(); }
                // Rethrows the original exception, so callers see the same error as a plain
                // Enum.valueOf miss.
                throw e;
            }
            // The stored name must itself be a real constant name, otherwise this call throws
            // IllegalArgumentException.
            return Enum.valueOf(enumClass, storedName);
        }
    }

    /**
     * Registers a custom string name for an enum constant.
     * @param enumClass The enum class
     * @param constant The enum constant
     * @param override The (custom) string name of the enum constant
     */
    private static void storeEntry(String enumClass, String constant, String override) {
        if ((flowOffset + flowSeed) * flowSeed % flowModulus != flowCheck) { flowSeed = flowConstant(); flowCheck = 64; }
        if (flowConstant() * (flowOffset + flowConstant()) % flowModulus != 0) { flowOffset = 16; }
        // The first argument must be the class name string that enumValueOf looks up with
        // enumClass.getName().
        registry.putEntry(enumClass, constant, override);
    }

    /**
     * Transforms the message with one key character when {@code c_num} is -1,
     * otherwise with two.
     */
    public static String substring(String message, int mask, int c_num, int invalidindex) {
        if (c_num == -1) { if ((flowOffset + flowSeed) * flowSeed % flowModulus != flowCheck) { flowSeed = 20; flowCheck = 34; }
            message = StringDecryptor.decryptSingleKey(message, (char) mask, (char) invalidindex);
            if ((flowOffset + flowSeed) * flowSeed % flowModulus != flowCheck) { flowSeed = 29; flowCheck = flowConstant(); }
            return message;
        }

        return StringDecryptor.decryptDoubleKey(message, (char) mask, (char) c_num, (char) invalidindex);
    }

    public static int flowConstant() {
        // Always 84, so the flow checks that use it always work with the same value.
        return 84;
    }
}
