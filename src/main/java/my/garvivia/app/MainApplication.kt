/*
 * On start, the application runs its packages' application lifecycle listeners, then creates the
 * Expo AppContext. After that it registers one new instance of each listed module, and finally the
 * native modules made by the React Native packages. The order matters: listeners run before
 * appContext exists, and the React packages need reactApplicationContext from the AppContext that
 * was just created. MainActivity later reads packages and appContext from here.
 */
package my.garvivia.app

import android.app.Application
import com.facebook.react.ReactPackage
import com.jalvavan.JalvaVanPackage
import expo.modules.core.interfaces.Package
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.modules.Module
import my.garvivia.app.modules.amplitude.AmplitudeModule
import my.garvivia.app.modules.drabelio.DrabelioModule
import my.garvivia.app.modules.drabelio.DrabelioPackage
import my.garvivia.app.modules.lifecyclelisteners.YTLLifecycleListenersModule
import my.garvivia.app.modules.lifecyclelisteners.YTLLifecycleListenersPackage
import my.garvivia.app.modules.mlkitbarcodescanning.MLKitBarcodeScanningModule
import my.garvivia.app.modules.pdfpagecount.PDFPageCountModule
import my.garvivia.app.modules.threatmetrix.ThreatMetrixModule
import my.garvivia.app.modules.vidaliveness.VidaLivenessModule

/**
 * The app's package list, as React Native's generated list holds it: the Expo packages and modules,
 * then the React Native packages, all registered with the JavaScript host when the app starts.
 */
class MainApplication : Application() {
    /**
     * Also read by MainActivity, which asks these same packages for activity lifecycle listeners.
     */
    val packages: List<Package> = listOf(DrabelioPackage(), YTLLifecycleListenersPackage())

    /**
     * Constructor references rather than instances, so each module object is created only when
     * onCreate registers it.
     */
    private val modules: List<() -> Module> =
        listOf(::YTLLifecycleListenersModule, ::AmplitudeModule, ::MLKitBarcodeScanningModule, ::PDFPageCountModule, ::VidaLivenessModule, ::ThreatMetrixModule, ::DrabelioModule)

    private val reactPackages = listOf<ReactPackage>(JalvaVanPackage())

    /**
     * With lateinit and a private setter, reading this before onCreate throws
     * UninitializedPropertyAccessException, and only this class can assign it.
     */
    lateinit var appContext: AppContext
        private set

    override fun onCreate() {
        super.onCreate()
        // These listeners run before appContext is assigned, so they cannot reach it through this
        // class.
        packages.flatMap { it.createApplicationLifecycleListeners(this) }.forEach { it.onCreate(this) }
        appContext = AppContext(this)
        // Each factory is called exactly once, giving one module instance per entry.
        modules.forEach { appContext.register(it()) }
        // React packages build their native modules from reactApplicationContext, so they must
        // come after AppContext has been created.
        reactPackages.flatMap { it.createNativeModules(appContext.reactApplicationContext) }.forEach { appContext.register(it) }
    }
}
