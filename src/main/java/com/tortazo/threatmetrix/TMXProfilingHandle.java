/*
 * Returned by TMXProfiling.profile; the handle holds nothing, and the nested Result is what the
 * end notifier receives.
 */
package com.tortazo.threatmetrix;

/** A started profiling request; its outcome reaches the end notifier as a Result. */
public class TMXProfilingHandle {
    public static class Result {
        private final TMXStatusCode status;
        private final String sessionID;

        /**
         * Package-private, so only code in this package, such as TMXProfiling, builds a Result;
         * sessionID is the same id that was sent to the server.
         */
        Result(TMXStatusCode status, String sessionID) {
            this.status = status;
            this.sessionID = sessionID;
        }

        public TMXStatusCode getStatus() {
            return status;
        }

        public String getSessionID() {
            return sessionID;
        }
    }
}
