/*
 * Creates threads that all share one fixed name and the daemon setting given at construction.
 */
package com.drabelio.webcontainer.env;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {
    final String name;
    final boolean daemon;

    NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Every thread from this factory gets the same name; no counter or suffix is added.
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
