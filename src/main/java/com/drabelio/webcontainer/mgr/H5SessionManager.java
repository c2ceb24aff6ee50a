/*
 * Groups open H5 pages into named sessions, each held as a list in opening order. Pages are added
 * at registration and removed one by one, trimmed from the end by pop, or all exited by
 * exitSession. Exiting always goes through the page manager by the page URL. Session keys are
 * never removed, so an exited session keeps an empty list.
 */
package com.drabelio.webcontainer.mgr;

import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.WebContainerKit;
import com.drabelio.webcontainer.web.H5Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class H5SessionManager {
    public static final String TAG = "H5SessionManager";
    HashMap<String, List<H5Page>> sessionMap = new HashMap<>();


    /**
     * A page list is created for a session the first time one of its pages registers; a page
     * registered twice appears twice.
     */
    public void registerSessionActivity(String session, H5Page page) {
        synchronized (this) {
            List<H5Page> activityList = sessionMap.get(session);
            if (activityList == null) {
                activityList = new ArrayList<>();
                sessionMap.put(session, activityList);
            }
            activityList.add(page);
        }
    }

    public void removeSessionActivity(String session, H5Page page) {
        List<H5Page> activityList = sessionMap.get(session);
        if (activityList != null) {
            activityList.remove(page);
        }
    }

    /**
     * Asks the page manager to exit every page in the session, then empties the list but keeps the
     * key.
     */
    public void exitSession(String session) {
        synchronized (this) {
            List<H5Page> activityList = sessionMap.get(session);
            H5Log.d(TAG, "exitSession");
            if (activityList != null) {
                for (H5Page page : activityList) {
                    H5Log.d(TAG, "exitSession " + page);
                    WebContainerKit.getInstance().getPageManager().exitPage(page.getUrl());
                }
                activityList.clear();
            }
        }
    }

    public void onRelease(String session) {
        exitSession(session);
    }

    public void onRelease() {
        for (String item : sessionMap.keySet()) {
            exitSession(item);
        }
    }

    /**
     * Removes pages from the newest end; a negative count is taken as its magnitude, so -2 pops
     * two pages. With one page and a count of 3, that page is exited and an error is logged for
     * each of the two steps left.
     */
    public void pop(String session, int index) {
        if (index < 0) {
            index = Math.abs(index);
        }
        List<H5Page> activityList = sessionMap.get(session);
        if (activityList != null) {
            while (index != 0) {
                if (activityList.size() > 0) {
                    H5Page page = activityList.remove(activityList.size() - 1);
                    WebContainerKit.getInstance().getPageManager().exitPage(page.getUrl());
                } else {
                    H5Log.e(TAG, "pop error index " + index);
                }
                index--;
            }
        } else {
            H5Log.e(TAG, "pop error session not found  " + session);
        }

    }
}
