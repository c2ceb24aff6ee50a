package com.moengage.core.internal.executor

/** Compile-only stand-ins for the in-app messages SDK's task executor (see com/moengage/Absent.kt). */
class Job(val tag: String, val isSynchronous: Boolean, val runnable: () -> Unit)

interface TaskHandler {
    fun submit(job: Job)

    fun executeRunnable(runnable: () -> Unit)
}
