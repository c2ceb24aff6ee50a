// Stand-in for the JavaScript host that React Native and Expo give the app (it can't run here; see README):
// Expo's AppContext, extended with the registry of Expo and React Native modules and the calls that
// JavaScript makes into them by name, with JavaScript-like values (strings, numbers, booleans, maps, lists).
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.reflect.KClass

class AppContext(context: Context) {
    val reactContext: Context? = context
    val reactApplicationContext = ReactApplicationContext(context)

    var currentActivity: Activity? = null
        set(value) {
            field = value
            reactApplicationContext.currentActivity = value
        }

    class Event(val module: String, val name: String, val body: Map<String, Any?>?)

    /** Every event that a module has sent, in order. */
    val events: MutableList<Event> = CopyOnWriteArrayList()
    var onEvent: ((Event) -> Unit)? = null

    private val expoModules = LinkedHashMap<String, ModuleDefinitionData>()
    private val expoModuleNames = HashMap<Module, String>()
    private val nativeModules = LinkedHashMap<String, NativeModule>()

    val moduleNames: Set<String> get() = expoModules.keys + nativeModules.keys

    fun register(module: Module) {
        module.appContext = this
        val definition = module.definition()
        expoModules[definition.name] = definition
        expoModuleNames[module] = definition.name
    }

    fun register(module: NativeModule) {
        nativeModules[module.name] = module
    }

    internal fun emit(module: Module, name: String, body: Map<String, Any?>?) {
        val event = Event(expoModuleNames[module] ?: module.javaClass.simpleName, name, body)
        events += event
        onEvent?.invoke(event)
    }

    /** Calls a module's function as JavaScript does; the returned promise settles with its result. */
    fun call(moduleName: String, functionName: String, args: List<Any?>): HostPromise {
        val promise = HostPromise(bridged = moduleName in nativeModules)
        try {
            expoModules[moduleName]?.let { return callExpo(it, functionName, args, promise) }
            nativeModules[moduleName]?.let { return callNative(it, functionName, args, promise) }
            promise.reject("ERR_MODULE_NOT_FOUND", "No module named $moduleName", null)
        } catch (e: Throwable) {
            val cause = (e as? InvocationTargetException)?.targetException ?: e
            promise.reject("ERR_FUNCTION_CALL", cause.toString(), cause)
        }
        return promise
    }

    private fun callExpo(definition: ModuleDefinitionData, name: String, args: List<Any?>, promise: HostPromise): HostPromise {
        val function = definition.functions[name]
            ?: return promise.also { it.reject("ERR_FUNCTION_NOT_FOUND", "${definition.name} has no function $name", null) }
        var next = 0
        val values = function.argTypes.map { type ->
            val cls = (type.classifier as KClass<*>).javaObjectType
            if (cls == Promise::class.java) {
                promise
            } else {
                val value = args.getOrNull(next++)
                require(value != null || type.isMarkedNullable) { "Argument ${next - 1} of $name can't be null" }
                convert(value, cls)
            }
        }
        val result = function.body(values.toTypedArray())
        if (values.none { it === promise }) promise.resolve(result.takeUnless { it == Unit })
        return promise
    }

    private fun callNative(module: NativeModule, name: String, args: List<Any?>, promise: HostPromise): HostPromise {
        val method = module.javaClass.methods.firstOrNull { it.name == name && it.isAnnotationPresent(ReactMethod::class.java) }
            ?: return promise.also { it.reject("ERR_FUNCTION_NOT_FOUND", "${module.name} has no method $name", null) }
        var next = 0
        val values = method.parameterTypes.map { type ->
            when (type) {
                com.facebook.react.bridge.Promise::class.java -> promise
                // Only maps are wrapped here: a list given for a ReadableArray parameter fails in
                // convert, though React Native passes it.
                ReadableMap::class.java -> (args.getOrNull(next++) as Map<*, *>?)?.let { JavaOnlyMap(it) }
                else -> convert(args.getOrNull(next++), type.kotlin.javaObjectType)
            }
        }
        // The method runs on the caller's thread and its return value is dropped, whereas React
        // Native runs an asynchronous method on its native modules thread and returns a blocking
        // synchronous method's result to JavaScript; a method with no Promise parameter leaves the
        // promise here unsettled.
        method.invoke(module, *values.toTypedArray())
        return promise
    }

    private fun convert(value: Any?, cls: Class<*>): Any? = when {
        value == null -> null
        Record::class.java.isAssignableFrom(cls) -> fillRecord(cls, value as Map<*, *>)
        cls == Int::class.javaObjectType -> (value as Number).toInt()
        cls == Long::class.javaObjectType -> (value as Number).toLong()
        cls == Double::class.javaObjectType -> (value as Number).toDouble()
        cls == Float::class.javaObjectType -> (value as Number).toFloat()
        cls.isInstance(value) -> value
        else -> throw IllegalArgumentException("Cannot convert $value to ${cls.simpleName}")
    }

    private fun fillRecord(cls: Class<*>, values: Map<*, *>): Any {
        val record = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (field in cls.declaredFields) {
            val key = field.getAnnotation(Field::class.java)?.key?.ifEmpty { field.name } ?: continue
            if (values.containsKey(key)) {
                field.isAccessible = true
                field.set(record, convert(values[key], field.type.kotlin.javaObjectType))
            }
        }
        return record
    }
}

/** The promise of one call: it settles once, and a React Native one takes only what the bridge can pass. */
class HostPromise(private val bridged: Boolean) : Promise, com.facebook.react.bridge.Promise {
    private val settled = CountDownLatch(1)
    var value: Any? = null
        private set
    var code: String? = null
        private set
    var message: String? = null
        private set
    val isSettled get() = settled.count == 0L
    val isRejected get() = code != null

    override fun resolve(value: Any?) {
        if (bridged) {
            // A ReadableArray is refused here too, though React Native's bridge passes one to
            // JavaScript; when this throws during a call, the call turns it into an
            // ERR_FUNCTION_CALL rejection.
            require(value == null || value is Boolean || value is Number || value is String || value is ReadableMap) {
                "Cannot convert argument of type ${value!!.javaClass}"
            }
        }
        settle { this.value = (value as? ReadableMap)?.toHashMap() ?: value }
    }

    /**
     * The cause is dropped here; React Native's promise sends the cause's stack on to JavaScript.
     */
    override fun reject(code: String, message: String?, cause: Throwable?) = settle {
        this.code = code
        this.message = message
    }

    override fun reject(code: String, message: String) = reject(code, message, null)

    private fun settle(action: () -> Unit) = synchronized(this) {
        if (!isSettled) {
            action()
            settled.countDown()
        }
    }
}
