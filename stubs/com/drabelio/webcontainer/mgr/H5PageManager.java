package com.drabelio.webcontainer.mgr;

/**
 * Compile-only declaration of the eKYC vendor SDK's web page registry, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class H5PageManager {
    public void onRelease() {
    }

    public void exitPage(String pageId) {
    }

    public boolean isPageExist(String pageId) {
        return false;
    }
}
