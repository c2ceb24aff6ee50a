package com.moengage.inapp.internal.widgets

import android.content.Context
import android.widget.VideoView
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.listeners.VideoPlaybackListener

/** Stand-in for the in-app messages SDK's video view: it plays once ready, muted until unmuted, and reports play and pause. */
class MoEVideoView(private val sdkInstance: SdkInstance, context: Context) : VideoView(context) {
    private var playbackListener: VideoPlaybackListener? = null
    private var mute = true

    fun onMediaPlayerReady() = start()

    fun resetCurrentPosition() = seekTo(0)

    fun setVideoPlaybackListener(listener: VideoPlaybackListener) {
        playbackListener = listener
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
    }

    fun isMute(): Boolean = mute

    override fun start() {
        super.start()
        playbackListener?.onStart()
    }

    override fun pause() {
        super.pause()
        playbackListener?.onPause()
    }
}
