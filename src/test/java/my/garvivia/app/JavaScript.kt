package my.garvivia.app

import android.os.Looper
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.HostPromise
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The JavaScript side's part: starts the app, then calls its modules by name and waits for each answer. */
class JavaScript {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host: AppContext = (activity.application as MainApplication).appContext

    fun call(module: String, function: String, vararg args: Any?, timeoutMillis: Long = 20_000): HostPromise {
        val promise = host.call(module, function, args.toList())
        val end = System.currentTimeMillis() + timeoutMillis
        while (!promise.isSettled && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return promise
    }

    companion object {
        /** A JSON value as the plain values that JavaScript passes: maps, lists, strings, numbers, booleans, null. */
        fun plain(json: Any?): Any? = when (json) {
            is JSONObject -> json.keys().asSequence().associateWith { plain(json.get(it)) }
            is JSONArray -> (0 until json.length()).map { plain(json.get(it)) }
            JSONObject.NULL -> null
            else -> json
        }

        fun json(value: Any?): String = JSONObject.wrap(value).toString()
    }
}
