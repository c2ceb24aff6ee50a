/*
 * A log entry of the "behavior" type, the same name the manager reports as its log type, carrying
 * a tag and a string map of extras.
 */
package com.drabelio.stack.lite.aplog;

import com.drabelio.stack.lite.aplog.core.BaseLog;

import java.util.Map;

public class BehaviorLog extends BaseLog {
    private String tag;
    private Map<String, String> extras;

    public BehaviorLog() {
        super("behavior");
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    /**
     * The map reference is stored as passed, so later changes by the caller show up in this entry.
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
