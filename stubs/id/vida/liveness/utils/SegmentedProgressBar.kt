// Stand-in for the liveness SDK's progress view (its code is in the absent libliveness): a type of the capture
// screen's view fields.
package id.vida.liveness.utils

import android.content.Context
import android.view.View

class SegmentedProgressBar(context: Context) : View(context)
