/*
 * Declares the ThreatMetrix module's two entries, each backed by a function object. startSDK runs
 * synchronously and startProfiling is asynchronous. statusMap turns the SDK's status names into
 * the strings JavaScript receives.
 */
package my.garvivia.app.modules.threatmetrix

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import kotlin.reflect.KType

/**
 * The "ThreatMetrix" module: startSDK(payload) configures the profiling SDK, and
 * startProfiling() resolves {statusName, sessionId} once the profile has been sent.
 */
class ThreatMetrixModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("ThreatMetrix")
    // The type array has one entry, so InitSdkFunction finds the converted payload at args[0]. The
    // module reference gives it access to the React context.
    Function("startSDK", arrayOf<() -> KType>(StartSDKPayloadTypeProvider), InitSdkFunction(this@ThreatMetrixModule))
    // The Promise declared as the only argument is what StartProfilingFunction takes from args[0]
    // and settles inside its completion callback.
    AsyncFunction("startProfiling", arrayOf<() -> KType>(PromiseTypeProvider), StartProfilingFunction())
  }
}

/**
 * Keys must match the status constant names exactly, because the lookup uses status.name. Any
 * status not listed here reaches JavaScript as UNEXPECTED_ERROR.
 */
val statusMap = mapOf(
  "TMX_NotYet" to "NOT_YET",
  "TMX_OK" to "OK",
  "TMX_Connection_Error" to "CONNECTION_ERROR",
  "TMX_HostNotFound_Error" to "HOST_NOT_FOUND_ERROR",
  "TMX_NetworkTimeout_Error" to "CONNECTION_TIMEOUT",
  "TMX_Internal_Error" to "INTERNAL_ERROR",
  "TMX_HostVerification_Error" to "HOST_VERIFICATION_ERROR",
  "TMX_Interrupted_Error" to "INTERRUPTED_ERROR",
  "TMX_PartialProfile" to "PARTIAL_PROFILE",
  "TMX_Certificate_Mismatch" to "CERTIFICATE_MISMATCH",
  "TMX_StrongAuth_Failed" to "STRONG_AUTH_FAILED",
  "TMX_StrongAuth_Cancelled" to "STRONG_AUTH_CANCELLED",
  "TMX_StrongAuth_Unsupported" to "STRONG_AUTH_UNSUPPORTED",
  "TMX_StrongAuth_UserNotFound" to "STRONG_AUTH_USER_NOT_FOUND",
  "TMX_StrongAuth_AlreadyRegistered" to "STRONG_AUTH_ALREADY_REGISTERED",
  "TMX_ConfigurationError" to "CONFIGURATION_ERROR",
  "TMX_CertificateError" to "CERTIFICATE_ERROR",
  "TMX_CertificateEncodingError" to "CERTIFICATE_ENCODING_ERROR",
  "TMX_CertificateExpired" to "CERTIFICATE_EXPIRED",
  "TMX_CertificateNotYetValid" to "CERTIFICATE_NOT_YET_VALID",
  "TMX_CertificateParsingError" to "CERTIFICATE_PARSING_ERROR",
  "TMX_CertPathBuilderError" to "CERT_PATH_BUILDER_ERROR",
  "TMX_CertPathValidatorError" to "CERT_PATH_VALIDATOR_ERROR",
  "TMX_CertStoreError" to "CERT_STORE_ERROR",
  "TMX_CRLError" to "CRL_ERROR",
  "TMX_Blocked" to "BLOCKED",
  "TMX_EndNotifier_NotFound" to "END_NOTIFIER_NOT_FOUND",
  "TMX_In_Quiet_Period" to "IN_QUIET_PERIOD");
