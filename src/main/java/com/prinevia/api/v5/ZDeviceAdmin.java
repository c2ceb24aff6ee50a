/*
 * Reads the platform's network and security logs through DevicePolicyManager, turns each event
 * into a flat JSON object, and passes the result, wrapped as {"events": [...]}, to i0.b under a
 * key naming the log kind. Both methods follow the same path. The work runs on a freshly started
 * thread inside a lambda handed to d0.a. A null event list ends the run with nothing sent. Each
 * event is converted inside its own try, so a bad event is dropped without stopping the rest, and
 * any other exception ends the run silently. The two methods share no state.
 */
package com.prinevia.api.v5;

import android.app.admin.ConnectEvent;
import android.app.admin.DevicePolicyManager;
import android.app.admin.DnsEvent;
import android.app.admin.NetworkEvent;
import android.app.admin.SecurityLog;
import android.content.ComponentName;
import android.content.Intent;

import androidx.AnimationKwz.d0;
import androidx.AnimationKwz.i0;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields, so concurrent calls share nothing but the DevicePolicyManager each caller passes
 * in.
 */
public class ZDeviceAdmin {
    /**
     * Returns once d0.a has taken the lambda; retrieval, conversion and the call to i0.b all
     * happen later on the new thread, and batchToken selects which batch of network events is
     * fetched.
     */
    public static void processNetworkLogs(DevicePolicyManager dpm, Intent intent, long batchToken) {
        // The outer lambda only creates and starts the thread, so whatever runs it never waits on
        // log retrieval or JSON building.
        d0.a(() -> new Thread(() -> {
            try {
                ComponentName adminPackageName = null;
                // The platform throws SecurityException here when the caller may not read network
                // logs; the matching outer catch then ends the run before anything is sent.
                List<NetworkEvent> networkEvents = dpm.retrieveNetworkLogs(adminPackageName,
                    batchToken);
                // A null list ends the run without calling i0.b, whereas an empty list still
                // produces and sends {"events":[]}.
                if (networkEvents == null) {
                    return;
                }
                // Entries are appended in the order the platform returned the events, one entry
                // per converted event.
                JSONArray eventArray = new JSONArray();
                // Only DnsEvent and ConnectEvent are converted; an event of any other NetworkEvent
                // type falls through both tests and adds nothing to the array.
                for (NetworkEvent event : networkEvents) {
                    // The try is per event: a failure while filling one object skips only that
                    // event, and because the object is appended after all its fields are set, a
                    // failure never leaves a half-filled entry in the array.
                    try {
                        if (event instanceof DnsEvent) {
                            DnsEvent dnsEvent = (DnsEvent) event;
                            // DNS entries carry the looked-up hostname and the requesting package,
                            // with the timestamp in milliseconds since the epoch as the platform
                            // reports it.
                            JSONObject eventJSONObject = new JSONObject();
                            eventJSONObject.put("tag", "DnsEvent");
                            eventJSONObject.put("id", dnsEvent.getId());
                            eventJSONObject.put("timestamp", dnsEvent.getTimestamp());
                            eventJSONObject.put("package", dnsEvent.getPackageName());
                            eventJSONObject.put("hostname", dnsEvent.getHostname());
                            // Only the count of resolved addresses is written; the addresses
                            // themselves are not copied into the entry.
                            eventJSONObject.put("totalResolvedAddressCount",
                                dnsEvent.getTotalResolvedAddressCount());
                            eventArray.put(eventJSONObject);
                        } else if (event instanceof ConnectEvent) {
                            ConnectEvent connectEvent = (ConnectEvent) event;
                            // Connect entries share the id, timestamp and package fields with DNS
                            // entries and add only the port, so a consumer tells the two kinds
                            // apart by the tag field alone.
                            JSONObject eventJSONObject = new JSONObject();
                            eventJSONObject.put("tag", "ConnectEvent");
                            eventJSONObject.put("id", connectEvent.getId());
                            eventJSONObject.put("timestamp", connectEvent.getTimestamp());
                            eventJSONObject.put("package", connectEvent.getPackageName());
                            eventJSONObject.put("port", connectEvent.getPort());
                            eventArray.put(eventJSONObject);
                        }
                    } catch (Exception e) {
                        // The message is read and dropped, and the loop continues with the next
                        // event.
                        e.getMessage();
                    }
                }
                // For a batch of two DNS events and one connect event, the array holds three
                // objects in batch order and the payload is {"events":[dns,dns,connect]};
                // JSONException from this put falls to the general catch below.
                String eventInfo = (new JSONObject()).put("events", eventArray).toString();
                ((i0) i0.a()).b(
                    "com.prinevia.device.networklogs",
                    eventInfo);
            } catch (SecurityException e) {
                // Handled the same way as the general case: the run ends, nothing is sent, and no
                // error reaches the caller.
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            }
        }).start());
    }

