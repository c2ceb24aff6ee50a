/*
 * Runs one NFC chip read of an identity document and reports how it ended. onCreate parses BAC
 * data from the app description's config and validates it, then starts the icon timer and sets up
 * tracking, locale, NFC foreground dispatch and the upload callback; onResume and onPause switch
 * the dispatch on and off. A discovered tag arrives in onNewIntent, which builds the BAC key and
 * starts ReadNfcTask; its states flow through StateCallbackListener to StateUpdateTask on the UI
 * thread. On success StateUpdateTask uploads the chip data, and UploadResponseCallback then
 * finishes, offers a retry or shows an error. The package-visible fields carry this shared scan
 * state between the activity and its helper classes.
 */
package com.drabelio.nfc;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.builder.bac.BacAccessKey;
import com.drabelio.builder.blob.SessionConfig;
import com.drabelio.builder.nfc.ReadNfcTask;
import com.drabelio.builder.report.ReportContext;
import com.drabelio.builder.report.ReportService;
import com.drabelio.nfc.api.BacData;
import com.drabelio.nfc.api.BacValidator;
import com.drabelio.nfc.api.ResultCode;
import com.drabelio.nfc.api.ScanResult;
import com.drabelio.nfc.data.NFCResultKey;
import com.drabelio.nfc.resources.HotReloadService;
import com.drabelio.nfc.resources.NfcResources;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import drabelio.ap.com.toolkit.R2;
import drabelio.ap.com.toolkit.ui.DialogHelper;

public class NFCScanActivity extends BioFragmentContainer {

    /**
     * Shows the upload progress dialog and the error alerts; StateUpdateTask,
     * NetworkRetryListener, UploadResponseCallback and UploadResultTask all reach it through this
     * field.
     */
    protected DialogHelper dialogHelper;
    int tick = 0;
    /**
     * Keys that mapResultKeys leaves out of personInfo; FACE_IMAGE is added on every call, and the
     * set keeps just one copy.
     */
    HashSet<String> excludedKeys = new HashSet<>();

    private NfcAdapter nfcAdapter;

    /**
     * These dispatch arguments and pendingIntent are built in onCreate only when an adapter exists
     * and is enabled, and stay null otherwise.
     */
    private IntentFilter[] intentFilters;
    private String[][] techLists;
    private PendingIntent pendingIntent;
    /**
     * Copied from bacData when a tag arrives; mapResultKeys chooses the key alias by it and leaves
     * keys unchanged while it is null.
     */
    private String docType;
    /**
     * Parsed from the app description's config JSON in onCreate; it supplies the BAC key fields
     * and the optional cardImage for the upload.
     */
    BacData bacData;
    private ReadNfcTask nfcReadTask;
    /**
     * Created in onCreate only after BAC validation, so it is still null if finishWithCode(2001)
     * runs.
     */
    ReportContext tracker;
    /**
     * Set in onCreate; finishWithCode and cancelScan report elapsed milliseconds measured from it.
     */
    private long startTime;
    /**
     * Created by StateUpdateTask for state 2 and cancelled in onDestroy.
     */
    ObjectAnimator progressAnimator;
    private Timer timer;
    /**
     * Cancelled by StateCallbackListener on the first read status, which stops the icon toggling;
     * the Timer itself is cancelled only in onDestroy.
     */
    TimerTask timerTask;

    TextView titleView;
    TextView hintView;
    ImageView iconView;
    ProgressBar progressBar;

    View cancelView;

