package com.alipay.mobile.security.bio.sensor;

import android.content.Context;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one worker per requested type. The first live worker drives sampling: on each of its
 * events, every worker's current value is appended with one shared timestamp, so all caches grow
 * together.
 */
public class SensorCacheCollector implements TimestampListener {
    /**
     * 传给采集worker的容量参数.
     */
    private static final int MAX_SENSOR_ITEM_CNT = 100;
    private SensorCollectors.SensorType[] mSensorTypes;

    private List<ExtInfoSensorBaseCollectWorker> mListeners = new ArrayList<ExtInfoSensorBaseCollectWorker>();
    private Context mContext;
    private ExtInfoSensorBaseCollectWorker mTimestampWorker;

    public SensorCacheCollector(SensorCollectors.SensorType[] types, Context context) {
        this.mSensorTypes = types;
        this.mContext = context;
        // context must be non-null.
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        for (SensorCollectors.SensorType type : mSensorTypes) {
            /** 空间姿态传感器. */
            if (type == SensorCollectors.SensorType.DEVICEPOSE) {
                mListeners.add(new DevicePoseCollectWorker(sensorManager, type,
                        MAX_SENSOR_ITEM_CNT));
                /** 转头角速率 */
            } else if (type == SensorCollectors.SensorType.GYROSCOPE) {
                mListeners.add(new RotationRateCollectWorker(sensorManager, type,
                        MAX_SENSOR_ITEM_CNT));
                /** 其他传感器. */
            } else {
                mListeners.add(new ExtInfoSensorBaseCollectWorker(
                        sensorManager, type, MAX_SENSOR_ITEM_CNT));
            }
        }

        /** 设置时间戳回调. */
        for (ExtInfoSensorBaseCollectWorker worker : mListeners) {
            // Only the first live worker gets the listener. If no worker is live, mTimestampWorker
            // stays null and no cache ever grows.
            if (worker.isLive()) {
                worker.setTimestampListener(this);
                mTimestampWorker = worker;
                break;
            }
        }
    }

    /**
     * 打开所有采集.
     */
    public void startCacheCollector() {
        for (ExtInfoSensorBaseCollectWorker listener : mListeners) {
            listener.start();
        }
    }

    /**
     * 释放所有传感器.
     */
    public void destroyCacheCollector() {
        // The listener is cleared first so no appends happen while the sensors are being
        // unregistered.
        stopCacheCollector();
        for (ExtInfoSensorBaseCollectWorker listener : mListeners) {
            listener.destroy();
        }
    }

    /**
     * 停止时间戳回调.
     */
    public void stopCacheCollector() {
        if (mTimestampWorker != null) {
            mTimestampWorker.setTimestampListener(null);
        }
    }

    public List<ExtInfoSensorBaseCollectWorker> getListeners() {
        return mListeners;
    }

    @Override
    public void onTimestampSensorChanged() {
        long timestamp = System.currentTimeMillis();
        for (ExtInfoSensorBaseCollectWorker dataCollectWorker : mListeners) {
            // Lines read "x,y,z,millis". A worker with no reading yet adds "null,millis" or
            // ",millis"; both split into two fields, so SensorValues later drops them.
            dataCollectWorker.getSensorValueCache().add(dataCollectWorker.getCurrentSensorValue() + "," + timestamp);
        }
    }


}
