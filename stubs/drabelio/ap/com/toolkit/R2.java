package drabelio.ap.com.toolkit;

/**
 * Compile-only declaration of the eKYC vendor SDK's UI toolkit strings, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class R2 {
    public static final class string {
        public static String system_error_title() {
            return null;
        }

        public static String system_error_msg() {
            return null;
        }

        public static String system_error_got_it() {
            return null;
        }

        public static String network_error_title() {
            return null;
        }

        public static String network_error_msg() {
            return null;
        }

        public static String network_error_retry() {
            return null;
        }

        public static String network_error_exit() {
            return null;
        }
    }
}
