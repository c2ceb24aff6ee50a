/*
 * Tests TrustedTerminalManager's singleton and getModule. An interface is looked up in the static
 * clazzMap, and its class is instantiated, initialised and kept, so a second request returns the
 * same module. Each way of failing yields null and logs its own numbered code.
 */
package com.alipay.blueshield

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Each of these classes breaks one step. The abstract one cannot be instantiated (code 103), the
 * private constructor refuses access (104), and the failing one's initialize returns 7, which
 * becomes the logged code.
 */
abstract class AbstractModule : ITrustedModule
class HiddenModule private constructor() : ITrustedModule {
    override fun initialize(context: Context?) = 0
}
class FailingModule : ITrustedModule {
    override fun initialize(context: Context?) = 7
}

@RunWith(RobolectricTestRunner::class)
class TrustedModulesTest {
    @Before
    fun noManagerYet() {
        // The singleton lives in a static field, so it is cleared by reflection to make each test
        // build its own manager.
        TrustedTerminalManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun knownInterfaceGivesItsModuleOnce() {
        val manager = TrustedTerminalManager.getInstance(RuntimeEnvironment.getApplication())
        val module = manager.getModule(ISafeSignatureModule::class.java)
        assertTrue(module is ISafeSignatureModule)
        assertSame(module, manager.getModule(ISafeSignatureModule::class.java))
    }

    @Test
    fun eachMappedErrorCodeGivesNoModule() {
        val manager = TrustedTerminalManager.getInstance(RuntimeEnvironment.getApplication(), "config")
        @Suppress("UNCHECKED_CAST")
        val table = TrustedTerminalManager::class.java.getDeclaredField("clazzMap")
            .apply { isAccessible = true }.get(null) as MutableMap<Class<*>, Class<*>>
        table[Runnable::class.java] = AbstractModule::class.java
        table[Comparable::class.java] = HiddenModule::class.java
        table[Cloneable::class.java] = FailingModule::class.java
        ShadowLog.clear()
        // A null interface gives 101 and an unmapped one, Thread, gives 102; the rest follow in
        // the order of the list.
        for (type in listOf(null, Thread::class.java, Runnable::class.java, Comparable::class.java, Cloneable::class.java)) {
            assertNull(manager.getModule(type))
        }
        val codes = ShadowLog.getLogsForTag("SEC_SDK-ttm").map { it.msg }.filter { it.startsWith("获取模块失败") }
        assertEquals(listOf(101, 102, 103, 104, 7).map { "获取模块失败：$it" }, codes)
    }

    @Test
    fun failedInitialisationGivesNoManagerAndIsReported() {
        // A null context fails initialisation: getInstance answers null and logs a single report
        // carrying error 1.
        assertNull(TrustedTerminalManager.getInstance(null))
        val report = ShadowLog.getLogsForTag("TrustedTerminalManager").single().msg
        assertTrue(report, report.startsWith("initialize 1 ") && report.contains("error=1"))
    }
}
