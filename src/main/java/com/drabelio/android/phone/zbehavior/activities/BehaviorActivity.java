/*
 * Runs a behavior check in a portrait activity with no title bar. onCreate checks the service
 * manager and the app description, applies the locale, records entry events, then parses the JSON
 * config to pick one fragment class and loads it. Touch and generic motion events all go to that
 * fragment, and those over the title area are rewritten to end the gesture. The activity registers
 * itself with the ResultDispatcher singleton, so a dispatched ResultData arrives in onResult.
 * onResult records exit events, builds a BioFragmentResponse with a sub code, sends it and
 * finishes.
 */
package com.drabelio.android.phone.zbehavior.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.local.apsecurity.ApSecurityService;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.mobile.security.bio.workspace.BioFragmentResponse;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.android.phone.zbehavior.callback.ResultCallback;
import com.drabelio.android.phone.zbehavior.callback.ResultData;
import com.drabelio.android.phone.zbehavior.callback.ResultDispatcher;
import com.drabelio.android.phone.zbehavior.subcode.SubCodes;
import com.drabelio.android.phone.zbehavior.base.BehaviorFragment;
import com.drabelio.android.phone.zbehavior.model.BehaviorConfig;
import com.drabelio.android.phone.zbehavior.service.BehaviorTracker;
import com.drabelio.android.phone.zbehavior.monitor.EventReporter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import drabelio.ap.com.toolkit.R2;
import drabelio.ap.com.toolkit.ui.DialogHelper;

public class BehaviorActivity extends BioFragmentContainer implements ResultCallback {
   /**
    * Fragment loaded by loadFragment; back presses and motion events are routed to it while it is
    * a BehaviorFragment.
    */
   protected Fragment mFragment;
   /**
    * Fully qualified fragment class name set by changeFragment; loadFragment loads it by
    * reflection.
    */
   protected String mTarget = "";
   /**
    * Arguments filled by changeFragment and given to the fragment; for a reused fragment they are
    * merged into its existing arguments.
    */
   protected Bundle mArgs = new Bundle();
   private FrameLayout container;
   /**
    * Pixel height of the title area, the y boundary used by the motion dispatch methods and passed
    * as title_height.
    */
   private int titleHeight = 0;
   private String configJson;
   /**
    * Looked up lazily from the service manager by reportEnter or onResult, whichever runs first.
    */
   private BehaviorTracker tracker;

   /**
    * Static bridge that lets ErrorDialogListener reach the private notifyResult.
    */
   static void notifyResult(BehaviorActivity activity, int resultCode, BioUploadResult uploadResult) {
      activity.notifyResult(resultCode, uploadResult);
   }

   private void registerTracker() {
      BioServiceManager.getCurrentInstance().putBioService(BehaviorTracker.class.getName(), BehaviorTracker.class);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // requestWindowFeature must come before any content is set, so it runs before super.onCreate
      // and setContentView.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      super.onCreate(savedInstanceState);
      // Either failed check finishes the activity before any tracker, listener or view is set up.
      if(BioServiceManager.getCurrentInstance() == null) {
         BioLog.e(new IllegalStateException("null == BioServiceManager.getCurrentInstance()"));
         this.finish();
      } else if(this.mBioAppDescription == null) {
         BioLog.e(new IllegalStateException("null == mBioAppDescription"));
         this.finish();
      } else {
         // 48dp title bar plus the status bar
         this.titleHeight = (int)(this.getResources().getDisplayMetrics().density * 48.0F) + this.getStatusBarHeight();
         // Registers the tracker class before reportEnter looks the tracker up through the same
         // service manager.
         this.registerTracker();
         this.applyLocale((String)this.mBioAppDescription.getExtProperty().get("locale"));
         this.bindViewLoadService();
         this.reportEnter();
         // The listener must be set before the fragment loads, so that any result dispatched from
         // then on reaches onResult.
         ResultDispatcher.getInstance().setListener(this);
         // The container has to exist first because loadFragment uses its id for the fragment tag
         // and transaction.
         this.setupContainer();
         this.changeFragment();
      }
   }

   private void applyLocale(String localeStr) {
      if(localeStr != null) {
         try {
            Configuration configuration = this.getResources().getConfiguration();
            Locale locale;
            if(localeStr.contains("-")) {
               String[] args = localeStr.split("-");
               if(args.length == 2) {
                  locale = new Locale(args[0], args[1]);
               } else if(args.length == 1) {
                  locale = new Locale(args[0]);
               } else {
                  // Three or more parts, such as "a-b-c", fall back to the first locale in the
                  // current configuration.
                  LocaleList localeList = this.getResources().getConfiguration().getLocales();
                  locale = localeList.get(0);
               }
            } else {
               locale = new Locale(localeStr);
            }

            // The locale is written into the base context's resources, so later string lookups,
            // including the error dialog's, use it.
            configuration.setLocale(locale);
            Context context = this.getBaseContext();
            context.getResources().updateConfiguration(configuration, this.getResources().getDisplayMetrics());
         } catch (Exception e) {
            BioLog.e(e);
         }
      }

   }

