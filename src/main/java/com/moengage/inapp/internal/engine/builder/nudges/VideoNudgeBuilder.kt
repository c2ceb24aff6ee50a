/*
 * Builds the video widget of an in-app nudge. It finds the campaign's video file, reads its size
 * and whether it has audio, sizes a MoEVideoView inside a FrameLayout, and lays a controller layer
 * over it with play, pause, mute and display-size buttons. createView drives the flow.
 * getVideoMeta gives the size used for the first layout, and the prepared callback sizes the view
 * again from the player. The mute flag lives on the video view, but the MediaPlayer exists only
 * after preparation, so updateVolume waits for it. A playback error dismisses the campaign and
 * records a load-failure stat.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.listeners.VideoPlaybackListener
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.MediaMeta
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.internal.toInAppConfigMeta
import com.moengage.inapp.internal.widgets.MoEVideoView

/**
 * Each instance owns one video view and one file manager, created with the builder. createView,
 * the controller buttons and updateVolume all use the same videoView.
 */
internal class VideoNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val inAppWidget: InAppWidget,
) : ResizeableNudgeBuilder(widgetBuilderMeta) {

    private val tag = "InApp_8.7.0_VideoNudgeBuilder"

    /**
     * The mute flag stored on this view decides the volume that updateVolume applies to the
     * player.
     */
    private val videoView = MoEVideoView(widgetBuilderMeta.sdkInstance, widgetBuilderMeta.context)

    private lateinit var mediaPlayer: MediaPlayer

    /**
     * Turns the widget's content URL into a file Uri for the current campaign id, which createView
     * passes to the video view.
     */
    private val inAppFileManager = InAppFileManager(
        context = widgetBuilderMeta.context,
        sdkInstance = widgetBuilderMeta.sdkInstance
    )

    override fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView() : Will create video widget: $inAppWidget" })
        val containerStyle = getPrimaryContainerStyle()
        // Stored on the parent's field so both the first sizing branch below and the later
        // prepared callback read the same display size.
        currentDisplaySize = getDisplaySize()

        val videoContainer = FrameLayout(widgetBuilderMeta.context)
        // Missing content is passed as an empty string. A null Uri throws VideoNotFoundException,
        // so no view is built when the file cannot be fetched.
        val videoFileUri =
            inAppFileManager.getVideoFromUrl(
                inAppWidget.component.content ?: "",
                widgetBuilderMeta.payload.campaignId
            )
                ?: throw VideoNotFoundException("Error while fetching video from url: ${inAppWidget.component.content}")
        // Returning true reports the error as handled by this listener. Cleanup goes to the SDK
        // task handler instead of running inside the callback.
        videoView.setOnErrorListener { _, what, extra ->

            widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, message = { "$tag createView(): onErrorListener(): error type:$what, extra: $extra" })

            // Any throwable from dismissing or logging the stat is logged here and not rethrown.
            widgetBuilderMeta.sdkInstance.taskHandler.executeRunnable {
                try {
                    widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, message = { "$tag createView(): onErrorListener(): handling error" })
                    val inAppHandler =
                        InAppInstanceProvider.getControllerForInstance(widgetBuilderMeta.sdkInstance).viewHandler
                    val metaData =
                        widgetBuilderMeta.payload
                            .toInAppConfigMeta(
                                widgetBuilderMeta.sdkInstance
                            )

                    widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): onErrorListener(): dismiss ${widgetBuilderMeta.payload.campaignId}" })
                    // primaryContainerLayout is the root captured from createView's arguments, so
                    // the whole campaign is dismissed, not just the video.
                    inAppHandler.dismissInApp(widgetBuilderMeta.context, metaData, primaryContainerLayout)
                    // Records the failure for this payload under the stat key shown.
                    InAppInstanceProvider.getDeliveryLoggerForInstance(widgetBuilderMeta.sdkInstance)
                        .updateStatForCampaign(
                            widgetBuilderMeta.payload,
                            "IMP_VDO_LOAD_FLR"
                        )
                } catch (ex: Throwable) {
                    widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, ex, message = { "$tag createView(): onErrorListener(): " })
                }
            }
            true
        }
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): videoUri: $videoFileUri" })
        videoView.setVideoURI(videoFileUri)
        // Throws CouldNotCreateViewException when the file's width or height cannot be read, which
        // stops the view from being created.
        val videoMeta = getVideoMeta(videoFileUri)
        // Starts from the container style's percentage of the device dimensions. The branches
        // below may replace the width and derive the height.
        val campaignDimension = widgetBuilderMeta.viewCreationMeta.deviceDimensions.getViewDimensionsFromPercentage(
            containerStyle
        )
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): Campaign Dimension: $campaignDimension" })
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): Video Dimension: ${videoMeta.dimension}" })
        when (currentDisplaySize) {
            // Takes the full-screen width and keeps the video's aspect ratio. For a 1280x720 video
            // at width 1080, the height is 720*1080/1280 = 607, because integer division truncates
            // 607.5. Multiplying before dividing keeps precision.
            DisplaySize.FULLSCREEN -> {
                val fullScreenDimension =
                    widgetBuilderMeta.viewCreationMeta.getFullScreenViewDimension(containerStyle)
                widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): fullScreen dimension: $fullScreenDimension" })
                campaignDimension.width = fullScreenDimension.width
                campaignDimension.height =
                    videoMeta.dimension.height * campaignDimension.width / videoMeta.dimension.width
            }

            // Keeps the percentage width and derives only the height. For width 540 and a 1280x720
            // video, the height is 720*540/1280 = 303.
            DisplaySize.MINIMISED -> {
                widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): setting displaySize: minimised" })
                campaignDimension.height =
                    videoMeta.dimension.height * campaignDimension.width / videoMeta.dimension.width
            }

            else -> {}
        }
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): final computed dimension: $campaignDimension" })

        // The excluded width is taken off after the height is derived, so the height still follows
        // the wider width. For example, 1080 - 48 gives 1032 wide by 607 high.
        campaignDimension.width -= toExclude.width
        val videoViewLayoutParam = FrameLayout.LayoutParams(
            campaignDimension.width,
            campaignDimension.height
        )
        videoViewLayoutParam.gravity = Gravity.CENTER
        videoView.layoutParams = videoViewLayoutParam
        videoContainer.addView(videoView)

        // Built before the prepared and completion listeners so those lambdas can capture it.
        val videoController = getVideoController(
            primaryContainerLayout,
            videoContainer,
            videoMeta,
            currentDisplaySize
        )

        videoView.setOnPreparedListener { mp ->
            widgetBuilderMeta.sdkInstance.logger.log(message = {
                "$tag createView(): onPrepareListener(): currentPosition= ${mp.currentPosition} " +
                    "videoHeight= ${mp.videoHeight} videoWidth= ${mp.videoWidth} " +
                    "aspectRatio= ${(mp.videoWidth.toFloat() / mp.videoHeight)}"
            })
            // Fills the view's bounds and crops any overflow instead of letterboxing.
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            // mediaPlayer is lateinit and only assigned here. updateVolume() then applies the mute
            // state that a click may have set before this callback.
            mediaPlayer = mp
            updateVolume()
            showMediaController(videoController, true)
            when (currentDisplaySize) {
                DisplaySize.FULLSCREEN -> {
                    // Sizes the view again from the player's own reported video size, which can
                    // differ from the metadata used in the first pass.
                    val fullScreenDimension = widgetBuilderMeta.viewCreationMeta
                        .getFullScreenViewDimension(containerStyle)
                    videoView.layoutParams.width = fullScreenDimension.width
                    videoView.layoutParams.height =
                        mp.videoHeight * fullScreenDimension.width / mp.videoWidth

                    widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): onPrepareListener(): fullscreen dimensions: $fullScreenDimension" })
                }

                DisplaySize.MINIMISED -> {
                    // Adds the excluded width back, so the final width is the percentage width
                    // from before the exclusion. The height stays the ratio-derived value from the
                    // first pass.
                    videoView.layoutParams.width = campaignDimension.width + toExclude.width
                    videoView.layoutParams.height = campaignDimension.height
                    widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): onPrepareListener(): minimised dimensions: $campaignDimension" })
                }

                else -> {}
            }
            videoView.onMediaPlayerReady()
        }

        videoContainer.setOnClickListener {
            showMediaController(videoController, true)
        }
        // Pausing and rewinding means the play button starts the video again from the beginning
        // once it ends.
        videoView.setOnCompletionListener {
            widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView(): setOnCompletion(): " })
            videoView.pause()
            videoView.resetCurrentPosition()
            showMediaController(videoController, false)
        }
        videoContainer.addView(videoController)
        val videoContainerParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The weight applies once the container sits in a LinearLayout. Together with WRAP_CONTENT
        // height, the VideoView's explicit size decides the container's height.
        videoContainerParams.weight = 0.9f
        videoContainerParams.gravity = Gravity.CENTER
        videoContainer.layoutParams = videoContainerParams
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag createView() : created widget: $inAppWidget" })
        return videoContainer
    }

    /**
     * Builds the overlay drawn above the video. Play and pause share the centre and are swapped by
     * the playback listener. Mute and unmute share the bottom-start corner. The whole layer starts
     * hidden.
     */
    private fun getVideoController(
        primaryContainer: RelativeLayout,
        videoContainer: FrameLayout,
        mediaMeta: MediaMeta,
        displaySize: DisplaySize
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag getVideoController() : Will create video controller" })

        val videoControllerFrameLayout = FrameLayout(widgetBuilderMeta.context)

        val playControllerImg = getControllerButton(
            Gravity.CENTER,
            R.drawable.moengage_inapp_play
        )
        playControllerImg.setOnClickListener {
            videoView.start()
        }
        playControllerImg.visibility = View.GONE
        videoControllerFrameLayout.addView(playControllerImg)

        val pauseControllerImg = getControllerButton(
            Gravity.CENTER,
            R.drawable.moengage_inapp_pause
        )
        pauseControllerImg.setOnClickListener {
            videoView.pause()
        }
        pauseControllerImg.visibility = View.GONE
        videoControllerFrameLayout.addView(pauseControllerImg)

        videoView.setVideoPlaybackListener(
            object : VideoPlaybackListener {
                override fun onStart() {
                    // The icons swap only when the view really reports it is playing, so a start
                    // callback that did not begin playback leaves them as they are.
                    if (!videoView.isPlaying()) return
                    playControllerImg.visibility = View.GONE
                    pauseControllerImg.visibility = View.VISIBLE
                }

                override fun onPause() {
                    // Mirror of onStart. The pause icon is hidden only once playback has actually
                    // stopped.
                    if (videoView.isPlaying()) return
                    pauseControllerImg.visibility = View.GONE
                    playControllerImg.visibility = View.VISIBLE
                }
            }
        )

        // Audio buttons are added only when the metadata reports an audio track, so a silent video
        // has no mute control.
        if (mediaMeta.hasAudio) {
            val muteControllerImage = getControllerButton(
                Gravity.BOTTOM or Gravity.START,
                R.drawable.moengage_inapp_mute
            )
            val unmuteControllerImage = getControllerButton(
                Gravity.BOTTOM or Gravity.START,
                R.drawable.moengage_inapp_unmute
            )
            // The mute image's click clears the mute flag, then applies it through updateVolume,
            // which does nothing before preparation. Then it swaps which audio image shows.
            muteControllerImage.setOnClickListener {
                videoView.setMute(false)
                updateVolume()
                handleAudioController(false, muteControllerImage, unmuteControllerImage)
            }

            // The unmute image's click sets the mute flag. The order is the same as for the mute
            // image.
            unmuteControllerImage.setOnClickListener {
                videoView.setMute(true)
                updateVolume()
                handleAudioController(true, muteControllerImage, unmuteControllerImage)
            }

            videoControllerFrameLayout.addView(muteControllerImage)
            videoControllerFrameLayout.addView(unmuteControllerImage)

            // The first call passes true, the same flag the unmute image's click uses.
            handleAudioController(true, muteControllerImage, unmuteControllerImage)
        }

        // Display-size buttons come from the parent builder and get the video's size from its
        // metadata, not the container's.
        attachDisplaySizeControllers(
            primaryContainer,
            videoContainer,
            mediaMeta.dimension,
            displaySize,
            videoControllerFrameLayout,
            videoView
        )

        val videoControllerViewParam =
            FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        videoControllerViewParam.gravity = Gravity.CENTER
        videoControllerFrameLayout.layoutParams = videoControllerViewParam
        // Hidden until showMediaController is called, for example from the prepared callback or a
        // tap on the container.
        videoControllerFrameLayout.visibility = View.GONE
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag getVideoController() : completed" })
        return videoControllerFrameLayout
    }

    /**
     * Reads the width and height as strings and the audio flag as a case-insensitive "yes", where
     * a missing value means no audio. Any failure, including a missing size or a non-numeric value
     * in toInt, is logged and rethrown as one CouldNotCreateViewException. The finally block
     * releases the retriever on every path.
     */
    private fun getVideoMeta(uri: Uri): MediaMeta {
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag getVideoMeta() : uri: $uri" })
        val metadataRetriever = MediaMetadataRetriever()
        try {
            metadataRetriever.setDataSource(widgetBuilderMeta.context, uri)
            val width = metadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )
                ?: throw CouldNotCreateViewException("unable to parse video width")
            val height = metadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            ) ?: throw CouldNotCreateViewException("unable to parse video height")
            val hasAudio = metadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)?.equals(
                    "yes",
                    true
                )
                ?: false
            val meta = MediaMeta(ViewDimension(width.toInt(), height.toInt()), hasAudio)
            widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag getVideoMeta() : metadata: $meta" })
            return meta
        } catch (ex: Throwable) {
            widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, ex, message = { "$tag unable to fetch video dimensions" })
            throw CouldNotCreateViewException("unable to fetch video dimensions")
        } finally {
            metadataRetriever.release()
        }
    }

    /**
     * Sets both channels to 0 when muted and 1 otherwise, mirroring videoView's mute flag onto the
     * player.
     */
    private fun updateVolume() {
        // Before the player is prepared there is no volume to set; the prepared callback sets it.
        if (!::mediaPlayer.isInitialized) return
        val isMute = videoView.isMute()
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag updateVolume(): will try to update the media state to isMute=$isMute" })
        if (isMute)
            mediaPlayer.setVolume(0f, 0f)
        else mediaPlayer.setVolume(1f, 1f)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag updateVolume(): updated media state to isMute=$isMute" }
    }
}
