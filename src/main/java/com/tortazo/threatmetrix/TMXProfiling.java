/*
 * Runs device profiling requests for the app. A single TMXProfiling instance keeps the config from
 * init and a one-thread executor, so profile calls run one after another in the order they were
 * made. Each run goes collect, then send, then ProfileTimer.finish, and ends with the notifier
 * receiving a Result that carries the run's status and session id. collect fills QueryParams from
 * the ProfileManager collectors and then adds the signing fields; send turns those params into one
 * gzipped body and POSTs it, retrying failed attempts.
 */
package com.tortazo.threatmetrix;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tortazo.threatmetrix.tmxprofiling.ContextHelper;
import com.tortazo.threatmetrix.tmxprofiling.DeviceKeyManager;
import com.tortazo.threatmetrix.tmxprofiling.MetricKey;
import com.tortazo.threatmetrix.tmxprofiling.ProfileManager;
import com.tortazo.threatmetrix.tmxprofiling.ProfileTimer;
import com.tortazo.threatmetrix.tmxprofiling.ProfilingPrefs;
import com.tortazo.threatmetrix.tmxprofiling.QueryParams;
import com.tortazo.threatmetrix.tmxprofiling.SensorData;
import com.tortazo.threatmetrix.tmxprofiling.SignedProfile;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

/**
 * The SDK's entry. init keeps the configuration; each profile() gets a new session id, collects
 * the device profile on the SDK's thread, signs it, POSTs it gzipped to the fingerprint server's
 * /fp/profile (retrying failed sends as configured) and then tells the end notifier how it ended.
 * The options word has every collector on except those the stored prefs disable.
 */
public class TMXProfiling {
    /**
     * Stored in the prefs on every collect; AgentInfoCollector reports the same literal
     * separately, so a version change must be made in both places.
     */
    private static final String SDK_VERSION = "7.2-32";
    private static final String PROFILE_PATH = "/fp/profile";
    private static final TMXProfiling instance = new TMXProfiling();

    /**
     * With one thread, two runs never touch the shared ProfileTimer and ProfileManager singletons
     * at the same time from this class.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    @Nullable
    private volatile TMXConfig config;

    public static TMXProfiling getInstance() {
        return instance;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    /** Before init, the notifier gets TMX_NotYet. */
    public TMXProfilingHandle profile(final TMXEndNotifier notifier) {
        // A UUID's 36 characters minus its 4 hyphens leave a 32-character hex id, which goes both
        // into the profile and into the Result.
        final String sessionId = UUID.randomUUID().toString().replace("-", "");
        // Read once, when profile is called; an init made while the task waits in the queue does
        // not change the config this run uses.
        final TMXConfig config = this.config;
        executor.execute(() -> notifier.complete(new TMXProfilingHandle.Result(
                config == null ? TMXStatusCode.TMX_NotYet : run(config, sessionId), sessionId)));
        // The handle holds no state; the outcome arrives only through the notifier.
        return new TMXProfilingHandle();
    }

    private TMXStatusCode run(TMXConfig config, String sessionId) {
        ProfileTimer timer = ProfileTimer.getInstance();
        // Resets the attempt counter that send advances with tick, so finish sees only this run's
        // attempts.
        timer.setCount(0);
        TMXStatusCode status;
        try {
            // A RuntimeException from collect or send becomes TMX_Internal_Error, and an interrupt
            // between send attempts becomes TMX_Interrupted_Error; in both cases finish still
            // runs.
            status = send(config, collect(config, sessionId), timer);
        } catch (InterruptedException e) {
            status = TMXStatusCode.TMX_Interrupted_Error;
        } catch (RuntimeException e) {
            status = TMXStatusCode.TMX_Internal_Error;
        }
        timer.finish(sessionId, status);
        return status;
    }

