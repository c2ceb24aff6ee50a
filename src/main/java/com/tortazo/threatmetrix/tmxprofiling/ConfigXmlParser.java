/*
 * Decrypts a profile configuration stream and loads it into the public fields and collections of
 * this object. load passes the stream to decodeStream, which reads it under a size cap in
 * readBytes and hands the bytes to PayloadDecryptor; the plain text is then encoded as UTF-8 and
 * given to parseXml. parseXml walks the pull-parser events. Start tags that parseSection
 * recognises go to one of seven section parsers, each of which consumes events up to its own
 * closing tag and fills a list or set; any other start tag names the element whose text applyValue
 * stores in a scalar field. Tag names are compared against strings that StringDecryptor builds at
 * run time. Nothing is reset between loads, so values missing from a later configuration keep what
 * an earlier call set, and the final lists and sets keep growing.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * <p>
 * This class parses the XML profile configuration (using Android XML parsing)
 * </p>
 */

public class ConfigXmlParser {
    /**
     * Upper bound on the bytes readBytes accepts: 1024 * 1024 = 1,048,576. The check runs after
     * each chunk has been appended, so a stream whose running total reaches exactly this value is
     * rejected as well.
     */
    private static final int MAX_STREAM_BYTES = 1024 * 1024;
    private static final int NO_VALUE = -1;
    /**
     * Size of each read call in readBytes. At this size a stream needs 256 full reads to reach
     * MAX_STREAM_BYTES.
     */
    private static final int READ_BUFFER_SIZE = 4096;
    private static final String DEFAULT_PREFIX = StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d19d), (char) (XorShift128Random.nextInt() ^ 0x3445fbd9));
    private static final String DEFAULT_SUFFIX = StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1c7), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1a8));
    private static final String DEFAULT_SEPARATOR = StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185078), (char) (LongStateGenerator.nextInt() ^ 0x35ca6900));
    // Global logger tag for this class
    private static final String LOG_TAG = DebugLog.tagFor(ConfigXmlParser.class);

    /**
     * The three flags are set by applyValue from integer text, and any value greater than zero
     * gives true. For example, "1" or "5" sets a flag true, while "0" or "-1" sets it false.
     */
    public boolean enabledFlagA = false;
    public boolean enabledFlagB = false;
    public boolean enabledFlagC = false;
    /**
     * The two long fields are parsed with Long.parseLong. The int fields below use
     * Integer.parseInt, so text beyond the int range, such as 3000000000, throws
     * NumberFormatException for those fields but not for these.
     */
    public long timeoutMillis = 0L;
    public long intervalMillis = 0L;
    /**
     * Each int field holds the parsed text of one element name matched in applyValue and stays 0
     * until such an element appears.
     */
    public int retryCount = 0;
    public int sampleRate = 0;
    public int maxEntries = 0;
    public int batchSize = 0;
    public int threadCount = 0;
    public int portNumber = 0;
    public int timeoutSeconds = 0;
    public int queueSize = 0;
    public int cacheSize = 0;
    public int maxRetries = 0;
    public int pollIntervalMs = 0;
    public int versionCode = 0;
    public int heartbeatMs = 0;
    public int maxDepth = 0;
    public int connectTimeout = 0;
    public int idleTimeoutMs = 0;
    /**
     * Replaced with the raw element text when its tag is seen. hasSessionToken treats the initial
     * empty string as absent.
     */
    public String sessionToken = "";
    public String hostName = "";
    public String appName = "";
    public String authHeader = "";
    public String profileName = "";
    /**
     * The four lists are filled by the section parsers, with entries appended in document order.
     * They are never cleared here, so repeated sections or repeated load calls add to the existing
     * contents and can repeat values.
     */
    public final List<String> headerNames = new ArrayList<>();
    public final List<String> urlList = new ArrayList<>();
    public final List<String> blockedHosts = new ArrayList<>();
    public final List<String> hostList = new ArrayList<>();
    /**
     * Both sets are filled by parseUniqueKeys and parseIgnoredKeys, and each keeps one copy of
     * every text value, so a key listed twice is stored once.
     */
    public final Set<String> uniqueKeys = new HashSet<>();
    public final Set<String> ignoredKeys = new HashSet<>();
    /**
     * Stays null until a token section is parsed. Each such section replaces it with a new set and
     * discards the values from any earlier section.
     */
    @Nullable
    public HashSet<String> tokenValues = null;

    /**
     * <p>
     * This method decrypts the given profiling configuration stream and parses the resulting XML,
     * recording the time taken by each step.
     * @param inputStream   Stream holding the encrypted configuration
     * @param keySeed       The key string passed on to the decryptor
     * @param ivKeySeed     The IV key string passed on to the decryptor
     * @throws InterruptedIOException if the thread has been interrupted during the config update
     */
    public void load(@Nullable final InputStream inputStream, @Nullable final String keySeed, @Nullable final String ivKeySeed) throws InterruptedIOException {
        // Timing starts before decodeStream, so the recorded nanoseconds cover both reading and
        // decrypting. This first duration is recorded even when decryption yields null.
        final long readTimeStart = System.nanoTime();
        final String decrypted = decodeStream(inputStream, keySeed, ivKeySeed);
        Metrics.getInstance().recordTiming(StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69f5), (char) (XorShift128Random.nextInt() ^ 0x3445fb37), (char) (SeededRandom.nextSeededInt() ^ 0x78185078)), System.nanoTime() - readTimeStart);
        // A null result skips parsing and its timing and leaves every field as it was. It comes
        // from a null stream or from whatever PayloadDecryptor returns for unusable input.
        if (decrypted != null) {
            // parseXml takes a stream, so the decrypted text is encoded back into UTF-8 bytes and
            // wrapped in memory.
            final ByteArrayInputStream decryptedStream = new ByteArrayInputStream(decrypted.getBytes(StandardCharsets.UTF_8));
            final long parseStart = System.nanoTime();
            // An InterruptedIOException from parseXml propagates out of load. Read and XML errors
            // are logged inside parseXml and keep whatever fields were assigned before the
            // failure.
            parseXml(decryptedStream);
            Metrics.getInstance().recordTiming(StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d11c), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1a9)), System.nanoTime() - parseStart);
        }
    }

    /**
     * True only for a non-null, non-empty token. Text such as a single space or newline still
     * counts as present, because no trimming is done.
     */
    public boolean hasSessionToken() {
        return (sessionToken != null && !sessionToken.isEmpty());
    }

    /**
     * Returns at once on a null stream. Otherwise it pulls events until END_DOCUMENT and remembers
     * the name of the last start tag that is not a known section, so that the next text event can
     * be routed by applyValue.
     */
    public void parseXml(@Nullable final InputStream inputStream) throws InterruptedIOException {
        if (inputStream == null) {
            return;
        }
        try {
            final XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            final XmlPullParser parser = xmlPullParserFactory.newPullParser();
            parser.setInput(new InputStreamReader(inputStream));
            // Null means no scalar element is open, and applyValue ignores any text seen while it
            // is null.
            String name = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // When parseSection recognises the tag, it has already consumed the whole
                        // section through its closing tag. The loop then resumes after that tag,
                        // and name is not updated for it.
                        if (!parseSection(parser)) {
                            name = parser.getName();
                        }
                        break;
                    case XmlPullParser.TEXT:
                        // Every text event goes to applyValue, but applyValue only stores
                        // something when name matches one of its tags. Non-numeric text for a
                        // numeric tag throws NumberFormatException, which none of the handlers
                        // below catch, so it leaves parseXml and load.
                        applyValue(name, parser);
                        break;
                    case XmlPullParser.END_TAG:
                        // Clearing the name at every end tag stops text that follows a closing tag
                        // from being stored under the element that just ended.
                        name = null;
                        break;
                }
                eventType = parser.next();
            }
        } catch (final InterruptedIOException ex) {
            // InterruptedIOException is a subclass of IOException, so it must be caught before the
            // handler below, which would otherwise log it and swallow the interruption. It is
            // rethrown as a new exception that carries no message and no cause.
            throw new InterruptedIOException();
        } catch (final IOException ex) {
            // A read failure stops parsing with a warning log instead of an exception, and fields
            // set so far keep their values.
            final String logMessage = StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185078), (char) (LongStateGenerator.nextInt() ^ 0x35ca692d), (char) (LongStateGenerator.nextInt() ^ 0x35ca6906));
            DebugLog.ReleaseLogger.logWarnThrowable(LOG_TAG, logMessage, ex);
        } catch (final XmlPullParserException ex) {
            // Malformed XML is logged through the development logger and likewise stops parsing
            // without throwing.
            final String logMessage = StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbf1), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d13e), (char) (LongStateGenerator.nextInt() ^ 0x35ca6900));
            DebugLog.ReleaseLogger.logDevThrowable(LOG_TAG, logMessage, ex);
        }
    }

    /**
     * Reads the whole stream into memory in READ_BUFFER_SIZE chunks and returns the bytes. It
     * returns null if the total reaches MAX_STREAM_BYTES or if a read throws IOException.
     * Try-with-resources closes only the internal buffer, not the caller's stream. For example, a
     * 10,000-byte stream may arrive as reads of 4096, 4096 and 1808 bytes, followed by -1.
     */
    public static byte[] readBytes(final InputStream inputStream) {
        try (final ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            final byte[] chunk = new byte[READ_BUFFER_SIZE];
            long streamSize = 0;
            while (true) {
                // read may fill only part of the chunk, so only chunkLength bytes are copied. A
                // negative return marks the end of the stream.
                final int chunkLength = inputStream.read(chunk);
                if (chunkLength < 0) {
                    break;
                }
                output.write(chunk, 0, chunkLength);
                streamSize += chunkLength;
                // Below the limit, reading continues. After 255 full reads the total is 1,044,480;
                // the 256th brings it to 1,048,576, which fails this test and rejects the stream.
                if (streamSize < MAX_STREAM_BYTES) {
                    continue;
                }
                // Streams reaching the size limit are rejected
                DebugLog.ReleaseLogger.logInfoMessage(LOG_TAG, StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb6e), (char) (XorShift128Random.nextInt() ^ 0x3445fbd8)));
                // Everything read so far is dropped. decodeStream passes this null on to
                // PayloadDecryptor unchanged.
                return null;
            }
            return output.toByteArray();
        } catch (final IOException ex) {
            // An I/O failure is reported as null rather than thrown, the same result as an
            // oversized stream.
            return null;
        }
    }

    /**
     * Hands the current start tag to the matching section parser.
     *
     * @return true if the tag opened a known section, else false
     */
    private boolean parseSection(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Tag names are switched on hashCode first and then confirmed with equals, because
        // different strings can share a hash. A name that matches only the hash returns false and
        // is treated as a scalar element.
        final String name = parser.getName();
        switch (name.hashCode()) {
            case 2216:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb9d), (char) (LongStateGenerator.nextInt() ^ 0x35ca690d)))) {
                    // Each section parser advances the shared parser to its section's closing tag
                    // before true is returned, so the caller must read no further events for this
                    // start tag.
                    parseUrlList(parser);
                    return true;
                }
                return false;
            case 2474:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbbf), (char) (XorShift128Random.nextInt() ^ 0x3445fbde)))) {
                    parseTokenSection(parser);
                    return true;
                }
                return false;
            case 2563:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d134), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d140), (char) (0x3445fbde ^ XorShift128Random.nextInt())))) {
                    parseHeaderNames(parser);
                    return true;
                }
                return false;
            case 2568:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbfd), (char) (XorShift128Random.nextInt() ^ 0x3445fb21), (char) (LongStateGenerator.nextInt() ^ 0x35ca6901)))) {
                    parseHostList(parser);
                    return true;
                }
                return false;
            case 67532:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185013), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1a8)))) {
                    parseBlockedHosts(parser);
                    return true;
                }
                return false;
            case 76243:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbe7), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d161), (char) (SeededRandom.nextSeededInt() ^ 0x7818507b)))) {
                    parseIgnoredKeys(parser);
                    return true;
                }
                return false;
            case 85140:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb19), (char) (SeededRandom.nextSeededInt() ^ 0x78185006), (char) (SeededRandom.nextSeededInt() ^ 0x7818507c)))) {
                    parseUniqueKeys(parser);
                    return true;
                }
                return false;
            // Any other tag returns false, and parseXml records it as the current scalar element
            // name.
            default:
                return false;
        }
    }

    /**
     * Collects the text of one expected child tag into a fresh tokenValues set. It advances the
     * shared parser until it meets an end tag with the section's closing name, or END_DOCUMENT.
     */
    private void parseTokenSection(@Nonnull final XmlPullParser parser) throws XmlPullParserException, IOException {
        // The first call to next moves past the section's own start tag, so that tag is never
        // taken for a child.
        int eventType = parser.next();
        // The set is created before any event is read, so even an empty section leaves tokenValues
        // as an empty set rather than null.
        tokenValues = new HashSet<>();
        // Stays empty until the first child start tag. Text that comes before any child compares
        // "" with the expected name, so it is only logged.
        String tokenName = "";
        String msg;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    msg = StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6924), (char) (SeededRandom.nextSeededInt() ^ 0x78185078));
                    DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    break;
                case XmlPullParser.TEXT:
                    if (tokenName == null) {
                        break;
                    }
                    // add to list based on tag name
                    if (tokenName.equals(StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb99), (char) (LongStateGenerator.nextInt() ^ 0x35ca691e), (char) (XorShift128Random.nextInt() ^ 0x3445fbd9)))) {
                        // Set semantics drop repeated token text.
                        tokenValues.add(parser.getText());
                    } else {
                        // Text under any other child tag is logged together with that tag's name
                        // and otherwise discarded.
                        msg = StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x7818502e), (char) (SeededRandom.nextSeededInt() ^ 0x7818507f)) + tokenName;
                        DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only this closing name ends the section. End tags of children fall through,
                    // and the loop goes on.
                    if (parser.getName().equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185024), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1b3), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ac)))) {
                        // the current section is over
                        return;
                    }
                    break;
                case XmlPullParser.START_TAG:
                    tokenName = parser.getName();
                    break;
                default:
                    // Any other event type is logged with its numeric code and then skipped.
                    msg = StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69ba), (char) (LongStateGenerator.nextInt() ^ 0x35ca6907)) + eventType;
                    DebugLog.ReleaseLogger.logInfoMessage(LOG_TAG, msg);
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Stores the text of the current element in the field whose tag matches name. Numeric fields
     * parse the raw text with Integer.parseInt or Long.parseLong, so leading spaces or non-digits
     * throw NumberFormatException; string fields take the text unchanged. Unknown names change
     * nothing.
     */
    private void applyValue(final String name, final XmlPullParser parser) {
        // Null means parseXml has no open scalar element, as happens right after an end tag.
        if (name == null) {
            return;
        }
        // Switching on hashCode narrows the name to one candidate tag, and equals confirms it,
        // because distinct strings can share a hash. A name that matches only the hash falls
        // through to break and is ignored.
        switch (name.hashCode()) {
            case 68:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185014), (char) (LongStateGenerator.nextInt() ^ 0x35ca69e8), (char) (LongStateGenerator.nextInt() ^ 0x35ca6902)))) {
                    // A later occurrence of the same element overwrites an earlier one, here and
                    // in every case below.
                    this.intervalMillis = Long.parseLong(parser.getText());
                }
                break;
            case 78:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1f4), (char) (SeededRandom.nextSeededInt() ^ 0x7818507c)))) {
                    // String fields keep the raw text exactly as the parser reports it, including
                    // any surrounding whitespace.
                    this.hostName = parser.getText();
                }
                break;
            case 79:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb65), (char) (SeededRandom.nextSeededInt() ^ 0x7818507a)))) {
                    this.timeoutMillis = Long.parseLong(parser.getText());
                }
                break;
            case 81:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185071), (char) (XorShift128Random.nextInt() ^ 0x3445fbde)))) {
                    this.retryCount = Integer.parseInt(parser.getText());
                }
                break;
            case 83:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69dc), (char) (SeededRandom.nextSeededInt() ^ 0x78185078)))) {
                    this.appName = parser.getText();
                }
                break;
            case 119:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x7818504e), (char) (XorShift128Random.nextInt() ^ 0x3445fbf5), (char) (SeededRandom.nextSeededInt() ^ 0x78185079)))) {
                    this.sessionToken = parser.getText();
                }
                break;
            case 2653:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca692d), (char) (SeededRandom.nextSeededInt() ^ 0x781850cb), (char) (XorShift128Random.nextInt() ^ 0x3445fbdb)))) {
                    this.sampleRate = Integer.parseInt(parser.getText());
                }
                break;
            case 65540:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185017), (char) (XorShift128Random.nextInt() ^ 0x3445fbdc)))) {
                    this.timeoutSeconds = Integer.parseInt(parser.getText());
                }
                break;
            case 65542:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb5c), (char) (SeededRandom.nextSeededInt() ^ 0x781850e4), (char) (SeededRandom.nextSeededInt() ^ 0x7818507b)))) {
                    this.pollIntervalMs = Integer.parseInt(parser.getText());
                }
                break;
            case 65545:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6973), (char) (LongStateGenerator.nextInt() ^ 0x35ca6900)))) {
                    this.queueSize = Integer.parseInt(parser.getText());
                }
                break;
            case 65552:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1df), (char) (XorShift128Random.nextInt() ^ 0x3445fbdc)))) {
                    this.cacheSize = Integer.parseInt(parser.getText());
                }
                break;
            case 65554:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850a2), (char) (XorShift128Random.nextInt() ^ 0x3445fb1c), (char) (0x35ca6901 ^ LongStateGenerator.nextInt())))) {
                    this.versionCode = Integer.parseInt(parser.getText());
                }
                break;
            case 65555:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d188), (char) (XorShift128Random.nextInt() ^ 0x3445fb03), (char) (LongStateGenerator.nextInt() ^ 0x35ca6902)))) {
                    this.heartbeatMs = Integer.parseInt(parser.getText());
                }
                break;
            case 65556:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6972), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ae)))) {
                    this.maxRetries = Integer.parseInt(parser.getText());
                }
                break;
            case 65741:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6933), (char) (SeededRandom.nextSeededInt() ^ 0x78185079)))) {
                    // Converted to a boolean by sign: text "2" gives true, and "0" gives false.
                    this.enabledFlagB = Integer.parseInt(parser.getText()) > 0;
                }
                break;
            case 76653:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbe4), (char) (SeededRandom.nextSeededInt() ^ 0x78185079)))) {
                    this.profileName = parser.getText();
                }
                break;
            case 81863:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6915), (char) (SeededRandom.nextSeededInt() ^ 0x781850bb), (char) (0x35ca6901 ^ LongStateGenerator.nextInt())))) {
                    // Same sign rule as above. The text must still be a valid int, or parsing
                    // throws before any flag is set.
                    this.enabledFlagA = Integer.parseInt(parser.getText()) > 0;
                }
                break;
            case 82311:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ae), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d132), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ab)))) {
                    this.authHeader = parser.getText();
                }
                break;
            case 83861:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6995), (char) (LongStateGenerator.nextInt() ^ 0x35ca6906)))) {
                    this.maxEntries = Integer.parseInt(parser.getText());
                }
                break;
            case 83866:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850ab), (char) (SeededRandom.nextSeededInt() ^ 0x781850a9), (char) (XorShift128Random.nextInt() ^ 0x3445fbde)))) {
                    this.batchSize = Integer.parseInt(parser.getText());
                }
                break;
            case 83873:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6992), (char) (XorShift128Random.nextInt() ^ 0x3445fb1b), (char) (LongStateGenerator.nextInt() ^ 0x35ca6902)))) {
                    this.threadCount = Integer.parseInt(parser.getText());
                }
                break;
            case 83875:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d160), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1aa)))) {
                    this.maxDepth = Integer.parseInt(parser.getText());
                }
                break;
            case 83876:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185085), (char) (SeededRandom.nextSeededInt() ^ 0x7818507c)))) {
                    this.connectTimeout = Integer.parseInt(parser.getText());
                }
                break;
            case 2031979:
                if (name.equals(StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6961), (char) (SeededRandom.nextSeededInt() ^ 0x7818507a)))) {
                    this.idleTimeoutMs = Integer.parseInt(parser.getText());
                }
                break;
            case 2038048:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb8c), (char) (XorShift128Random.nextInt() ^ 0x3445fb30), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ae)))) {
                    this.enabledFlagC = Integer.parseInt(parser.getText()) > 0;
                }
                break;
            case 2600270:
                if (name.equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185002), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1df), (char) (XorShift128Random.nextInt() ^ 0x3445fbdf)))) {
                    this.portNumber = Integer.parseInt(parser.getText());
                }
                break;
            default:
                // No other cases required
                break;
        }
    }

    /**
     * Gathers host entries from one section into hostList and prefixes values that contain no dot.
     * It uses the same event loop as the other section parsers: remember the latest child start
     * tag, accept text only under the expected child name, and stop at the section's closing tag.
     */
    private void parseHostList(@Nonnull final XmlPullParser parser) throws XmlPullParserException, IOException {
        String hostName = "";
        String msg;
        // Moves past the section's start tag before the loop begins.
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1c6), (char) (LongStateGenerator.nextInt() ^ 0x35ca6980), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1aa)));
                    break;
                case XmlPullParser.TEXT:
                    if (hostName == null) {
                        break;
                    }
                    // add to list based on tag name
                    final String hostNameTag = StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d12d), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d10f), (char) (LongStateGenerator.nextInt() ^ 0x35ca6907));
                    if (hostName.equals(hostNameTag)) {
                        String hostTagVal = parser.getText();
                        // values without a dot get a prefix
                        if (hostTagVal.indexOf('.') < 0) {
                            // For example, the text "host" has no dot and becomes the decrypted
                            // prefix followed by "host", while "a.b" is added unchanged.
                            final String prefix = StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69ab), (char) (SeededRandom.nextSeededInt() ^ 0x7818507d));
                            hostTagVal = prefix + hostTagVal;
                        }
                        // Entries are appended, so a host listed twice appears twice.
                        hostList.add(hostTagVal);
                    } else {
                        // Text under any other child tag is logged with that tag's name and
                        // dropped.
                        DebugLog.ReleaseLogger.logInfoMessage(LOG_TAG, StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1e3), (char) (LongStateGenerator.nextInt() ^ 0x35ca694a), (char) (SeededRandom.nextSeededInt() ^ 0x7818507b)) + hostName);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    final String hostListTag = StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbce), (char) (XorShift128Random.nextInt() ^ 0x3445fbdd));
                    // Only this closing name ends the section. End tags of the children fall
                    // through.
                    if (parser.getName().equals(hostListTag)) {
                        // the current section is over
                        return;
                    }
                    break;
                case XmlPullParser.START_TAG:
                    hostName = parser.getName();
                    break;
                default:
                    // An unexpected event type is logged with its numeric code through
                    // DebugLog.infoMessage, not through the release logger that the other messages
                    // here use.
                    msg = StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb0a), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1db), (char) (XorShift128Random.nextInt() ^ 0x3445fbda)) + eventType;
                    DebugLog.infoMessage(LOG_TAG, msg);
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Appends the text of each matching child tag to urlList in document order. It stops at the
     * section's closing tag or at the end of the document.
     */
    private void parseUrlList(@Nonnull final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Skips the section's own start tag so that the loop only sees its contents.
        int eventType = parser.next();
        String msg;
        String urlName = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    msg = StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69d7), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1a2));
                    DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    break;
                case XmlPullParser.TEXT:
                    if (urlName == null) {
                        break;
                    }
                    // add to list based on tag name
                    if (urlName.equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185035), (char) (XorShift128Random.nextInt() ^ 0x3445fb7d), (char) (XorShift128Random.nextInt() ^ 0x3445fbd9)))) {
                        // The text is stored as given, with no trimming and no check for
                        // duplicates.
                        urlList.add(parser.getText());
                    } else {
                        // Text under any other child tag is only logged, together with that tag's
                        // name.
                        DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850f3), (char) (0x3445fbd9 ^ XorShift128Random.nextInt())) + urlName);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    final String urlListTag = StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d177), (char) (LongStateGenerator.nextInt() ^ 0x35ca690c));
                    // Only this closing name ends the URL section. End tags of the children
                    // continue the loop.
                    if (parser.getName().equals(urlListTag)) {
                        // the current URL section is over
                        return;
                    }
                    break;
                case XmlPullParser.START_TAG:
                    urlName = parser.getName();
                    break;
                default:
                    msg = StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbe3), (char) (LongStateGenerator.nextInt() ^ 0x35ca690d)) + eventType;
                    DebugLog.infoMessage(LOG_TAG, msg);
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Reads the stream and decrypts its content.
     *
     * @param is Stream to use as the config source
     * @return Decrypted string, or null if there is no stream
     */
    @Nullable
    public static String decodeStream(@Nullable final InputStream is, @Nullable final String keySeed, @Nullable final String ivKeySeed) {
        // A null stream yields null without any read.
        if (is == null) {
            return null;
        }
        // readBytes can return null for an oversized or unreadable stream. That null goes straight
        // to PayloadDecryptor.decrypt, together with both key strings, which may themselves be
        // null.
        return PayloadDecryptor.decrypt(readBytes(is), keySeed, ivKeySeed);
    }

    /**
     * Appends matching child text to headerNames and stops at the section's closing tag. It
     * follows the same loop as parseUrlList.
     */
    private void parseHeaderNames(@Nonnull final XmlPullParser parser) throws XmlPullParserException,
            IOException {
        // Skips past the section's start tag.
        int eventType = parser.next();
        String msg;
        String headerName = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    msg = StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb8c), (char) (XorShift128Random.nextInt() ^ 0x3445fbdc));
                    DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    break;
                case XmlPullParser.TEXT:
                    if (headerName == null) {
                        break;
                    }
                    // add to list based on tag name
                    final String headerNameTag = StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca699b), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d143), (char) (SeededRandom.nextSeededInt() ^ 0x7818507d));
                    if (headerName.equals(headerNameTag)) {
                        // Values are appended in document order, so duplicates are kept.
                        headerNames.add(parser.getText());
                    } else {
                        msg = StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbc9), (char) (XorShift128Random.nextInt() ^ 0x3445fbda)) + headerName;
                        DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only this closing name ends the section.
                    if (parser.getName().equals(StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d167), (char) (SeededRandom.nextSeededInt() ^ 0x7818507a)))) {
                        // the current section is over
                        return;
                    }
                    break;
                case XmlPullParser.START_TAG:
                    headerName = parser.getName();
                    break;
                default:
                    // Any other event type is logged with its numeric code.
                    msg = StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6959), (char) (LongStateGenerator.nextInt() ^ 0x35ca69df), (char) (XorShift128Random.nextInt() ^ 0x3445fbd8)) + eventType;
                    DebugLog.ReleaseLogger.logInfoMessage(LOG_TAG, msg);
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Appends matching child text to blockedHosts and stops at the section's closing tag. Unlike
     * parseHostList, it adds no prefix.
     */
    private void parseBlockedHosts(@Nonnull final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Skips past the section's start tag.
        int eventType = parser.next();
        String msg;
        String entryName = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    msg = StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb7b), (char) (0x3416d1ae ^ Xoroshiro128Random.nextInt()));
                    DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    break;
                case XmlPullParser.TEXT:
                    if (entryName == null) {
                        break;
                    }
                    // add to list based on tag name
                    if (entryName.equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185034), (char) (LongStateGenerator.nextInt() ^ 0x35ca692a), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1af)))) {
                        // Values are appended as given, so duplicates are kept.
                        blockedHosts.add(parser.getText());
                    } else {
                        // Text under any other child tag is logged with that tag's name and
                        // dropped.
                        msg = StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1e0), (char) (0x3416d1ae ^ Xoroshiro128Random.nextInt())) + entryName;
                        DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only this closing name ends the section.
                    if (parser.getName().equals(StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d139), (char) (SeededRandom.nextSeededInt() ^ 0x781850eb), (char) (0x7818507f ^ SeededRandom.nextSeededInt())))) {
                        // the current section is over
                        return;
                    }
                    break;
                case XmlPullParser.START_TAG:
                    entryName = parser.getName();
                    break;
                default:
                    msg = StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb59), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d195), (char) (0x7818507f ^ SeededRandom.nextSeededInt())) + eventType;
                    DebugLog.ReleaseLogger.logInfoMessage(LOG_TAG, msg);
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Adds matching child text to uniqueKeys and stops at the section's closing tag. Because
     * uniqueKeys is a set, a key repeated within a section, across sections or across loads is
     * kept once.
     */
    private void parseUniqueKeys(@Nonnull final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Skips past the section's start tag.
        int eventType = parser.next();
        String msg;
        String entryName = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    msg = StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d15b), (char) (LongStateGenerator.nextInt() ^ 0x35ca6901));
                    DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    break;
                case XmlPullParser.TEXT:
                    if (entryName == null) {
                        break;
                    }
                    // add to set based on tag name
                    if (entryName.equals(StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850c7), (char) (XorShift128Random.nextInt() ^ 0x3445fbdb)))) {
                        // HashSet.add leaves the set unchanged when the text is already present.
                        uniqueKeys.add(parser.getText());
                    } else {
                        // Text under any other child tag is logged with that tag's name.
                        msg = StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb3a), (char) (LongStateGenerator.nextInt() ^ 0x35ca6965), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1af)) + entryName;
                        DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only this closing name ends the section.
                    if (parser.getName().equals(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185064), (char) (XorShift128Random.nextInt() ^ 0x3445fb7e), (char) (XorShift128Random.nextInt() ^ 0x3445fbdc)))) {
                        // the current section is over
                        return;
                    }
                    break;
                case XmlPullParser.START_TAG:
                    entryName = parser.getName();
                    break;
                default:
                    msg = StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x7818501a), (char) (LongStateGenerator.nextInt() ^ 0x35ca6900), (char) (SeededRandom.nextSeededInt() ^ 0x78185079)) + eventType;
                    DebugLog.ReleaseLogger.logInfoMessage(LOG_TAG, msg);
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Adds matching child text to ignoredKeys and stops at the section's closing tag, following
     * the same loop as parseUniqueKeys.
     */
    private void parseIgnoredKeys(@Nonnull final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Skips past the section's start tag.
        int eventType = parser.next();
        String msg;
        String entryName = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    msg = StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca698a), (char) (XorShift128Random.nextInt() ^ 0x3445fb48), (char) (LongStateGenerator.nextInt() ^ 0x35ca6902));
                    DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    break;
                case XmlPullParser.TEXT:
                    if (entryName == null) {
                        break;
                    }
                    // add to set based on tag name
                    if (entryName.equals(StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca696d), (char) (XorShift128Random.nextInt() ^ 0x3445fbdd)))) {
                        // Repeated keys collapse to a single entry in the set.
                        ignoredKeys.add(parser.getText());
                    } else {
                        // Text under any other child tag is only logged, together with that tag's
                        // name.
                        msg = StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1c6), (char) (XorShift128Random.nextInt() ^ 0x3445fbdc)) + entryName;
                        DebugLog.ReleaseLogger.logDevMessage(LOG_TAG, msg);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only this closing name ends the section. Other end tags fall through.
                    if (parser.getName().equals(StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1b3), (char) (SeededRandom.nextSeededInt() ^ 0x7818507c)))) {
                        // the current section is over
                        return;
                    }
                    break;
                case XmlPullParser.START_TAG:
                    entryName = parser.getName();
                    break;
                default:
                    // Any other event type is logged with its numeric code.
                    msg = StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d137), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ab)) + eventType;
                    DebugLog.ReleaseLogger.logInfoMessage(LOG_TAG, msg);
                    break;
            }
            eventType = parser.next();
        }
    }
}
