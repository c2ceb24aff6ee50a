package com.moengage.core.internal.executor

import java.util.concurrent.Executors

/** Stand-ins for the in-app messages SDK's task executor: a job is a tagged piece of work. */
class Job(val tag: String, val isSynchronous: Boolean, val runnable: () -> Unit)

/** Runs submitted jobs and runnables in turn on its own background thread, off the main thread. */
class TaskHandler {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "in-app-sdk-tasks").apply { isDaemon = true } }

    fun submit(job: Job) = executor.execute(job.runnable)

    fun executeRunnable(runnable: () -> Unit) = executor.execute(runnable)
}
