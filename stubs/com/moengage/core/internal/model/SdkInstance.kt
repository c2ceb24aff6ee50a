package com.moengage.core.internal.model

import com.moengage.core.internal.executor.TaskHandler
import com.moengage.core.internal.logger.Logger
import kotlinx.serialization.Serializable

/** Compile-only stand-ins for the in-app messages SDK's core models (see com/moengage/Absent.kt). */
class SdkInstance(val logger: Logger, val taskHandler: TaskHandler)

data class ViewDimension(var width: Int, var height: Int)

enum class VisitType { NEW, RETURNING }

enum class DeviceType

class AppMeta

class ModuleInfo

@Serializable
class Attribute

interface NetworkResult {
    fun data(): Any?
}
