package com.prinevia.api.v5;

/**
 * Compile-only stand-in for the device-security vendor SDK's threat type; no member of it is called.
 */
public interface ZDefendThreat {
}
