package androidx.AnimationKwz;

import com.prinevia.api.v5.ZDefendThreat;

import org.json.JSONObject;

/**
 * Compile-only stand-in for the device-security vendor SDK's obfuscated threat read from JSON; no
 * member of it is called.
 */
public final class g0 implements ZDefendThreat {
    public g0(JSONObject json) {
    }
}
