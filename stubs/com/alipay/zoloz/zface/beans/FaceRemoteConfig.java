package com.alipay.zoloz.zface.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.face.LivenessAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the eKYC vendor SDK's face capture remote config (absent from this source): the face step's cfg
 * JSON. "coll" sets the capture: "time", the seconds that it may take (20), "lift_phone_start_time" and
 * "quit_button_start_time", the milliseconds after which the screen asks to lift the phone (5000) and shows its
 * back button (10000), and "frames", the good frames needed before the liveness actions and the upload (3).
 * "faceTips" holds "sceneText", the screen's prompt (a default when empty). "actions" lists the liveness actions,
 * in order, each {"name": "head", "orientation": 0, 3, 6 or 9 (up, right, down, left)}; none by default.
 * "bgColor" is the group face screen's background colour ("#RRGGBB"; white when none).
 */
public class FaceRemoteConfig {
    public Coll coll = new Coll();
    public FaceTips faceTips = new FaceTips();
    public List<LivenessAction> actions = new ArrayList<>();
    public String bgColor;

    public static FaceRemoteConfig parse(String cfg) {
        JSONObject json = cfg == null ? new JSONObject() : JSON.parseObject(cfg);
        JSONArray actions = (JSONArray) json.remove("actions");
        FaceRemoteConfig config = json.toJavaObject(FaceRemoteConfig.class);
        for (int i = 0; actions != null && i < actions.size(); i++) {
            JSONObject action = actions.getJSONObject(i);
            config.actions.add(new LivenessAction(action.getString("name"), i, action.getIntValue("orientation")));
        }
        return config;
    }

    public Coll getColl() {
        return coll;
    }

    public FaceTips getFaceTips() {
        return faceTips;
    }

    public static class Coll {
        public int time = 20;
        public int lift_phone_start_time = 5000;
        public int quit_button_start_time = 10000;
        public int frames = 3;

        public int getTime() {
            return time;
        }

        public int getLift_phone_start_time() {
            return lift_phone_start_time;
        }

        public int getQuit_button_start_time() {
            return quit_button_start_time;
        }
    }

    public static class FaceTips {
        public String sceneText;
    }
}
