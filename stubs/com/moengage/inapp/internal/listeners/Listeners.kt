package com.moengage.inapp.internal.listeners

import com.moengage.inapp.internal.model.enums.DisplaySize

/** Stand-ins for the in-app messages SDK's display size and video playback listeners. */
interface OnInAppDisplaySizeChangeListener {
    fun onDisplaySizeChangeStart(currentDisplaySize: DisplaySize)

    fun onDisplaySizeChangeEnd(currentDisplaySize: DisplaySize)
}

interface VideoPlaybackListener {
    fun onStart()

    fun onPause()
}
