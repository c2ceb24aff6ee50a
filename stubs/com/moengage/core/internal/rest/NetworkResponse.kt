package com.moengage.core.internal.rest

/** Compile-only stand-in for the in-app messages SDK's network response (see com/moengage/Absent.kt). */
interface NetworkResponse
