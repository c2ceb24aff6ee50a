package com.moengage.inapp.internal.widgets

import android.content.Context
import android.widget.VideoView
import com.moengage.absent
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.listeners.VideoPlaybackListener

/** Compile-only stand-in for the in-app messages SDK's video view (see com/moengage/Absent.kt). */
class MoEVideoView(sdkInstance: SdkInstance, context: Context) : VideoView(context) {
    fun onMediaPlayerReady() {}

    fun resetCurrentPosition() {}

    fun setVideoPlaybackListener(listener: VideoPlaybackListener) {}

    fun setMute(mute: Boolean) {}

    fun isMute(): Boolean = absent()
}