    /**
     * Same flow as processNetworkLogs but with no batch token: it fetches whatever security events
     * the platform currently returns and sends them under the securitylogs key.
     */
    public static void processSecurityLogs(DevicePolicyManager dpm, Intent intent) {
        d0.a(() -> new Thread(() -> {
            try {
                ComponentName adminPackageName = null;
                // obj is shared across loop iterations, but every case that reads it first assigns
                // it from the current event, so a previous event's payload is never read by
                // mistake.
                Object[] obj = null;
                // As with network logs, a SecurityException thrown here ends the run through the
                // outer catch with nothing sent.
                List<SecurityLog.SecurityEvent> securityEvents = dpm.retrieveSecurityLogs(
                    adminPackageName);

                // A null list sends nothing; an empty list still sends {"events":[]}.
                if (securityEvents == null) {
                    return;
                }
                JSONArray eventArray = new JSONArray();
                for (SecurityLog.SecurityEvent event : securityEvents) {
                    try {
                        // Each event gets a fresh object that is appended only after the switch,
                        // so an event whose tag matches no case still yields an entry holding id,
                        // timeNanos and, for the three known levels, logLevel, but no tag field.
                        JSONObject eventJSONObject = new JSONObject();
                        eventJSONObject.put("id", event.getId());

                        // Only the three listed levels are named; any other level value leaves
                        // logLevel out of the entry.
                        switch (event.getLogLevel()) {
                            case SecurityLog.LEVEL_INFO:
                                eventJSONObject.put("logLevel", "LEVEL_INFO");
                                break;
                            case SecurityLog.LEVEL_WARNING:
                                eventJSONObject.put("logLevel", "LEVEL_WARNING");
                                break;
                            case SecurityLog.LEVEL_ERROR:
                                eventJSONObject.put("logLevel", "LEVEL_ERROR");
                                break;
                        }
                        // Kept as the raw nanosecond value from the event rather than converted,
                        // so it is not on the same scale as the millisecond timestamps in the
                        // network log entries.
                        eventJSONObject.put("timeNanos", event.getTimeNanos());
                        // Maps each known tag constant to its name and, where the event carries a
                        // payload, copies its elements into named fields. Cases that cast
                        // getData() to Object[] throw ClassCastException when the payload has
                        // another type, and the per-event catch then drops that whole event.
                        switch (event.getTag()) {
                            case SecurityLog.TAG_ADB_SHELL_INTERACTIVE:
                                eventJSONObject.put("tag", "TAG_ADB_SHELL_INTERACTIVE");
                                break;
                            case SecurityLog.TAG_ADB_SHELL_CMD:
                                eventJSONObject.put("tag", "TAG_ADB_SHELL_CMD");
                                // The instanceof test guards the cast, so a missing or non-String
                                // payload omits command but the event itself is still recorded.
                                if (event.getData() instanceof String) {
                                    eventJSONObject.put("command", ((String) event.getData()));
                                }
                                break;
                            case SecurityLog.TAG_SYNC_RECV_FILE:
                                eventJSONObject.put("tag", "TAG_SYNC_RECV_FILE");
                                // Same guard as the shell command case: a non-String payload
                                // leaves out pulledFile but keeps the event.
                                if (event.getData() instanceof String) {
                                    eventJSONObject.put("pulledFile", ((String) event.getData()));
                                }
                                break;
                            case SecurityLog.TAG_SYNC_SEND_FILE:
                                eventJSONObject.put("tag", "TAG_SYNC_SEND_FILE");
                                // Same guard again; a non-String payload only drops
                                // destinationFile.
                                if (event.getData() instanceof String) {
                                    eventJSONObject.put("destinationFile", ((String) event
                                        .getData()));
                                }
                                break;
                            case SecurityLog.TAG_APP_PROCESS_START:
                                eventJSONObject.put("tag", "TAG_APP_PROCESS_START");
                                // The cast comes before the null test; casting null yields null,
                                // and the short-circuit && then skips the length read, so a null
                                // payload gives just the tag.
                                obj = (Object[]) event.getData();
                                // The guard is all or nothing: all six fields are written only
                                // when at least six elements exist, so a five-element payload
                                // yields only the tag, never a partial set, and extra elements
                                // beyond six are ignored.
                                if (event.getData() != null && obj.length >= 6) {
                                    eventJSONObject.put("processName", obj[0]);
                                    eventJSONObject.put("exactStartTime", obj[1]);
                                    eventJSONObject.put("appUid", obj[2]);
                                    eventJSONObject.put("appPid", obj[3]);
                                    eventJSONObject.put("seinfoTag", obj[4]);
                                    eventJSONObject.put("sha256", obj[5]);
                                }
                                break;
                            case SecurityLog.TAG_KEYGUARD_DISMISSED:
                                eventJSONObject.put("tag", "TAG_KEYGUARD_DISMISSED");
                                break;
                            case SecurityLog.TAG_KEYGUARD_DISMISS_AUTH_ATTEMPT:
                                eventJSONObject.put("tag", "TAG_KEYGUARD_DISMISS_AUTH_ATTEMPT");
                                obj = (Object[]) event.getData();
                                // Both fields or neither; a one-element payload leaves only the
                                // tag.
                                if (event.getData() != null && obj.length >= 2) {
                                    eventJSONObject.put("attemptResult", obj[0]);
                                    eventJSONObject.put("strengthOfAuthenticationMethod", obj[1]);
                                }
                                break;
                            case SecurityLog.TAG_KEYGUARD_SECURED:
                                eventJSONObject.put("tag", "TAG_KEYGUARD_SECURED");
                                break;
                            case SecurityLog.TAG_OS_STARTUP:
                                eventJSONObject.put("tag", "TAG_OS_STARTUP");
                                // A payload shorter than two elements records the startup with no
                                // boot state fields.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 2) {
                                    eventJSONObject.put("verifiedBootState", obj[0]);
                                    eventJSONObject.put("dmVerityMode", obj[1]);
                                }
                                break;
                            case SecurityLog.TAG_OS_SHUTDOWN:
                                eventJSONObject.put("tag", "TAG_OS_SHUTDOWN");
                                break;
                            case SecurityLog.TAG_LOGGING_STARTED:
                                eventJSONObject.put("tag", "TAG_LOGGING_STARTED");
                                break;
                            case SecurityLog.TAG_LOGGING_STOPPED:
                                eventJSONObject.put("tag", "TAG_LOGGING_STOPPED");
                                break;
                            // Mount and unmount entries use the same two field names and differ
                            // only in their tag value.
                            case SecurityLog.TAG_MEDIA_MOUNT:
                                eventJSONObject.put("tag", "TAG_MEDIA_MOUNT");
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 2) {
                                    eventJSONObject.put("mountPoint", obj[0]);
                                    eventJSONObject.put("volumeLabel", obj[1]);
                                }
                                break;
                            case SecurityLog.TAG_MEDIA_UNMOUNT:
                                eventJSONObject.put("tag", "TAG_MEDIA_UNMOUNT");
                                // Same two-element rule as the mount case.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 2) {
                                    eventJSONObject.put("mountPoint", obj[0]);
                                    eventJSONObject.put("volumeLabel", obj[1]);
                                }
                                break;
                            case SecurityLog.TAG_LOG_BUFFER_SIZE_CRITICAL:
                                eventJSONObject.put("tag", "TAG_LOG_BUFFER_SIZE_CRITICAL");
                                break;
                            case SecurityLog.TAG_PASSWORD_EXPIRATION_SET:
                                eventJSONObject.put("tag", "TAG_PASSWORD_EXPIRATION_SET");
                                obj = (Object[]) event.getData();
                                // The four-element policy cases share a prefix of admin package,
                                // admin user and target user in elements 0 to 2; only the fourth
                                // field's name changes between them.
                                if (event.getData() != null && obj.length >= 4) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                    eventJSONObject.put("newPasswordExpirationTimeout", obj[3]);
                                }
                                break;
                            case SecurityLog.TAG_PASSWORD_COMPLEXITY_SET:
                                eventJSONObject.put("tag", "TAG_PASSWORD_COMPLEXITY_SET");
                                obj = (Object[]) event.getData();
                                // Needs eleven elements: a ten-element payload yields only the
                                // tag, because the guard writes all eleven fields or none.
                                if (event.getData() != null && obj.length >= 11) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                    eventJSONObject.put("minimumPasswordLength", obj[3]);
                                    eventJSONObject.put("passwordQualityConstraint", obj[4]);
                                    eventJSONObject.put("minimumNumberOfLetters", obj[5]);
                                    eventJSONObject.put("minimumNumberOfNonLetters", obj[6]);
                                    eventJSONObject.put("minimumNumberOfDigits", obj[7]);
                                    eventJSONObject.put("minimumNumberOfUppercase", obj[8]);
                                    eventJSONObject.put("minimumNumberOfLowercase", obj[9]);
                                    eventJSONObject.put("minimumNumberOfSymbols", obj[10]);
                                }
                                break;
                            case SecurityLog.TAG_PASSWORD_HISTORY_LENGTH_SET:
                                eventJSONObject.put("tag", "TAG_PASSWORD_HISTORY_LENGTH_SET");
                                obj = (Object[]) event.getData();
                                // Same four-element layout as the expiration case, with the fourth
                                // element stored as the new history length.
                                if (event.getData() != null && obj.length >= 4) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                    eventJSONObject.put("newPasswordHistoryLength", obj[3]);
                                }
                                break;
                            case SecurityLog.TAG_MAX_SCREEN_LOCK_TIMEOUT_SET:
                                eventJSONObject.put("tag", "TAG_MAX_SCREEN_LOCK_TIMEOUT_SET");
                                obj = (Object[]) event.getData();
                                // Four-element layout again; element 3 becomes
                                // newScreenLockTimeout.
                                if (event.getData() != null && obj.length >= 4) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                    eventJSONObject.put("newScreenLockTimeout", obj[3]);
                                }
                                break;
                            case SecurityLog.TAG_MAX_PASSWORD_ATTEMPTS_SET:
                                eventJSONObject.put("tag", "TAG_MAX_PASSWORD_ATTEMPTS_SET");
                                obj = (Object[]) event.getData();
                                // Four-element layout; element 3 becomes the new maximum number of
                                // failed attempts.
                                if (event.getData() != null && obj.length >= 4) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                    eventJSONObject.put("newMaximumNumberOfFailedPasswordAttempts",
                                        obj[3]);
                                }
                                break;
                            case SecurityLog.TAG_KEYGUARD_DISABLED_FEATURES_SET:
                                eventJSONObject.put("tag", "TAG_KEYGUARD_DISABLED_FEATURES_SET");
                                obj = (Object[]) event.getData();
                                // Four-element layout; element 3 is copied as the keyguard feature
                                // mask without decoding its bits.
                                if (event.getData() != null && obj.length >= 4) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                    eventJSONObject.put("disableKeyguardFeatureMask", obj[3]);
                                }
                                break;
                            case SecurityLog.TAG_REMOTE_LOCK:
                                eventJSONObject.put("tag", "TAG_REMOTE_LOCK");
                                obj = (Object[]) event.getData();
                                // Only the three-element admin and user prefix is recorded; there
                                // is no fourth field for this tag.
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_WIPE_FAILURE:
                                eventJSONObject.put("tag", "TAG_WIPE_FAILURE");
                                break;
                            case SecurityLog.TAG_KEY_GENERATED:
                                eventJSONObject.put("tag", "TAG_KEY_GENERATED");
                                // Key generation, import and destruction all use the same three
                                // field names, so only the tag distinguishes them.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("result", obj[0]);
                                    eventJSONObject.put("aliasOfKey", obj[1]);
                                    eventJSONObject.put("requestingProcessUid", obj[2]);
                                }

                                break;
                            case SecurityLog.TAG_KEY_IMPORT:
                                eventJSONObject.put("tag", "TAG_KEY_IMPORT");

                                // Same three-element layout as key generation.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("result", obj[0]);
                                    eventJSONObject.put("aliasOfKey", obj[1]);
                                    eventJSONObject.put("requestingProcessUid", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_KEY_DESTRUCTION:
                                eventJSONObject.put("tag", "TAG_KEY_DESTRUCTION");

                                // Same three-element layout as key generation and import.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("result", obj[0]);
                                    eventJSONObject.put("aliasOfKey", obj[1]);
                                    eventJSONObject.put("requestingProcessUid", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_USER_RESTRICTION_ADDED:
                                eventJSONObject.put("tag", "TAG_USER_RESTRICTION_ADDED");

                                // Three elements: admin package, admin user and the restriction,
                                // with no target user field.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("userRestriction", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_USER_RESTRICTION_REMOVED:
                                eventJSONObject.put("tag", "TAG_USER_RESTRICTION_REMOVED");

                                // Same layout as the restriction-added case; only the tag differs.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("userRestriction", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_CERT_AUTHORITY_INSTALLED:
                                eventJSONObject.put("tag", "TAG_CERT_AUTHORITY_INSTALLED");

                                // Certificate install and removal share one three-element layout
                                // and the same field names.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("result", obj[0]);
                                    eventJSONObject.put("subjectOfCertificate", obj[1]);
                                    eventJSONObject.put("userCertificateInstalledFor", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_CERT_AUTHORITY_REMOVED:
                                eventJSONObject.put("tag", "TAG_CERT_AUTHORITY_REMOVED");

                                // Same layout as the install case.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("result", obj[0]);
                                    eventJSONObject.put("subjectOfCertificate", obj[1]);
                                    eventJSONObject.put("userCertificateInstalledFor", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_CRYPTO_SELF_TEST_COMPLETED:
                                eventJSONObject.put("tag", "TAG_CRYPTO_SELF_TEST_COMPLETED");
                                // The payload is written with no type check or cast; org.json's
                                // put removes the key on a null value, so a missing payload leaves
                                // testResult absent rather than null.
                                eventJSONObject.put("testResult", event.getData());
                                break;
                            case SecurityLog.TAG_KEY_INTEGRITY_VIOLATION:
                                eventJSONObject.put("tag", "TAG_KEY_INTEGRITY_VIOLATION");

                                // Two elements or neither, as in the other two-field cases.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 2) {
                                    eventJSONObject.put("aliasOfKey", obj[0]);
                                    eventJSONObject.put("ownerApplicationUid", obj[1]);
                                }
                                break;
                            case SecurityLog.TAG_CERT_VALIDATION_FAILURE:
                                eventJSONObject.put("tag", "TAG_CERT_VALIDATION_FAILURE");
                                // Unlike the array cases, the payload is turned into a string
                                // directly, so any payload type is accepted without a cast.
                                if (event.getData() != null) {
                                    eventJSONObject.put("failureReason",
                                        event.getData().toString());
                                }
                                break;
                            case SecurityLog.TAG_CAMERA_POLICY_SET:
                                eventJSONObject.put("tag", "TAG_CAMERA_POLICY_SET");

                                obj = (Object[]) event.getData();
                                // Four-element layout; element 3 holds whether the camera is
                                // disabled.
                                if (event.getData() != null && obj.length >= 4) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                    eventJSONObject.put("cameraIsDisabled", obj[3]);
                                }
                                break;
                            case SecurityLog.TAG_PASSWORD_COMPLEXITY_REQUIRED:
                                eventJSONObject.put("tag", "TAG_PASSWORD_COMPLEXITY_REQUIRED");

                                obj = (Object[]) event.getData();
                                // Four-element layout; element 3 is the required complexity.
                                if (event.getData() != null && obj.length >= 4) {
                                    eventJSONObject.put("adminPackageName", obj[0]);
                                    eventJSONObject.put("adminUserId", obj[1]);
                                    eventJSONObject.put("targetUserId", obj[2]);
                                    eventJSONObject.put("passwordComplexity", obj[3]);
                                }
                                break;
                            case SecurityLog.TAG_PASSWORD_CHANGED:
                                eventJSONObject.put("tag", "TAG_PASSWORD_CHANGED");

                                // Two elements: the new password's complexity first, then the
                                // target user.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 2) {
                                    eventJSONObject.put("complexityForNewPassword", obj[0]);
                                    eventJSONObject.put("targetUserId", obj[1]);
                                }
                                break;
                            case SecurityLog.TAG_WIFI_CONNECTION:
                                eventJSONObject.put("tag", "TAG_WIFI_CONNECTION");

                                // Three elements; a two-element payload keeps only the tag.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("lastTwoOctetsBssid", obj[0]);
                                    eventJSONObject.put("eventType", obj[1]);
                                    eventJSONObject.put("failureReason", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_WIFI_DISCONNECTION:
                                eventJSONObject.put("tag", "TAG_WIFI_DISCONNECTION");

                                // Two elements; the BSSID fragment and the disconnection reason.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 2) {
                                    eventJSONObject.put("lastTwoOctetsBssid", obj[0]);
                                    eventJSONObject.put("disconnectionReason", obj[1]);
                                }
                                break;
                            case SecurityLog.TAG_BLUETOOTH_CONNECTION:
                                eventJSONObject.put("tag", "TAG_BLUETOOTH_CONNECTION");

                                // Three elements: address, whether the connection succeeded, and
                                // the failure reason.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 3) {
                                    eventJSONObject.put("macAddress", obj[0]);
                                    eventJSONObject.put("successfulConnection", obj[1]);
                                    eventJSONObject.put("failureReason", obj[2]);
                                }
                                break;
                            case SecurityLog.TAG_BLUETOOTH_DISCONNECTION:
                                eventJSONObject.put("tag", "TAG_BLUETOOTH_DISCONNECTION");

                                // Two elements: address and disconnection reason.
                                obj = (Object[]) event.getData();
                                if (event.getData() != null && obj.length >= 2) {
                                    eventJSONObject.put("macAddress", obj[0]);
                                    eventJSONObject.put("disconnectionReason", obj[1]);
                                }
                                break;
                        }
                        // Appended even when the switch added no fields, so the array holds one
                        // entry per event except those whose conversion threw.
                        eventArray.put(eventJSONObject);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                // Sent even when every event was dropped, as {"events":[]}; an exception here
                // falls to the general catch.
                String eventInfo = (new JSONObject()).put("events", eventArray).toString();
                ((i0) i0.a()).b(
                    "com.prinevia.device.securitylogs",
                    eventInfo);
            } catch (SecurityException e) {
                // The run ends and nothing is sent; the caller sees no error.
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            }
        }).start());
    }
}
