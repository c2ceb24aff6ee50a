/*
 * Acts as the process-wide entry point of the web container. One eagerly created shared instance
 * holds the application context, the session, page and offline managers, the language, the title
 * bar settings and a loose key-value map that other components read. init must run before the
 * context-less openUrl, since that path uses the stored context. openUrl picks one of three
 * activity classes from a "landscape" entry in the extras bundle and starts it with the URL. The
 * release and exit methods forward to the managers so that sessions, pages and offline resources
 * are torn down together.
 */
package com.drabelio.webcontainer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabelio.webcontainer.dto.TitleBarConfig;
import com.drabelio.webcontainer.env.H5Environment;
import com.drabelio.webcontainer.mgr.H5OfflineManager;
import com.drabelio.webcontainer.mgr.H5PageManager;
import com.drabelio.webcontainer.mgr.H5PluginManager;
import com.drabelio.webcontainer.mgr.H5SessionManager;
import com.drabelio.webcontainer.plugin.H5PopToPlugin;
import com.drabelio.webcontainer.plugin.impl.H5HideBackPlugin;
import com.drabelio.webcontainer.plugin.impl.H5PopupPlugin;
import com.drabelio.webcontainer.plugin.impl.H5PushPlugin;
import com.drabelio.webcontainer.plugin.impl.H5SetTitlePlugin;
import com.drabelio.webcontainer.plugin.impl.H5ShowBackPlugin;

import java.util.HashMap;

public class WebContainerKit {

    private static final String TAG = "WebContainerKit";

    private H5PluginManager pluginManager;

    private Context mContext;

    private boolean isDebug;

    private H5SessionManager sessionManager = new H5SessionManager();

    private H5PageManager pageManager = new H5PageManager();

    private H5OfflineManager offlineManager = new H5OfflineManager();

    private String lang;

    /**
     * Created at class load, so getInstance returns an object before any setup. setInstance swaps
     * the object that every later caller sees.
     */
    private static WebContainerKit instance = new WebContainerKit();

    private HashMap data = new HashMap();

    private TitleBarConfig titleBarConfig;

    private static final int ORIENTATION_AUTO = 0;

    private static final int ORIENTATION_LANDSCAPE = 1;

    private static final int ORIENTATION_PORTRAIT = 2;

    public static WebContainerKit getInstance() {
        return instance;
    }

    /**
     * Plugins are registered first, and the offline resource id is handed to the offline manager
     * before its init is called.
     */
    public void init(Context context, int resId) {
        mContext = context;
        initPlugins();
        offlineManager.setOffResId(resId);
        offlineManager.init(context);
        H5Environment.setContext(context);
    }

    public void init(Context context) {
       init(context,0);
    }

    /**
     * Changes only the stored id and does not call offlineManager.init again.
     */
    public void setOfflineZipRes( int resId) {
        offlineManager.setOffResId(resId);
    }

    private void initPlugins() {
        // Plugins go into the shared H5PluginManager instance, so calling init twice calls
        // registerPlugin again on that same manager with new plugin objects.
        pluginManager = H5PluginManager.getInstance();
        pluginManager.registerPlugin(new H5PushPlugin());
        pluginManager.registerPlugin(new H5PopToPlugin());
        pluginManager.registerPlugin(new H5PopupPlugin());
        pluginManager.registerPlugin(new H5SetTitlePlugin());
        pluginManager.registerPlugin(new H5HideBackPlugin());
        pluginManager.registerPlugin(new H5ShowBackPlugin());
    }

    public static void setInstance(WebContainerKit instance) {
        WebContainerKit.instance = instance;
    }

    public void openUrl(Context context, String url, Bundle bundle) {
        // A null context falls back to the one stored by init.
        if (context == null) {
            context = mContext;
        }
        H5Log.d(TAG, "openUrl " + url);
        Intent intent = calcIntent(context, bundle);
        intent.putExtra("url", url);
        // NEW_TASK allows the activity to start from a non-Activity context, such as the
        // application context stored by init.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Bundle extras are added after "url", so a "url" key in the bundle replaces the argument.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Behaves like the three-argument form with a null context, and it requires init to have
     * stored a context first.
     */
    public void openUrl( String url, Bundle bundle) {
        Context context = mContext;
        H5Log.d(TAG, "openUrl " + url);
        Intent intent = calcIntent(context, bundle);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public H5PluginManager getPluginManager() {
        return pluginManager;
    }

    public void setPluginManager(H5PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public H5SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Full teardown: unlike release(String), this also releases the page manager.
     */
    public void release(){
        sessionManager.onRelease();
        pageManager.onRelease();
        offlineManager.release();
    }

    public void release(String sessionId){
        sessionManager.onRelease(sessionId);
        offlineManager.release();
    }

    public void exitPage(String pageId){
        pageManager.exitPage(pageId);
    }

    public boolean isPageExist(String pageId){
        return pageManager.isPageExist(pageId);
    }



    public H5PageManager getPageManager() {
        return pageManager;
    }

    public void setPageManager(H5PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Ends the session, then releases that session and the offline manager.
     */
    public void exitSession(String sessionId){
        sessionManager.exitSession(sessionId);
        release(sessionId);
    }

    public H5OfflineManager getOfflineManager() {
        return offlineManager;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Returns the shared live map, not a copy. DrabelioJSBridgeImpl reads and clears keys in it.
     */
    public HashMap getData() {
        return data;
    }

    public void setData(HashMap data) {
        this.data = data;
    }

    public void setTitleBarConfig(TitleBarConfig titleBarConfig) {
        this.titleBarConfig = titleBarConfig;
    }

    public TitleBarConfig getTitleBarConfig() {
        return titleBarConfig;
    }

    /**
     * Reads the "landscape" string extra without regard to case. "LANDSCAPE" gives
     * ORIENTATION_LANDSCAPE and "Auto" gives ORIENTATION_AUTO. A null bundle, a missing key or any
     * other value such as "true" gives ORIENTATION_PORTRAIT.
     */
    private int calcOrientation(Bundle bundle) {
       if (bundle == null) return ORIENTATION_PORTRAIT;
       if (!bundle.containsKey("landscape")) return ORIENTATION_PORTRAIT;
       String landscape = bundle.getString("landscape");
       if ("landscape".equalsIgnoreCase(landscape)) return ORIENTATION_LANDSCAPE;
       if ("auto".equalsIgnoreCase(landscape)) return ORIENTATION_AUTO;
       return ORIENTATION_PORTRAIT;
    }

    /**
     * Maps the orientation to an activity class. For example, a bundle with landscape="auto" opens
     * WebCActivity, and no bundle opens PortraitWebCActivity.
     */
    private Intent calcIntent(Context context, Bundle bundle) {
        int orientation = calcOrientation(bundle);
        switch (orientation) {
            case ORIENTATION_AUTO:
                return new Intent(context, WebCActivity.class);
            case ORIENTATION_LANDSCAPE:
                return new Intent(context, LandscapeWebCActivity.class);
            case ORIENTATION_PORTRAIT:
                return new Intent(context, PortraitWebCActivity.class);
            default:
                return new Intent(context, PortraitWebCActivity.class);
        }
    }

}
