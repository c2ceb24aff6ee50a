/*
 * Holds the list of integrated module info, the last module sync version and app metadata as one
 * immutable value.
 */
package com.moengage.core.internal.model.reports

import com.moengage.core.internal.model.AppMeta
import com.moengage.core.internal.model.ModuleInfo

data class IntegratedModuleBatchMeta(
    val integratedModulesInfo: List<ModuleInfo>,
    val lastIntegratedModulesSyncVersion: Int,
    val appMeta: AppMeta
)
