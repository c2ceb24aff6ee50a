package com.drabelio.android.phone.zbehavior.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.zoloz.config.ZolozEnvironment;
import com.alipay.zoloz.toyger.blob.model.BlobItem;
import com.alipay.zoloz.toyger.blob.model.BlobSigner;
import com.alipay.zoloz.toyger.crypto.SignedContent;
import com.drabelio.android.phone.zbehavior.callback.ResultData;
import com.drabelio.android.phone.zbehavior.callback.ResultDispatcher;
import com.drabelio.builder.blob.BlobEncoder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Replacement for the eKYC vendor SDK's behaviour check fragment base (absent from this source): a
 * screen of the check that BehaviorActivity loads with its arguments ("bio": the step's app
 * description, "input_type"). It shows its layout, records the touches and generic motion events
 * that the activity forwards, the accelerometer's readings while it is in front (which it hands on
 * to its subclass) and what its subclass adds, and once its gesture is done uploads the record,
 * a "zbehavior" blob with the item "behavior", through the session's upload service. It dispatches
 * one ResultData through ResultDispatcher: 208 with the eKYC server's answer (none when the server
 * can't be reached), or 202 when the user presses back.
 */
public abstract class BehaviorFragment extends Fragment {
    private final JSONArray events = new JSONArray();
    private boolean uploading;
    private final SensorEventListener accelerometer = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] v = event.values;
            record("accelerometer", event.timestamp / 1000000, v[0], v[1], v[2]);
            onAcceleration(v[0], v[1], v[2]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    protected BehaviorFragment(int layout) {
        super(layout);
    }

    public boolean handleBackPressed() {
        finishWith(202, null);
        return true;
    }

    public void handleTouchEvent(MotionEvent event) {
        record("touch", event.getEventTime(), event.getX(), event.getY()).put("action", event.getActionMasked());
    }

    public void handleGenericMotionEvent(MotionEvent event) {
        record("motion", event.getEventTime(), event.getX(), event.getY()).put("action", event.getActionMasked());
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorManager sensors = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensors.registerListener(accelerometer, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(accelerometer);
    }

    /** Hears each accelerometer reading (m/s²) that comes while the fragment is in front. */
    protected void onAcceleration(float x, float y, float z) {
    }

    /** Adds an event of the kind, at the time in ms, with its values, to the record. */
    protected JSONObject record(String kind, long time, float... values) {
        JSONObject event = new JSONObject();
        event.put("kind", kind);
        event.put("time", time);
        event.put("values", values);
        events.add(event);
        return event;
    }

    /** Uploads the record of the gesture, once, and dispatches the server's answer. */
    protected void upload(String gesture) {
        if (uploading) {
            return;
        }
        uploading = true;
        JSONObject record = new JSONObject();
        record.put("gesture", gesture);
        record.put("inputType", requireArguments().getString("input_type"));
        record.put("events", events);
        BlobItem item = new BlobItem();
        item.type = "zbehavior";
        item.name = "behavior";
        item.content = record.toJSONString().getBytes(StandardCharsets.UTF_8);
        BlobSigner signer = new BlobSigner();
        signer.type = "zbehavior";
        signer.extInfo = new HashMap<>();
        BlobEncoder encoder = new BlobEncoder(ZolozEnvironment.getInstance().getBlobConfig());
        SignedContent signed = new SignedContent(encoder.encode(new BlobItem[] {item}, signer), encoder.getKey(), encoder.isUTF8());
        BioUploadItem uploadItem = new BioUploadItem();
        uploadItem.content = signed.content;
        uploadItem.contentSig = signed.signature;
        uploadItem.bisToken = ((BioAppDescription) requireArguments().getSerializable("bio")).getBistoken();
        uploadItem.isNeedSendResponse = true;
        BioUploadService uploadService = BioServiceManager.getCurrentInstance().getBioService(BioUploadService.class);
        uploadService.clearUp();
        uploadService.addCallBack(result -> {
            // 3001 and 3002 are the upload service's own codes: the server gave no answer.
            finishWith(208, result.productRetCode == 3001 || result.productRetCode == 3002 ? null : result);
            return true;
        });
        uploadService.upload(uploadItem);
    }

    private void finishWith(int resultCode, BioUploadResult uploadResult) {
        ResultData resultData = new ResultData();
        resultData.resultCode = resultCode;
        resultData.uploadResult = uploadResult;
        ResultDispatcher.getInstance().dispatch(resultData);
    }
}
