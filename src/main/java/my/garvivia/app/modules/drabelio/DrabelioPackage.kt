/*
 * Registers the Drabelio lifecycle listener with Expo, so its onCreate hook runs when the
 * application is created.
 */
package my.garvivia.app.modules.drabelio

import android.content.Context
import expo.modules.core.interfaces.ApplicationLifecycleListener
import expo.modules.core.interfaces.Package

class DrabelioPackage : Package {
  override fun createApplicationLifecycleListeners(context: Context): List<ApplicationLifecycleListener> {
    return listOf(
      DrabelioApplicationLifecycleListener()
    )
  }
}
