/*
 * Keeps a nullable Mixpanel client and Context, and declares several external overloads over JSON
 * objects, strings and a Context, all bound to the cdk_auth native library. The constructor passes
 * its Context to one external function and applies the returned array to the new instance through
 * another. The nested Factory builds its SingletonHolder base the same way, from a natively
 * supplied (Context) -> Tracker function.
 */
package id.vida.analytics

import android.content.Context
import cdk_auth.Loader
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class Tracker(context: Context) {

    @JvmField
    var mixpanel: MixpanelAPI? = null

    @JvmField
    var context: Context? = null

    init {
        // Field values are produced and applied by the native loader.
        val args = `$cdk_auth$Bb4393d33`(context)
        `$cdk_auth$Eb4393d33`(this, args)
    }

    external fun a(): String

    external fun a(vararg properties: JSONObject): JSONObject

    external fun a(context: Context)

    external fun b(): JSONObject

    external fun b(context: Context)

    companion object {
        @JvmField
        var factory: Factory? = null

        // This runs in Tracker's static initializer, so the library is loaded before the
        // constructor's external calls are bound.
        init {
            System.loadLibrary("cdk_auth")
            Loader.l(270751359)
            `$cdk_auth$COI`()
        }

        @JvmStatic
        private external fun `$cdk_auth$Bb4393d33`(context: Context): Array<Any?>

        @JvmStatic
        private external fun `$cdk_auth$COI`()

        @JvmStatic
        private external fun `$cdk_auth$Eb4393d33`(target: Any, args: Any)

        @JvmStatic
        external fun a(tracker: Tracker, app: String?, variant: String?, name: String?, status: Int?, desc: String?, exception: Exception?, props: JSONObject?, privilege: Int)
    }

    class Factory private constructor(args: Array<Any?>) :
        SingletonHolder<Tracker, Context>(args[0] as (Context) -> Tracker) {

        /**
         * Calling the companion's external function before the private constructor triggers
         * Factory's static initializer, so the library is loaded first.
         */
        constructor() : this(`$cdk_auth$Bb65110c4`())

        init {
            `$cdk_auth$Eb65110c4`(this, args)
        }

        companion object {
            init {
                System.loadLibrary("cdk_auth")
                Loader.l(-1039245353)
            }

            @JvmStatic
            private external fun `$cdk_auth$Bb65110c4`(): Array<Any?>

            @JvmStatic
            private external fun `$cdk_auth$Eb65110c4`(target: Any, args: Any)
        }
    }
}