   private void bindViewLoadService() {
      ViewLoadService viewLoadService = BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
      viewLoadService.setContext(this);
   }

   private void reportEnter() {
      if(this.tracker == null) {
         this.tracker = BioServiceManager.getCurrentInstance().getBioService(BehaviorTracker.class);
      }

      // Records the raw config as the startZbehavior params; the same JSON is parsed again further
      // down.
      this.configJson = this.mBioAppDescription.getCfg();
      Map<String, String> metaInfo = new HashMap();
      metaInfo.put("productId", "drabelio_zbehavior");
      metaInfo.put("sdkVersion", "1.0");
      metaInfo.put("bisToken", this.mBioAppDescription.getBistoken());
      // Prefers the static token; the service instance is asked only when it is empty, and the
      // value stays null if that service is absent.
      String apdidToken = ApSecurityService.getStaticApDidToken();
      if(TextUtils.isEmpty(apdidToken)) {
         ApSecurityService apSecurityService = BioServiceManager.getCurrentInstance().getBioService(ApSecurityService.class);
         if(apSecurityService != null) {
            apdidToken = apSecurityService.getApDidToken();
         }
      }

      metaInfo.put("apdidToken", apdidToken);
      this.tracker.setBaseInfo(metaInfo);
      HashMap<String, String> ext = new HashMap();
      ext.put("params", this.configJson);
      ext.put("deviceBrand", Build.BRAND);
      this.tracker.record("startZbehavior", ext);
      Map<String, String> config;
      config = new HashMap();

      // A parse failure is only logged, and ztech_enter is still recorded with whatever keys were
      // set before the failure, possibly none.
      try {
         BehaviorConfig scenario = JSON.parseObject(this.mBioAppDescription.getCfg(), BehaviorConfig.class);
         // Input mode 0 reports "screen"; every other value reports "captcha".
         config.put("module", scenario.getInputMode() == 0 ? "screen" : "captcha");
         SensorManager sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
         Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
         if(sensor == null) {
            config.put("hasAcceleration", "0");
         } else {
            config.put("hasAcceleration", "1");
         }
      } catch (Exception e) {
         BioLog.e(e);
      }

      this.tracker.record("ztech_enter", config);
   }

   private void setupContainer() {
      this.container = new FrameLayout(this);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      this.container.setLayoutParams(params);
      // A fixed id gives the container, and so the fragment tag, the same value each time the
      // activity is created.
      this.container.setId(android.R.id.primary);
      this.setContentView(this.container);
   }

   private void loadFragment() {
      ClassLoader classLoader = this.getClassLoader();
      Class<BehaviorFragment> fragCls = null;

      try {
         // Loads and initializes the class named by mTarget; if it cannot be found, the error
         // dialog is shown and nothing is attached.
         fragCls = (Class<BehaviorFragment>) Class.forName(this.mTarget, true, classLoader);
      } catch (ClassNotFoundException e) {
         BioLog.e(e);
         this.alertSystemError();
         return;
      }

      try {
         // For example, "BehaviorActivity:<container id>:<fragment class name>"; getClass makes a
         // subclass use its own simple name.
         String fragmentTag = this.fragmentTag(this.container.getId(), fragCls.getName());
         FragmentManager manager = this.getSupportFragmentManager();
         FragmentTransaction transaction = manager.beginTransaction();
         BehaviorFragment fragment = (BehaviorFragment)manager.findFragmentByTag(fragmentTag);
         // A fragment already under this tag is reused and reattached instead of being created
         // again.
         if(fragment != null) {
            if(fragment.getArguments() == null) {
               try {
                  fragment.setArguments(this.mArgs);
               } catch (IllegalStateException ignored) {
                  ;
               }
            } else {
               fragment.getArguments().putAll(this.mArgs);
            }

            transaction.attach(fragment);
         } else {
            fragment = fragCls.newInstance();
            fragment.setArguments(this.mArgs);
            transaction.replace(this.container.getId(), fragment, fragmentTag);
         }

         // Allowing state loss lets the commit go ahead even after the activity state is saved, at
         // the cost of the transaction possibly not being restored.
         transaction.commitAllowingStateLoss();
         this.mFragment = fragment;
      } catch (Exception e) {
         BioLog.e(e);
         this.alertSystemError();
      }

   }

