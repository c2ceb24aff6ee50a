/*
 * Keeps one process-wide registry from JS API names to bridge plugins. runPlugin dispatches each
 * bridge event to the plugin registered under the event's action name, and release notifies every
 * registered plugin.
 */
package com.drabelio.webcontainer.mgr;

import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.event.BridgeEvent;
import com.drabelio.webcontainer.plugin.IBridgePlugin;

import java.util.HashMap;
import java.util.Map;

public class H5PluginManager {

    private static final String TAG = "H5PluginManager";

    private static H5PluginManager sInstance;

    private HashMap<String, IBridgePlugin> pluginMap;

    private H5PluginManager() {
        pluginMap = new HashMap<>();
    }

    /**
     * The whole check runs under the class lock, so only one instance is ever created.
     */
    public static H5PluginManager getInstance() {
        synchronized (H5PluginManager.class) {
            if (sInstance == null) {
                sInstance = new H5PluginManager();
            }
            return sInstance;
        }
    }

    /**
     * Keyed by the plugin's own JS API name; registering a second plugin under the same name
     * replaces the first.
     */
    public void registerPlugin(IBridgePlugin plugin) {
        pluginMap.put(plugin.getJSApiName(), plugin);
    }

    public void registerPlugin(String jsApiName, IBridgePlugin plugin) {
        pluginMap.put(jsApiName, plugin);
    }
    /**
     * H5Bridge run this plugin
     * @param bridgeEvent event
     */
    public void runPlugin(BridgeEvent bridgeEvent) {
        // Events without data are dropped silently; an unknown action is only logged.
        if (bridgeEvent.data != null) {
            IBridgePlugin plugin = pluginMap.get(bridgeEvent.data.getAction());
            if (plugin != null) {
                plugin.handleBridgeEvent(bridgeEvent.data, bridgeEvent.bridge);
            } else {
                H5Log.e(TAG, "runPlugin error " + bridgeEvent.data.getAction());
            }
        }
    }

    /**
     * Plugins stay registered after release, so they can still be dispatched to.
     */
    public void release() {
        for (Map.Entry<String, IBridgePlugin> entry : pluginMap.entrySet()) {
            entry.getValue().onRelease();
        }
    }

}
