package my.garvivia.app.modules.lifecyclelisteners

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/**
 * Defines only the JavaScript name, with no functions or events; the behavior comes from the
 * lifecycle listener that YTLLifecycleListenersPackage registers.
 */
class YTLLifecycleListenersModule : Module() {
    // Each module class must implement the definition function. The definition consists of components
    // that describes the module's functionality and behavior.
    override fun definition() = ModuleDefinition {
        // Sets the name of the module that JavaScript code will use to refer to the module. Takes a string as an argument.
        // Can be inferred from module's class name, but it's recommended to set it explicitly for clarity.
        // The module will be accessible from `requireNativeModule('YTLLifecycleListeners')` in JavaScript.
        Name("YTLLifecycleListeners")
    }
}
