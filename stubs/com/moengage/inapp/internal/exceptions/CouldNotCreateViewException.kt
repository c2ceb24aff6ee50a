package com.moengage.inapp.internal.exceptions

/** Stand-ins for the in-app messages SDK's view creation failures. */
class CouldNotCreateViewException(message: String) : Exception(message)

class ImageNotFoundException(message: String) : Exception(message)

class VideoNotFoundException(message: String) : Exception(message)
