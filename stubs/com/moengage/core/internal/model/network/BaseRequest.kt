package com.moengage.core.internal.model.network

/** Compile-only stand-in for the in-app messages SDK's base request (see com/moengage/Absent.kt). */
open class BaseRequest(request: BaseRequest)
