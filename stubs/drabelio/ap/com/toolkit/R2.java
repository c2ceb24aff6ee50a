package drabelio.ap.com.toolkit;

/**
 * Replacement for the eKYC vendor SDK's UI toolkit texts (absent from this source): the dialog
 * texts, in English.
 */
public final class R2 {
    public static final class string {
        public static String system_error_title() {
            return "System error";
        }

        public static String system_error_msg() {
            return "Something went wrong. Please try again later.";
        }

        public static String system_error_got_it() {
            return "Got it";
        }

        public static String network_error_title() {
            return "Network error";
        }

        public static String network_error_msg() {
            return "The network is not available.";
        }

        public static String network_error_retry() {
            return "Retry";
        }

        public static String network_error_exit() {
            return "Exit";
        }
    }
}
