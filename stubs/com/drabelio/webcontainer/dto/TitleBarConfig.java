package com.drabelio.webcontainer.dto;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container title bar settings, absent from
 * this source: only the members that the eKYC files use, and they do nothing; no present code runs
 * it.
 */
public class TitleBarConfig {
}
