/*
 * Optional UI settings nested in the payload; a null width is not passed to the builder.
 */
package my.garvivia.app.modules.vidaliveness

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

internal class VidaLivenessUIConfig : Record {
  @Field var cameraOverlayStrokeWidth: Int? = null
}
