// Stand-in for the liveness SDK's screen options and their builder (its code is in the absent libliveness):
// it keeps what the app sets, for the capture screens.
package id.vida.liveness.config

import java.util.Locale

class VidaUICustomizationOption private constructor(
    val cameraOverlayStrokeWidth: Int?,
    val showTutorialScreen: Boolean,
    val showReviewScreen: Boolean,
    val locale: Locale?
) {
    class VidaUICustomizationOptionBuilder private constructor() {
        private var cameraOverlayStrokeWidth: Int? = null
        private var showTutorialScreen = true
        private var showReviewScreen = true
        private var locale: Locale? = null

        fun setCameraOverlayStrokeWidth(width: Int) = apply { cameraOverlayStrokeWidth = width }

        fun setShowTutorialScreen(show: Boolean) = apply { showTutorialScreen = show }

        fun setShowReviewScreen(show: Boolean) = apply { showReviewScreen = show }

        fun setLocal(locale: Locale) = apply { this.locale = locale }

        fun build() = VidaUICustomizationOption(cameraOverlayStrokeWidth, showTutorialScreen, showReviewScreen, locale)

        companion object {
            @JvmStatic
            fun newInstance() = VidaUICustomizationOptionBuilder()
        }
    }
}

class VidaFaceDetectionOption
