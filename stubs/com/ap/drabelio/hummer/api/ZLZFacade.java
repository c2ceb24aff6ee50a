package com.ap.drabelio.hummer.api;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.service.local.apsecurity.ApSecurityService;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.zoloz.config.ZolozEnvironment;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;
import com.alipay.zoloz.zface.ui.GarfieldActivity;
import com.alipay.zoloz.zface.ui.ZFaceActivity;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.android.phone.zbehavior.activities.BehaviorActivity;
import com.drabelio.builder.report.ReportService;
import com.drabelio.nfc.NFCScanActivity;
import com.drabelio.nfc.api.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's entry (absent from this source): runs one eKYC session.
 * The client config (zlzConfig) is a JSON object with ekycId, bisToken, serverUrl (the eKYC server)
 * and steps, an ordered list of {"name": ..., "cfg": {...}}, where cfg is what that step's screen
 * parses. Each step's screen is started in turn from the activity in bizConfig "zlzContext", with
 * its app tag. A screen answers with a BioResponse broadcast (BioFragmentContainer sends one for
 * each response): result 500 moves the session on, anything else interrupts it, and retCode is the
 * sub code of the step that ended the session.
 */
public final class ZLZFacade {
    private static final String TAG = "ZLZFacade";

    /** The screen of each step name. */
    static final Map<String, Class<? extends Activity>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("nfc", NFCScanActivity.class);
        SCREENS.put("behavior", BehaviorActivity.class);
        SCREENS.put("face", GarfieldActivity.class);
        SCREENS.put("zface", ZFaceActivity.class);
        SCREENS.put("faceGroup", ZFaceGroupActivity.class);
    }

    private static final ZLZFacade INSTANCE = new ZLZFacade();

    private Session session;

    public static ZLZFacade getInstance() {
        return INSTANCE;
    }

    /** The facts about this app and device that the eKYC server needs to pick a flow, as JSON. */
    public static String getMetaInfo(Context context) {
        if (context != null) {
            ZolozEnvironment.getInstance().init(context);
        }
        Context appContext = ZolozEnvironment.getInstance().getContext();
        JSONObject metaInfo = new JSONObject();
        if (appContext != null) {
            metaInfo.put("appPackage", appContext.getPackageName());
            try {
                metaInfo.put("appVersion", appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                BioLog.e(e);
            }
        }
        metaInfo.put("osVersion", Build.VERSION.RELEASE);
        metaInfo.put("deviceModel", Build.MODEL);
        metaInfo.put("apdidToken", ApSecurityService.getStaticApDidToken());
        return metaInfo.toJSONString();
    }

    public synchronized void start(ZLZRequest request, IZLZCallback callback) {
        release();
        Object zlzContext = request.bizConfig.get("zlzContext");
        JSONObject config = null;
        try {
            config = JSON.parseObject(request.zlzConfig);
        } catch (RuntimeException e) {
            BioLog.e(TAG, "unreadable client config: " + e);
        }
        List<BioAppDescription> steps = config == null ? null : readSteps(config, request.bizConfig.get("zlzLocale"));
        if (!(zlzContext instanceof Activity) || steps == null) {
            callback.onInterrupted(new ZLZResponse(ResultCode.FAIL_MAYBE_CONFIG_NULL.subCode));
            return;
        }
        session = new Session((Activity) zlzContext, steps, callback);
        session.begin(config, request.bizConfig);
    }

    /** Ends a running session without a callback: its screens finish, its receiver and services go. */
    public synchronized void release() {
        if (session != null) {
            session.end(true);
        }
    }

    /** One app description a step, or null when a step is unknown or has no cfg. */
    private static List<BioAppDescription> readSteps(JSONObject config, Object locale) {
        JSONArray array = config.getJSONArray("steps");
        if (array == null || array.isEmpty()) {
            return null;
        }
        List<BioAppDescription> steps = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject step = array.getJSONObject(i);
            String name = step == null ? null : step.getString("name");
            if (!SCREENS.containsKey(name) || step.getJSONObject("cfg") == null) {
                return null;
            }
            Map<String, Object> ext = new HashMap<>();
            ext.put("locale", locale);
            steps.add(new BioAppDescription(name, step.getJSONObject("cfg").toJSONString(), config.getString("bisToken"), ext));
        }
        return steps;
    }

    private final class Session extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
        private final Activity starter;
        private final Application application;
        private final List<BioAppDescription> steps;
        private final IZLZCallback callback;
        private final List<Activity> screens = new ArrayList<>();
        private int current;

        Session(Activity starter, List<BioAppDescription> steps, IZLZCallback callback) {
            this.starter = starter;
            this.application = starter.getApplication();
            this.steps = steps;
            this.callback = callback;
        }

        void begin(JSONObject config, Map<String, Object> bizConfig) {
            Object locale = bizConfig.get("zlzLocale");
            Object configPath = bizConfig.get("chameleon_config_path");
            PreferenceManager.getDefaultSharedPreferences(application).edit()
                    .putString("ekycId", config.getString("ekycId"))
                    .putString("configPath", configPath == null ? "" : configPath.toString())
                    .putString("locale", locale == null || locale.toString().isEmpty() ? "en-US" : locale.toString())
                    .apply();
            ZolozEnvironment.getInstance().init(application);
            ZolozEnvironment.getInstance().setServerUrl(config.getString("serverUrl"));
            BioServiceManager manager = BioServiceManager.createInstance(application);
            BioAppManager appManager = new BioAppManager();
            for (BioAppDescription step : steps) {
                appManager.putBioAppDescription(step);
            }
            manager.putBioService(BioAppManager.class.getName(), appManager);
            manager.putBioService(BioUploadService.class.getName(), new BioUploadService(config.getString("serverUrl")));
            manager.putBioService(ReportService.class.getName(), ReportService.class);
            manager.putBioService(ViewLoadService.class.getName(), ViewLoadService.class);
            manager.putBioService(ApSecurityService.class.getName(), ApSecurityService.class);
            LocalBroadcastManager.getInstance(application).registerReceiver(this, new IntentFilter(BioFragmentContainer.ACTION_CALLBACK));
            application.registerActivityLifecycleCallbacks(this);
            startStep(0);
        }

        private void startStep(int index) {
            current = index;
            BioAppDescription step = steps.get(index);
            BioLog.i(TAG, "step " + step.getTag());
            starter.startActivity(new Intent(starter, SCREENS.get(step.getTag()))
                    .putExtra(BioFragmentContainer.EXTRA_APP, step.getTag()));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BioResponse response = JSON.parseObject(intent.getStringExtra(BioFragmentContainer.EXTRA_RESPONSE), BioResponse.class);
            if (response == null || (response.getTag() != null && !response.getTag().equals(steps.get(current).getTag()))) {
                return;
            }
            boolean success = response.getResult() == BioResponse.RESULT_SUCCESS;
            if (success && current + 1 < steps.size()) {
                startStep(current + 1);
                return;
            }
            synchronized (ZLZFacade.this) {
                end(false);
            }
            if (success) {
                callback.onCompleted(new ZLZResponse(response.subCode));
            } else {
                callback.onInterrupted(new ZLZResponse(response.subCode));
            }
        }

        void end(boolean finishScreens) {
            LocalBroadcastManager.getInstance(application).unregisterReceiver(this);
            application.unregisterActivityLifecycleCallbacks(this);
            if (finishScreens) {
                for (Activity screen : new ArrayList<>(screens)) {
                    screen.finish();
                }
            }
            BioServiceManager.destroyInstance();
            session = null;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (SCREENS.containsValue(activity.getClass())) {
                screens.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            screens.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