    private QueryParams collect(TMXConfig config, String sessionId) throws InterruptedException {
        ProfilingPrefs prefs = new ProfilingPrefs(new ContextHelper(config.context), config.orgId);
        // The prefs are initialized before they are written or read, and saved only after the
        // collectors have run, which lets the collectors update them during the pass.
        prefs.initialize();
        prefs.setStringOption(ProfilingPrefs.SDK_VERSION_KEY, SDK_VERSION);
        // Every bit not set in the stored disable word stays on. A stored 0 gives -1, so all
        // collectors run; a stored 0b100 turns off only the collectors whose mask is bit 2.
        long flags = ~prefs.getLongOption(ProfilingPrefs.DISABLE_OPTIONS_KEY);
        ProfileManager manager = ProfileManager.getInstance();
        manager.registerCollectors(prefs);
        // The location comes from the passive provider's last fix and is null when the switch is
        // off, no fix exists or permission is missing.
        Location location = config.registerForLocationServices ? lastKnownLocation(config.context) : null;
        manager.collectAll(flags, new SensorData(config.context, location), false, false);
        // The collectors are driven twice: collectAll makes them read their data into their own
        // fields, then collectToMap asks them to report it under the same flags.
        QueryParams params = new QueryParams().copyFrom(manager.collectToMap(flags, true));
        prefs.save();
        params.putNonEmpty(MetricKey.ORG_ID.getKey(), config.orgId);
        params.putNonEmpty(MetricKey.SESSION_ID.getKey(), sessionId);
        SignedProfile signed;
        try {
            // The signature covers only the query string built so far (collected values, org id
            // and session id); the signature fields added below are not part of what was signed.
            signed = DeviceKeyManager.buildSignedProfile(sessionId, config, params.toQueryString());
        } catch (RuntimeException e) {
            // Signing fails in this source (its key store names are empty); the profile goes unsigned.
            signed = new SignedProfile();
            signed.signatureError = e.toString();
        }
        params.putNonEmpty(MetricKey.SIGNATURE.getKey(), signed.signature);
        params.putNonEmpty(MetricKey.SIGNATURE_NONCE.getKey(), signed.nonce);
        params.putNonEmpty(MetricKey.KEY_CREATION_TIME.getKey(), signed.creationTime);
        params.putNonEmpty(MetricKey.KEY_FINGERPRINT.getKey(), signed.fingerprint);
        params.putNonEmpty(MetricKey.PUBLIC_KEY.getKey(), signed.encodedPublicKey);
        params.putNonEmpty(MetricKey.SIGNATURE_WARNING.getKey(), signed.warning);
        params.putNonEmpty(MetricKey.SIGNATURE_ERROR.getKey(), signed.signatureError);
        return params;
    }

    private TMXStatusCode send(TMXConfig config, QueryParams params, ProfileTimer timer) throws InterruptedException {
        String server = config.fpServer.contains("://") ? config.fpServer : "https://" + config.fpServer;
        // Compressed once and reused unchanged by every attempt.
        byte[] body = params.toCompressedBytes();
        int timeout = config.connections.getTimeoutMillis();
        TMXStatusCode status = TMXStatusCode.TMX_Connection_Error;
        // The loop makes retryTimes + 1 attempts: 0 gives a single attempt, 2 gives three.
        for (int attempt = 0; attempt <= config.connections.getRetryTimes(); attempt++) {
            // Thread.interrupted also clears the flag, and it is checked only before each attempt,
            // so an interrupt during an open connection takes effect at the next attempt.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            timer.tick();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server + PROFILE_PATH).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Encoding", "gzip");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int code = connection.getResponseCode();
                connection.disconnect();
                // Any 2xx counts as success; 204 / 100 is 2, as is 200 / 100.
                if (code / 100 == 2) {
                    return TMXStatusCode.TMX_OK;
                }
                // A non-2xx answer is retried like a network failure.
                status = TMXStatusCode.TMX_Connection_Error;
            } catch (UnknownHostException e) {
                status = TMXStatusCode.TMX_HostNotFound_Error;
            } catch (SocketTimeoutException e) {
                status = TMXStatusCode.TMX_NetworkTimeout_Error;
            } catch (IOException e) {
                status = TMXStatusCode.TMX_Connection_Error;
            }
        }
        // When every attempt fails, the status of the last attempt is the one returned.
        return status;
    }

    @Nullable
    private static Location lastKnownLocation(Context context) {
        Object service = context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The passive provider only returns a fix already obtained for other requests and
            // starts no new one; without location permission the SecurityException gives null.
            return service instanceof LocationManager ? ((LocationManager) service).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