   protected void alertSystemError() {
      DialogHelper dlgHelper = new DialogHelper(this);
      if(!dlgHelper.isShowing()) {
         (new EventReporter()).report("systemException_error");
         // The dialog's button runs ErrorDialogListener, which ends the flow with result code 205
         // through onResult.
         dlgHelper.alert(R2.string.system_error_title(), R2.string.system_error_msg(), R2.string.system_error_got_it(), new ErrorDialogListener(this), null, null);
      }

   }

   /**
    * Wraps the code and upload result and sends them through the dispatcher, which calls onResult
    * on this activity while it is still registered.
    */
   private void notifyResult(int resultCode, BioUploadResult uploadResult) {
      ResultData resultData = new ResultData();
      resultData.resultCode = resultCode;
      resultData.uploadResult = uploadResult;
      ResultDispatcher.getInstance().dispatch(resultData);
   }

   protected void changeFragment() {
      try {
         BehaviorConfig config = JSON.parseObject(this.mBioAppDescription.getCfg(), BehaviorConfig.class);
         // Only input mode 1 picks a captcha fragment, taken from the first module's captcha type;
         // every other mode loads the screen fragment.
         if(config.getInputMode() == 1) {
            String module = config.getModules().get(0).getColl().getCaptchaType();
            byte captchaIndex = -1;
            // Branches on hashCode, and each case confirms the match with equals; any other type
            // leaves the index at -1 and reaches the default branch.
            switch(module.hashCode()) {
               case 3145837:
                  if(module.equals("flip")) {
                     captchaIndex = 3;
                  }
                  break;
               case 106931267:
                  if(module.equals("press")) {
                     captchaIndex = 1;
                  }
                  break;
               case 109399814:
                  if(module.equals("shake")) {
                     captchaIndex = 0;
                  }
                  break;
               case 109854522:
                  if(module.equals("swipe")) {
                     captchaIndex = 2;
                  }
            }

            switch(captchaIndex) {
               case 0:
                  this.mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaShakeFragment";
                  break;
               case 1:
                  this.mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaPressFragment";
                  break;
               case 2:
                  this.mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaSwipeFragment";
                  break;
               case 3:
                  this.mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaFlipFragment";
                  break;
               // An unknown captcha type finishes the activity without loading a fragment.
               default:
                  BioLog.e(new StringBuilder().append("error_mTarget ").append(this.mTarget).toString());
                  this.finish();
                  return;
            }
         } else {
            this.mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorScreenFragment";
         }

         this.mArgs.putSerializable("bio", this.mBioAppDescription);
         this.mArgs.putSerializable("config", config);
         // A negative input mode is stored as 0.
         this.mArgs.putInt("input_mode", config.getInputMode() > 0 ? config.getInputMode() : 0);
         this.mArgs.putString("input_type", config.getInputType());
         this.mArgs.putInt("title_height", this.titleHeight);
      } catch (Exception e) {
         BioLog.e(e);
         this.finish();
         return;
      }

      this.loadFragment();
   }

   /**
    * Tag format "<activity simple name>:<id>:<class name>", so tags from different containers or
    * fragment classes never clash.
    */
   private String fragmentTag(int id, String name) {
      return new StringBuilder().append(this.getClass().getSimpleName()).append(":").append(id).append(":").append(name).toString();
   }

   @Override
   public void onBackPressed() {
      // The fragment gets the first chance at a back press; the activity handles it only when the
      // fragment returns false.
      if(this.mFragment instanceof BehaviorFragment && ((BehaviorFragment)this.mFragment).handleBackPressed()) {
         return;
      }

      super.onBackPressed();
   }

