/*
 * Holds the settings that TMXProfiling reads on its worker thread during each profile run: org id,
 * fingerprint server, connection limits and the location switch; the context field comes from
 * SdkConfig.
 */
package com.tortazo.threatmetrix;

import android.content.Context;

import com.tortazo.threatmetrix.tmxprofiling.SdkConfig;
import com.tortazo.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;

/** What TMXProfiling.init takes: the app context, the organisation, its fingerprint server and how to reach it. */
public class TMXConfig extends SdkConfig {
    String orgId;
    String fpServer;
    /**
     * Starts with a default instance, so send can read a timeout and a retry count even when
     * setProfilingConnections is never called.
     */
    TMXProfilingConnections connections = new TMXProfilingConnections();
    /**
     * Defaults to false, so collect passes a null location unless this is set.
     */
    boolean registerForLocationServices;

    public void setContext(Context context) {
        // Keeps the application context, which lives as long as the process, so a config held by
        // the TMXProfiling singleton keeps no Activity alive; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /** A host name, or a URL with its scheme; a host alone is reached over https. */
    public void setFPServer(String fpServer) {
        this.fpServer = fpServer;
    }

    public void setProfilingConnections(TMXProfilingConnections connections) {
        this.connections = connections;
    }

    /** When set, the profile carries the last known location. */
    public void setRegisterForLocationServices(boolean register) {
        this.registerForLocationServices = register;
    }
}
