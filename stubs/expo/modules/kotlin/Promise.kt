// Stand-in for expo-modules-core's Promise (the Expo host can't run here; see README).
package expo.modules.kotlin

interface Promise {
    fun resolve(value: Any?)

    fun reject(code: String, message: String?, cause: Throwable?)
}