   /**
    * Both exit events are recorded before the response is built; module comes from reparsing the
    * config, as in reportEnter.
    */
   @Override
   public void onResult(ResultData resultData) {
      Map<String, String> result = new HashMap();
      result.put("zbehaviorResult", Integer.toString(resultData.resultCode));
      if(this.tracker == null) {
         this.tracker = BioServiceManager.getCurrentInstance().getBioService(BehaviorTracker.class);
      }

      HashMap ext;
      ext = new HashMap();

      try {
         BehaviorConfig scenario = JSON.parseObject(this.mBioAppDescription.getCfg(), BehaviorConfig.class);
         ext.put("module", scenario.getInputMode() == 0 ? "screen" : "captcha");
      } catch (Exception e) {
         BioLog.e(e);
      }

      this.tracker.record("ztech_exit", ext);
      this.tracker.record("endZbehavior", result);
      if(resultData != null) {
         BioFragmentResponse response = new BioFragmentResponse();
         if(resultData.uploadResult != null) {
            // Success is true only when productRetCode is 1001, and the raw code is also passed on
            // as suggest.
            response.isSucess = resultData.uploadResult.productRetCode == 1001;
            response.suggest = resultData.uploadResult.productRetCode;
            response.resultMessage = resultData.uploadResult.subMsg;
            response.ext.put("upload_response", JSON.toJSONString(resultData.uploadResult));
         }

         // The subCode cases below cover codes 202, 203, 205, 207, 208, 209 and 301 only; any
         // other code leaves subCode and subMsg as the response sets them.
         response.errorCode = resultData.resultCode;
         response.ext.putAll(resultData.extInfo);
         response.token = this.getAppDescription().getBistoken();
         if(resultData.resultCode == 205) {
            response.subCode = SubCodes.SUB_CODE_205;
            response.subMsg = SubCodes.getMessage(response.subCode);
         } else if(resultData.resultCode == 209) {
            response.subCode = SubCodes.SUB_CODE_209;
            response.subMsg = SubCodes.getMessage(response.subCode);
         } else if(resultData.resultCode == 202) {
            response.subCode = SubCodes.SUB_CODE_202;
            response.subMsg = SubCodes.getMessage(response.subCode);
         } else if(resultData.resultCode == 203) {
            response.subCode = SubCodes.SUB_CODE_203;
            response.subMsg = SubCodes.getMessage(response.subCode);
         } else if(resultData.resultCode == 207) {
            response.subCode = SubCodes.SUB_CODE_207;
            response.subMsg = SubCodes.getMessage(response.subCode);
         } else if(resultData.resultCode == 208) {
            // For 208 the upload result's own sub code and message win; SUB_CODE_208 is used only
            // when there is no upload result.
            if(resultData.uploadResult != null) {
               response.subCode = resultData.uploadResult.subCode;
               response.subMsg = resultData.uploadResult.subMsg;
            } else {
               response.subCode = SubCodes.SUB_CODE_208;
               response.subMsg = SubCodes.getMessage(response.subCode);
            }
         } else if(resultData.resultCode == 301) {
            response.subCode = SubCodes.SUB_CODE_301;
            response.subMsg = SubCodes.getMessage(response.subCode);
         }

         // The response is sent before the activity finishes, and neither happens when resultData
         // is null.
         this.sendResponse(response);
         this.finishActivity(false);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void attachBaseContext(Context newBase) {
      super.attachBaseContext(newBase);
   }

   // Every touch is forwarded to the behavior fragment; one on the title area goes as an ACTION_UP copy
   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      if(ev.getY(0) <= this.titleHeight) {
         if(this.mFragment != null && this.mFragment instanceof BehaviorFragment) {
            // A copy is changed so that the original keeps its action for normal dispatch; it is
            // recycled right after, so the fragment must not keep it.
            MotionEvent up = MotionEvent.obtain(ev);
            up.setAction(MotionEvent.ACTION_UP);
            ((BehaviorFragment)this.mFragment).handleTouchEvent(up);
            up.recycle();
         }
         // The original event still goes through normal dispatch, so views in the title area keep
         // working.
         return super.dispatchTouchEvent(ev);
      } else {
         if(this.mFragment != null && this.mFragment instanceof BehaviorFragment) {
            ((BehaviorFragment)this.mFragment).handleTouchEvent(ev);
         }

         return super.dispatchTouchEvent(ev);
      }
   }

   @Override
   public boolean dispatchGenericMotionEvent(MotionEvent ev) {
      // Same title boundary as for touches, but here the fragment gets a HOVER_EXIT copy of the
      // event.
      if(ev.getY(0) <= this.titleHeight) {
         if(this.mFragment != null && this.mFragment instanceof BehaviorFragment) {
            MotionEvent exit = MotionEvent.obtain(ev);
            exit.setAction(MotionEvent.ACTION_HOVER_EXIT);
            ((BehaviorFragment)this.mFragment).handleGenericMotionEvent(exit);
            exit.recycle();
         }
         return super.dispatchGenericMotionEvent(ev);
      } else {
         if(this.mFragment != null && this.mFragment instanceof BehaviorFragment) {
            ((BehaviorFragment)this.mFragment).handleGenericMotionEvent(ev);
         }

         return super.dispatchGenericMotionEvent(ev);
      }
   }

   /**
    * Example: a 63 px status bar dimen is used as is; with no such resource, density 2.625 gives
    * ceil(24 × 2.625) = 63.
    */
   private int getStatusBarHeight() {
      Resources resources = this.getResources();
      int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
      if(resourceId > 0) {
         return resources.getDimensionPixelSize(resourceId);
      } else {
         // Fall back to the usual 24dp status bar
         return (int)Math.ceil(24.0F * resources.getDisplayMetrics().density);
      }
   }
}