    /**
     * Set by StateUpdateTask after a successful read and reused by NetworkRetryListener to rebuild
     * the same upload.
     */
    ScanResult scanResult;
    /**
     * Its channel carries both the first upload and every retry.
     */
    SessionConfig uploader;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onResume() {
        super.onResume();
        BioLog.d("ZLZNFC", "onResume: " );
        // Foreground dispatch sends matching tags to this activity while it is resumed; it is
        // switched off again in onPause.
        if (null != nfcAdapter) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BioLog.i("ZLZNFC", "onPause");
        if (null != nfcAdapter) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a tech-discovered intent that has extras starts a read; any other intent is logged
        // and shown as a toast, and the screen keeps waiting.
        if (null != intent && intent.getExtras() != null) {
            if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                tracker.logEvent(bacData ,"onNewIntent");
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                if (null == tag) {
                    Toast.makeText(this, "tag is null.", Toast.LENGTH_SHORT).show();
                    tracker.logEvent(bacData,"tag is null");
                    return;
                }

                titleView.setText(HotReloadService.TextProvider.getReadingTitle());
                hintView.setText(HotReloadService.TextProvider.getReadingSubTitle());

                progressBar.setVisibility(View.VISIBLE);

                // The dispatch filter also matches NfcA and NfcB tags, but only tags that offer
                // IsoDep can be read; any other tag stops here.
                IsoDep isodep = IsoDep.get(tag);
                if (null == isodep) {
                    tracker.logEvent(bacData ,"isoDep is null");
                    Toast.makeText(this, "isoDep is null.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The BAC key uses the document number, birth date and expiry date that were
                // validated in onCreate.
                BacAccessKey bacInfo = new BacAccessKey(bacData.documentNumber, bacData.dateOfBirth,
                    bacData.dateOfExpiry );
                BioLog.d("ZLZNFC", "mDocType: " + bacData.docType );
                docType = bacData.docType ;
                // Each discovered tag starts a new task and replaces the reference that onDestroy
                // cancels; the status comes back through StateCallbackListener.
                this.nfcReadTask = new ReadNfcTask(isodep, bacInfo, tracker, new StateCallbackListener(this));
                this.nfcReadTask.execute();


            } else {
                tracker.logEvent(bacData ,"intent.getAction error : " + intent.getAction());
                Toast.makeText(this, "intent.getAction error : " + intent.getAction(), Toast.LENGTH_SHORT).show();
            }
        } else {
            tracker.logEvent(bacData, "intent is null");
            Toast.makeText(this, "intent is null." , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the running read, the icon timer and the progress animation so none keeps running
     * against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != this.nfcReadTask) {
            nfcReadTask.cancel(true);
        }
        if (null != timer) {
            timer.cancel();
        }
        if(null != progressAnimator) {
            progressAnimator.cancel();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NfcResources.LayoutIds.activity_nfc_hint_view);

        titleView = ((TextView) this.findViewById(NfcResources.ViewIds.dialog_content_title));
        hintView = (TextView) this.findViewById(NfcResources.ViewIds.nfc_hint);
        cancelView = this.findViewById(NfcResources.ViewIds.cancel);
        progressBar = (ProgressBar) this.findViewById(NfcResources.ViewIds.progress_bar_h);
        iconView = (ImageView) this.findViewById(NfcResources.ViewIds.nfc_icon);
        dialogHelper = new DialogHelper(this);


        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (null != this.getIntent()) {
            // The app tag from the launching intent selects the app description whose config
            // supplies the BAC data.
            String appTag = this.getIntent().getStringExtra("com.drabelio.mobile.security.bio.action.intent.app");
            BioLog.d("ZLZNFC","onCreate: mAppTag " + appTag);

            BioServiceManager bioServiceManager = BioServiceManager.getCurrentInstance();
            if (null == bioServiceManager) {
                BioLog.e("ZLZNFC","onCreate: FAIL_MAYBE_DOUBLE_CLICK, internal error ");
                return;
            }
            BioAppManager bioAppManager = bioServiceManager.getBioService(BioAppManager.class);
            if (bioAppManager == null) {
                BioLog.e("ZLZNFC", "onCreate: FAIL_MAYBE_DOUBLE_CLICK, internal error ");
                return;
            }

            // mBioAppDescription is an inherited field; its cfg string holds the JSON that becomes
            // bacData.
            mBioAppDescription = bioAppManager.getBioAppDescription(appTag);
            if (null == mBioAppDescription || null == mBioAppDescription.getCfg()) {
                BioLog.e("ZLZNFC","onCreate: FAIL_MAYBE_CONFIG_NULL, will not occur error ");
                return;
            }


            // fastjson maps the config's JSON fields onto a new BacData.
            bacData = JSON.parseObject(mBioAppDescription.getCfg(), BacData.class);
            if (null == bacData){
                BioLog.e("ZLZNFC","onCreate: FAIL_PARAM, will not occur error ");
                return;
            }

            // Invalid BAC fields end the activity with 2001 before the timer, tracker or NFC setup
            // below has run.
            if (!BacValidator.isValid(bacData.documentNumber, bacData.dateOfBirth, bacData.dateOfExpiry)) {
                BioLog.d("ZLZNFC","onCreate: mBacData is invalid");
                this.finishWithCode(2001);
                return;
            }
        }

        // Runs immediately and then every 1000 ms until the task is cancelled.
        // StateCallbackListener cancels it on the first read state change, onDestroy at the latest.
        timer = new Timer();
        tick = 0;
        // The task is created only when the field is empty, so the reference that
        // StateCallbackListener cancels is the one that is scheduled.
        if (timerTask == null) {
            timerTask = new ImageToggleTask(this);
        }
        timer.scheduleAtFixedRate(timerTask, 0, 1000);

        cancelView.setOnClickListener(new CancelClickListener(this));

        this.startTime = System.currentTimeMillis();
        BioServiceManager.getCurrentInstance().putBioService(ReportService.class.getName(),
                ReportService.class);

        // The tracker is keyed by the ekycId preference, or an empty string when it is unset;
        // configPath and locale come from the same default preferences and are also written to the
        // startNFC record.
        tracker = new ReportContext(PreferenceManager.getDefaultSharedPreferences(this).getString("ekycId",""));
        String configPath = PreferenceManager.getDefaultSharedPreferences(this).getString("configPath","");
        String locale = PreferenceManager.getDefaultSharedPreferences(this).getString("locale","en-US");
        if(locale != null){
            try {
                Configuration config = getResources().getConfiguration();
                Locale loc;
                // Examples: en-US splits into en and US; en- splits into just en; a-b-c has three
                // parts and falls back to the device's first configured locale; a value with no
                // dash is used as the language alone.
                if(locale.contains("-")){
                    String[] lan = locale.split("-");
                    if(lan.length==2){
                        loc = new Locale(lan[0] , lan[1]);
                    }else if(lan.length==1){
                        loc = new Locale(lan[0]);
                    }else {
                        loc = getResources().getConfiguration().getLocales().get(0);
                    }
                }else {
                    loc = new Locale(locale);
                }
                config.setLocale(loc);
                getBaseContext().getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            }catch (Exception e){
                BioLog.e(e);
            }
        }
        // With a null recorder no start event is recorded.
        if (tracker.recorder != null) {
            HashMap<String, String> startParams = new HashMap<>();
            startParams.put("dateOfBirth", bacData.dateOfBirth);
            startParams.put("dateOfExpirty", bacData.dateOfExpiry);
            startParams.put("documentNumber", bacData.documentNumber);
            startParams.put("ekycId", tracker.ekycId);
            startParams.put("configPath", configPath);
            startParams.put("locale", locale);
            tracker.recorder.record("startNFC", startParams);
        }
        titleView.setText(HotReloadService.TextProvider.getStartReadTitle());
        hintView.setText(HotReloadService.TextProvider.getStartReadSubTitle());

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this.getApplicationContext());
        // No adapter means the device has no NFC: a toast is shown (in English when the hot-reload
        // service is missing) and the activity finishes with 2005.
        if (null == nfcAdapter) {
            ViewLoadService viewLoadService = HotReloadService.getViewLoadService();
            Toast.makeText(this, viewLoadService == null ? "the device not support nfc."
                    : viewLoadService.getString("znfc_device_not_support", NfcResources.StringIds.znfc_device_not_support),
                    Toast.LENGTH_SHORT).show();
            this.finishWithCode(2005);
        } else if (nfcAdapter.isEnabled()) {
            int pendingIntentFlags = 0;
            // From Android 12 on, a PendingIntent must declare its mutability, and NFC dispatch
            // fills the tag extras into this one, so it is created mutable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlags |= PendingIntent.FLAG_MUTABLE;
            }
            this.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NFCScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), pendingIntentFlags);
            // All techs inside one inner array must match, and any one inner array is enough, so a
            // tag offering IsoDep, NfcA or NfcB is dispatched.
            techLists = new String[][]{new String[]{IsoDep.class.getName()}, new String[]{NfcA.class.getName()}, new String[]{NfcB.class.getName()}};
            intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),};
        } else {
            // NFC is present but switched off: the NFC settings screen is opened and the activity
            // finishes with 2004.
            this.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            this.finishWithCode(2004);
        }

        // finish() does not return from onCreate, so this step and the upload setup also run after
        // the 2004 and 2005 finishes.
        uploader = new SessionConfig(BioServiceManager.getCurrentInstance() , mBioAppDescription);

        BioUploadService bioUploadService = BioServiceManager.getCurrentInstance().getBioService(
            BioUploadService.class);

        // The service is cleared before this activity's callback is registered;
        // UploadResponseCallback then receives the result of the upload sent by StateUpdateTask or
        // NetworkRetryListener.
        bioUploadService.clearUp();
        bioUploadService.addCallBack(new UploadResponseCallback(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // cancelScan runs after the default back handling and reports the cancel result.
        cancelScan();
    }


    protected final void showErrorDialog(String subCode) {
        // At most one system error alert is shown at a time; the subCode is recorded only when the
        // alert is actually shown, and it is passed to SystemErrorListener for the button.
        if (null != dialogHelper && !dialogHelper.isShowing()) {
            tracker.recordError(subCode);
            dialogHelper.alert(R2.string.system_error_title(), R2.string.system_error_msg(), R2.string.system_error_got_it(), new SystemErrorListener(this, subCode), null, null);
        }
    }



    /**
     * Maps the raw code through ResultCode, sends the response through the inherited
     * sendResponseWithSubcode, then finishes. The CANCEL entry is sent with code 202 and recorded
     * as CANCEL; any other entry is sent with its own code and recorded under its message. The
     * tracker checks matter because 2001 can arrive before the tracker exists.
     */
    void finishWithCode(int code) {

        ResultCode resultCode = ResultCode.getCode(code);
        String message = resultCode.message;

        if (ResultCode.CANCEL == resultCode) {
            sendResponseWithSubcode(202, resultCode.subCode, message);
            if (tracker != null) {
                tracker.recordAction("CANCEL", System.currentTimeMillis() - startTime);
            }
        } else {
            sendResponseWithSubcode(resultCode.code, resultCode.subCode, message);
            if (tracker != null) {
                tracker.recordAction(message, System.currentTimeMillis() - startTime);
            }
        }
        this.finish();
    }

    /**
     * Called from the cancel view and from back press: records CANCEL with the elapsed time, calls
     * ReportContext.onScanFinished, then finishes with 3000 mapped through ResultCode.
     */
    final void cancelScan() {
        if (tracker != null) {
            tracker.recordAction("CANCEL", System.currentTimeMillis() - startTime);
        }
        ReportContext.onScanFinished(this);
        finishWithCode(3000);
    }




    // Drops the face image and renames keys to the alias used by the scanned document type.
    HashMap<String, String> mapResultKeys(Map<String, String> chipData) {
        excludedKeys.add("FACE_IMAGE");
        final HashMap<String, String> refineKeys = new HashMap<>();


        for (Map.Entry<String, String> entry : chipData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (excludedKeys.contains(key)) {
                continue;
            }
            // Keys unknown to NFCResultKey keep their chip name. A known key takes its passport
            // alias for docType 00000001003 and its eep alias for 00860000011, and stays unchanged
            // for any other docType; for example, under 00000001003 the value is stored under
            // passportAliasName.
            NFCResultKey resultKey = NFCResultKey.getResult(key);
            if (resultKey != null) {
                if ("00000001003".equals(docType)) {
                    key = resultKey.passportAliasName;
                } else if ("00860000011".equals(docType)) {
                    key = resultKey.eepAliasName;
                }
            }
            // If two entries end up with the same key, the one iterated later overwrites the
            // earlier one, and HashMap iteration order is unspecified.
            refineKeys.put(key, value);
        }

        return refineKeys;
    }

}
