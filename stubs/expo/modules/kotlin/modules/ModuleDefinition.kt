// Stand-in for expo-modules-core's module definition DSL (the Expo host can't run here; see README).
// Each function keeps the types of its arguments, so the host can convert JavaScript values to them.
package expo.modules.kotlin.modules

import kotlin.reflect.KType
import kotlin.reflect.typeOf

class FunctionDefinition(val isAsync: Boolean, val argTypes: List<KType>, val body: (Array<Any?>) -> Any?)

class ModuleDefinitionData(val name: String, val events: List<String>, val functions: Map<String, FunctionDefinition>)

@Suppress("FunctionName")
class ModuleDefinitionBuilder(val module: Module) {
    private var name: String = module.javaClass.simpleName
    private val events = mutableListOf<String>()
    private val functions = LinkedHashMap<String, FunctionDefinition>()

    fun Name(name: String) {
        this.name = name
    }

    fun Events(vararg names: String) {
        events += names
    }

    /** The form that Function and AsyncFunction expand to: argument types from providers, the body over the argument array. */
    fun Function(name: String, argTypes: Array<() -> KType>, body: (Array<Any?>) -> Any?) {
        functions[name] = FunctionDefinition(false, argTypes.map { it() }, body)
    }

    fun AsyncFunction(name: String, argTypes: Array<() -> KType>, body: (Array<Any?>) -> Any?) {
        functions[name] = FunctionDefinition(true, argTypes.map { it() }, body)
    }

    /**
     * Only these arities exist in this stub: Function with one argument, and AsyncFunction with
     * one, two or four arguments, where expo-modules-core declares overloads from none up to
     * eight.
     */
    inline fun <reified P0> Function(name: String, crossinline body: (P0) -> Any?) =
        Function(name, arrayOf({ typeOf<P0>() })) { body(it[0] as P0) }

    inline fun <reified P0, R> AsyncFunction(name: String, crossinline body: (P0) -> R) =
        AsyncFunction(name, arrayOf({ typeOf<P0>() })) { body(it[0] as P0) }

    inline fun <reified P0, reified P1, R> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
        AsyncFunction(name, arrayOf({ typeOf<P0>() }, { typeOf<P1>() })) { body(it[0] as P0, it[1] as P1) }

    inline fun <reified P0, reified P1, reified P2, reified P3, R> AsyncFunction(name: String, crossinline body: (P0, P1, P2, P3) -> R) =
        AsyncFunction(name, arrayOf({ typeOf<P0>() }, { typeOf<P1>() }, { typeOf<P2>() }, { typeOf<P3>() })) {
            body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3)
        }

    fun build() = ModuleDefinitionData(name, events.toList(), functions.toMap())
}

@Suppress("FunctionName")
inline fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
    ModuleDefinitionBuilder(this).apply(block).build()
