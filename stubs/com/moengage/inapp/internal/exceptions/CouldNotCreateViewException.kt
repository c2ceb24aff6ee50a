package com.moengage.inapp.internal.exceptions

/** Compile-only stand-ins for the in-app messages SDK's view creation failures (see com/moengage/Absent.kt). */
class CouldNotCreateViewException(message: String) : Exception(message)

class ImageNotFoundException(message: String) : Exception(message)

class VideoNotFoundException(message: String) : Exception(message)
