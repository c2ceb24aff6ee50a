// Stand-in for expo-modules-core's Record and Field (the Expo host can't run here; see README).
// The host fills a Record's @Field backing fields from a JavaScript object of the same keys.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field(val key: String = "")
