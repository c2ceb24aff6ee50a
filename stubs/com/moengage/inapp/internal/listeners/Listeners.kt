package com.moengage.inapp.internal.listeners

import com.moengage.inapp.internal.model.enums.DisplaySize

/** Compile-only stand-ins for the in-app messages SDK's listeners (see com/moengage/Absent.kt). */
interface OnInAppDisplaySizeChangeListener {
    fun onDisplaySizeChangeStart(currentDisplaySize: DisplaySize)

    fun onDisplaySizeChangeEnd(currentDisplaySize: DisplaySize)
}

interface VideoPlaybackListener {
    fun onStart()

    fun onPause()
}
