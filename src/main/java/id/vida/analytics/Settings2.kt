/*
 * Holds a nullable key, value and enabled flag whose construction is handed to the cdk_auth native
 * library. The instance initializer gets an argument array from one external function and passes
 * it with the new object to another. The companion's static initializer loads the library first,
 * and Factory repeats the same two-step pattern.
 */
package id.vida.analytics

import android.content.Context
import cdk_auth.Loader

class Settings2 {
    @JvmField
    var key: String? = null

    @JvmField
    var value: String? = null

    @JvmField
    var enabled: Boolean? = null

    init {
        // Field values are produced and applied by the native loader.
        val args = `$cdk_auth$B6c0f2ec9`()
        `$cdk_auth$E6c0f2ec9`(this, args)
    }

    companion object {
        @JvmField
        var factory: Factory? = null

        init {
            System.loadLibrary("cdk_auth")
            Loader.l(-330401441)
            `$cdk_auth$COI`()
        }

        @JvmStatic
        private external fun `$cdk_auth$B6c0f2ec9`(): Array<Any?>

        @JvmStatic
        private external fun `$cdk_auth$COI`()

        @JvmStatic
        private external fun `$cdk_auth$E6c0f2ec9`(target: Any, args: Any)
    }

    /**
     * The first element of the natively built array must be a one-argument function; the cast
     * checks only its arity, because the Context and Settings2 types are erased.
     */
    class Factory private constructor(args: Array<Any?>) :
        SingletonHolder<Settings2, Context>(args[0] as (Context) -> Settings2) {

        constructor() : this(`$cdk_auth$B201d8746`())

        init {
            `$cdk_auth$E201d8746`(this, args)
        }

        companion object {
            init {
                System.loadLibrary("cdk_auth")
                Loader.l(-1598819896)
            }

            @JvmStatic
            private external fun `$cdk_auth$B201d8746`(): Array<Any?>

            @JvmStatic
            private external fun `$cdk_auth$E201d8746`(target: Any, args: Any)
        }
    }
}
