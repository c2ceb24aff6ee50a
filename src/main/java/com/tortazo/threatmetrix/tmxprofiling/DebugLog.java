package com.tortazo.threatmetrix.tmxprofiling;

import android.util.Log;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The formatting helpers run, but none of the message methods here write anything to Log.
 */
public final class DebugLog {

	// Maximum permitted tag length for Log API
	private static final int MAX_TAG_LENGTH = 23;
	private static final String TAG = "ThreatMetrix";
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\}");
	/**
	 * isLoggable checks this flag first, so setting it makes every loggable check return false.
	 */
	private static boolean loggingDisabled = false;

	// The message-level methods of this logger write nothing to the log in this build.
	public static class ReleaseLogger {
		private ReleaseLogger() {}

		public static void logInfoMessage(@Nonnull final String tag, String message) {
		}

		public static void logInfoThrowable(@Nonnull final String tag, String message, @Nullable Throwable throwable) {
		}

		/**
		 * The message is formatted before the empty call, so a mismatch between {} slots and
		 * arguments still throws here.
		 */
		public static void logInfoWithArg(@Nonnull final String tag, String format, Object arg) {
			logInfoMessage(tag, format(format, arg));
		}

		public static void logInfoWithTwoArgs(@Nonnull final String tag, String format, Object argOne, Object argTwo) {
			logInfoMessage(tag, format(format, argOne, argTwo));
		}

		public static void logErrorMessage(@Nonnull final String tag, String message) {
		}

		public static void logErrorThrowable(@Nonnull final String tag, String message, @Nullable Throwable throwable) {
		}

		public static void logErrorWithArg(@Nonnull final String tag, String format, Object arg) {
			logErrorMessage(tag, format(format, arg));
		}

		public static void logErrorWithTwoArgs(@Nonnull final String tag, String format, Object argOne, Object argTwo) {
			logErrorMessage(tag, format(format, argOne, argTwo));
		}

		public static void logWarnMessage(@Nonnull final String tag, String message) {
		}

		public static void logWarnThrowable(@Nonnull final String tag, String message, @Nullable Throwable throwable) {
		}

		public static void logWarnWithArg(@Nonnull final String tag, String format, Object arg) {
			logWarnMessage(tag, format(format, arg));
		}

		public static void logWarnWithTwoArgs(@Nonnull final String tag, String format, Object argOne, Object argTwo) {
			logWarnMessage(tag, format(format, argOne, argTwo));
		}

		public static void logDebugMessage(@Nonnull final String tag, String message) {
		}

		public static void logDebugThrowable(@Nonnull final String tag, String message, @Nullable Throwable throwable) {
		}

		public static void logDebugWithArg(@Nonnull final String tag, String format, Object arg) {
			logDebugMessage(tag, format(format, arg));
		}

		public static void logDebugWithTwoArgs(@Nonnull final String tag, String format, Object argOne, Object argTwo) {
			logDebugMessage(tag, format(format, argOne, argTwo));
		}

		public static void logDevMessage(@Nonnull final String tag, final String message) {
		}

		public static void logDevThrowable(@Nonnull final String tag, String message, @Nullable Throwable throwable) {
		}

		public static void logTraceWithArg(@Nonnull final String tag, String format, Object arg) {
			logDevMessage(tag, format(format, arg));
		}

		public static void logTraceWithTwoArgs(@Nonnull final String tag, String format, Object argOne, Object argTwo) {
			logDevMessage(tag, format(format, argOne, argTwo));
		}

		@Nonnull
		private static String devTag(@Nonnull final String s) {
			return s + ".DEV";
		}
	}

	public static boolean isLoggingEnabled() {
		return !loggingDisabled;
	}

	public static void setLoggingDisabled(final boolean val) {
		loggingDisabled = val;
	}

	private static boolean isLoggable(@Nonnull final String tag, final int level) {
		return !loggingDisabled && Log.isLoggable(tag, level);
	}

	public static boolean isTestMode() {
		return false;
	}

	private static final boolean DEBUG_FORCED_OFF = false;

	/** Checks whether verbose logging is enabled for the SDK tag and records the result. */
	public static boolean refreshLoggableState() {
		// The result is also stored in ConnectionInfoProvider, not just returned.
		final boolean prop = isLoggable(TAG, Log.VERBOSE);
		ConnectionInfoProvider.getInstance().setDebugEnabled(prop);
		return prop;
	}

	@Nonnull
	public static String tagFor(@Nonnull final Class clazz) {
		// The "c.t.tdm." prefix is 8 characters, so simple names over 15 characters are cut.
		// "c.t.tdm.ProxyDetector" has 21 and is kept; "c.t.tdm.RootDetectionCollector" has 30 and
		// becomes "c.t.tdm.RootDetectionCo".
		final String tag = "c.t.tdm." + clazz.getSimpleName();
		if (tag.length() > MAX_TAG_LENGTH) {
			return tag.substring(0, MAX_TAG_LENGTH);
		}
		return tag;
	}

	public static void trace(String tag, String msg) {
	}

	// Only the loggable check is made; nothing is written to the log.
	public static void warn(String tag, String msg) {
		isLoggable(tag, Log.WARN);
	}

	public static void debug(String tag, String msg) {
	}

	public static void debugThrowable(String tag, String msg, Throwable e) {
	}

	// Only the loggable check is made; nothing is written to the log.
	public static void warnThrowable(String tag, String message, Throwable e) {
		isLoggable(tag, Log.WARN);
	}

	// Only the loggable check is made; nothing is written to the log.
	public static void infoMessage(@Nonnull final String tag, final String message) {
		isLoggable(tag, Log.INFO);
	}

	// Only the loggable check is made; nothing is written to the log.
	public static void info(@Nonnull final String tag, final String message, @Nullable final Throwable throwable) {
		isLoggable(tag, Log.INFO);
	}

	/**
	 * Formats the message and passes it to {@link #warn(String, String)}.
	 *
	 * @param tag
	 * 		the tag
	 * @param format
	 * 		the format
	 */
	public static void warnFormatted(@Nonnull final String tag, final String format, @Nullable final String... args) {
		// format runs even though warn writes nothing, so mismatched arguments still throw.
		warn(tag, format(format, (Object[]) args));
	}

	/**
	 * Formats an unexpected error message; the result is not used.
	 *
	 * @param tag
	 * 		the tag
	 * @param format
	 * 		the format
	 */
    public static void formatUnexpectedError(@Nonnull final String tag, final String format, @Nullable final String... args) {
		// The result is discarded; the call can still throw when the argument count does not match
		// the {} count.
		format("Unexpected ERROR: " + format, (Object[]) args);
	}

	/**
	 * Formats the message when info logging is enabled for the tag; the result is not used.
	 *
	 * @param tag
	 * 		the tag
	 * @param format
	 * 		the format
	 * @param args
	 * 		the args
	 */
	public static void infoFormatted(@Nonnull final String tag, final String format, @Nullable final String... args) {
		// Formatting happens only when info is loggable for the tag, so a mismatch throws only in
		// that case.
		if (isLoggable(tag, Log.INFO)) {
			format(format, (Object[]) args);
		}
	}

	/**
	 * Formats the message and passes it to {@link #trace(String, String)}.
	 *
	 * @param tag
	 * 		the tag
	 * @param format
	 * 		the format
	 * @param args
	 * 		the args
	 */
	public static void traceFormatted(@Nonnull final String tag, final String format, @Nullable final String... args) {
		trace(tag, format(format, (Object[]) args));
	}

	/** Formats the message and passes it to {@link #debug(String, String)}. */
	public static void debugFormatted(@Nonnull final String tag, final String format, @Nullable final String... args) {
		debug(tag, format(format, (Object[]) args));
	}


	/**
	 * Produce a string where {} typically fills in a single empty slot
	 * in the format string with the corresponding array of arguments.
	 * This formats the string in an array of arguments
	 * 
	 * @param in
	 *            string
	 * @param objs
	 *            objects to place in the output string
	 */
	public static String format(@Nullable String in, @Nullable Object... objs) {
		// A null format or a null argument array gives "", even when the format contains text.
		String out = "";
		if (in != null && objs != null) {
			Matcher m = PLACEHOLDER.matcher(in);

			// StringBuffer is used because Matcher.appendReplacement takes a StringBuffer.
			StringBuffer sb = new StringBuffer();

			// Arguments fill the {} slots in order, and a null argument becomes "null". Example:
			// format("a{}b{}", 1, null) gives "a1bnull".
			for (final Object obj : objs) {
				if (m.find()) {
					String replaceable;
					if (obj != null) {
						replaceable = String.valueOf(obj);
					} else {
						replaceable = "null";
					}

					// look for the next format parameter and replace it with the current item
					m.appendReplacement(sb, Matcher.quoteReplacement(replaceable));
				} else {
					// Thrown when there are more arguments than {} slots.
					throw new InvalidParameterException("Incorrect number of arguments for this format string");
				}
			}

			// Thrown when a {} slot is left over. An empty argument array with a format that
			// contains {} also throws here.
			if (m.find()) {
				throw new InvalidParameterException("Incorrect number of arguments for this format string");
			}

			// Append the rest of the input to the end
			out = m.appendTail(sb).toString();
		}
		return out;
	}

	/* this class is not instantiated */
	private DebugLog() {
	}
}
