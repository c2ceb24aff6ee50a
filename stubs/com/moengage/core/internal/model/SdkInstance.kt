package com.moengage.core.internal.model

import com.moengage.core.internal.executor.TaskHandler
import com.moengage.core.internal.logger.Logger
import kotlinx.serialization.Serializable

/**
 * Stand-ins for the in-app messages SDK's core models: an SDK instance with its logger and task handler, a view's
 * dimension, the visit type and a user attribute (DeviceType, AppMeta, ModuleInfo and NetworkResult are compile-only,
 * see com/moengage/Absent.kt).
 */
class SdkInstance(val logger: Logger = Logger(), val taskHandler: TaskHandler = TaskHandler())

data class ViewDimension(var width: Int, var height: Int)

enum class VisitType { NEW, RETURNING }

enum class DeviceType

class AppMeta

class ModuleInfo

@Serializable
class Attribute(val name: String, val value: String)

interface NetworkResult {
    fun data(): Any?
}
