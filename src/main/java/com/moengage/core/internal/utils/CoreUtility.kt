/*
 * Checks whether named classes can be loaded and logs through Logger when any of them cannot.
 */
package com.moengage.core.internal.utils

import com.moengage.core.internal.logger.Logger

class CoreUtility {

    private val tag = "Core_${CoreUtility::class.java.simpleName}"

    fun verifyClassOnPath(classPaths: Array<String>): Boolean {
        return try {
            for (className in classPaths) {
                // Passing false loads the class without running its static initializers; the first
                // failure ends the loop and returns false.
                Class.forName(className, false, javaClass.classLoader)
            }
            true
        } catch (t: Throwable) {
            Logger.print(1) {
                "$tag verifyClassOnPath() : One of the ${classPaths.contentToString()} not found."
            }
            false
        }
    }
}
