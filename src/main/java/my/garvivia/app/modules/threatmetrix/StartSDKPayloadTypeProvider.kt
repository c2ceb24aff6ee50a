/*
 * Returns the StartSDKPayload KType, declared as startSDK's only argument type.
 */
package my.garvivia.app.modules.threatmetrix

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal object StartSDKPayloadTypeProvider: () -> KType {
 override operator fun invoke(): KType {
  return typeOf<StartSDKPayload>()
 }
}
