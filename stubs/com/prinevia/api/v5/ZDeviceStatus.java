package com.prinevia.api.v5;

/**
 * Compile-only stand-in for the device-security vendor SDK's device status type; no member of it is
 * called.
 */
public interface ZDeviceStatus {
}
