/*
 * Returns the KType of Promise, which startProfiling lists as its only argument type.
 */
package my.garvivia.app.modules.threatmetrix

import expo.modules.kotlin.Promise
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal object PromiseTypeProvider: () -> KType {
 override operator fun invoke(): KType {
  return typeOf<Promise>()
 }
}
