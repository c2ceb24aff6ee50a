package com.alipay.blueshield;

/**
 * The eKYC vendor SDK's trusted engine trusted-module type, absent from this source: a trusted module that
 * TrustedTerminalManager hands out for it; no present code calls its own members.
 */
public interface ITrustedEngineModule extends ITrustedModule {
}
