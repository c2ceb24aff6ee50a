package androidx.AnimationKwz;

import com.prinevia.api.v5.ZDeviceStatus;

/**
 * Compile-only stand-in for the device-security vendor SDK's obfuscated device status.
 */
public class l0 implements ZDeviceStatus {
}
