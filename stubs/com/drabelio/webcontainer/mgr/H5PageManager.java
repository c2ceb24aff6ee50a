package com.drabelio.webcontainer.mgr;

import android.text.TextUtils;

import com.drabelio.webcontainer.web.H5Page;

import java.util.ArrayList;
import java.util.List;

/**
 * The eKYC vendor SDK's web page registry, absent from this source: the open pages in the order
 * that they opened, each found by its URL (its page id); exitPage closes the latest page with it.
 */
public class H5PageManager {
    private final List<H5Page> pages = new ArrayList<>();

    public synchronized void addPage(H5Page page) {
        pages.add(page);
    }

    public synchronized void removePage(H5Page page) {
        pages.remove(page);
    }

    public synchronized void onRelease() {
        for (H5Page page : pages) {
            page.finish();
        }
        pages.clear();
    }

    public synchronized void exitPage(String pageId) {
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(pageId, pages.get(i).getUrl())) {
                pages.remove(i).finish();
                return;
            }
        }
    }

    public synchronized boolean isPageExist(String pageId) {
        for (H5Page page : pages) {
            if (TextUtils.equals(pageId, page.getUrl())) {
                return true;
            }
        }
        return false;
    }
}
