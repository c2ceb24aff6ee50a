/*
 * Lists the statuses a request can end with. TMXProfiling itself produces seven of them: NotYet
 * before init, OK, Connection_Error, HostNotFound_Error, NetworkTimeout_Error, Internal_Error and
 * Interrupted_Error.
 */
package com.tortazo.threatmetrix;

/** How a profiling request ended. */
public enum TMXStatusCode {
    TMX_NotYet, TMX_OK, TMX_Connection_Error, TMX_HostNotFound_Error, TMX_NetworkTimeout_Error, TMX_Internal_Error,
    TMX_HostVerification_Error, TMX_Interrupted_Error, TMX_PartialProfile, TMX_Certificate_Mismatch,
    TMX_StrongAuth_Failed, TMX_StrongAuth_Cancelled, TMX_StrongAuth_Unsupported, TMX_StrongAuth_UserNotFound,
    TMX_StrongAuth_AlreadyRegistered, TMX_ConfigurationError, TMX_CertificateError, TMX_CertificateEncodingError,
    TMX_CertificateExpired, TMX_CertificateNotYetValid, TMX_CertificateParsingError, TMX_CertPathBuilderError,
    TMX_CertPathValidatorError, TMX_CertStoreError, TMX_CRLError, TMX_Blocked, TMX_EndNotifier_NotFound,
    TMX_In_Quiet_Period
}
