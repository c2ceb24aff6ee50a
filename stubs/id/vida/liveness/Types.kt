// Stand-ins for liveness SDK types whose code is in the absent libliveness: declared with only what the
// present Java of id.vida.liveness references (superclasses, a checked exception, types of fields).
package id.vida.liveness

import android.content.Context
import android.hardware.SensorEvent

abstract class SensorCollector {
    abstract fun updateSensorData(event: SensorEvent)

    abstract fun getSensorType(): Int

    abstract fun name(): String
}

open class ServiceBase(context: Context)

class VIDAException : Exception()

class AesCipher {
    class HmacParams
}

class ResultCollector

class GestureData

class DialogState
