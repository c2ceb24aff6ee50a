package com.alipay.mobile.security.bio.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.ArrayList;

/**
 * Holds only the latest reading of its sensors as "x,y,z" text. The cache list is filled by the
 * timestamp listener's owner, not by this class.
 */
public class ExtInfoSensorBaseCollectWorker implements SensorEventListener{

    /**
     * 采集的传感器数据.
     */
    private ArrayList<String> mSensorValueCache = new ArrayList();
    /**
     * 时间戳回调.
     */
    private TimestampListener mTimestampListener;

    /**
     * 采集的传感器别名.
     */
    private int mAlias;
    /**
     * 自定义命名传感器数组.
     */
    String[] mSensorName;
    /**
     * 自定义传感器分组名称.
     */
    String mCustomName;

    /** 当前传感器数值. */
    String currentSensorValue;

    /**
     * 采样间隔, 单位微秒.
     */
    private static final int SENSOR_RATEUS = 20 * 1000;

    /** 传感器容器. */
    private SensorManager mSensorManager;

    /** 传感器数组. */
    private Sensor[] mSensorEntity;

    /** 传感器类型数组. */
    int[] mSensorType;

    /**
     * 构造方法.
     */
    public ExtInfoSensorBaseCollectWorker(SensorManager sensorManager,
                                          SensorCollectors.SensorType sensorType, int capacity) {

        // With a null argument every field stays null, and start and destroy then do nothing.
        if (sensorManager == null || sensorType == null) {
            return;
        }

        mAlias = sensorType.getMutiSensorName();
        mCustomName = sensorType.getSensorName();

        mSensorManager = sensorManager;
        // A composite type lists its parts in getTypes; a plain type stands for itself as a
        // one-element array.
        SensorCollectors.SensorType[] datatype = sensorType.getTypes();
        if (datatype == null) {
            datatype = new SensorCollectors.SensorType[]{sensorType};
        }

        int length = datatype.length;

        mSensorEntity = new Sensor[length];
        mSensorName = new String[length];
        mSensorType = new int[length];
        for (int i = 0; i < length; i++) {
            mSensorEntity[i] = mSensorManager.getDefaultSensor(datatype[i].getmSensorType());
            mSensorName[i] = datatype[i].getSensorName();
            mSensorType[i] = datatype[i].getmSensorType();
            // A missing sensor ends construction. Later slots stay null, so isLive reports false
            // for this worker. Sensors are registered only in start.
            if (mSensorEntity[i] == null) {
                /** 注册失败. */
                BioLog.i("SensorCollectWorker: " + datatype[i].getSensorName() + " 注册失败." + "［"
                        + System.currentTimeMillis() + "]");
                for (int j = 0; j < i; j++) {
                    mSensorManager.unregisterListener(this, mSensorEntity[j]);
                }
                return;
            }
            BioLog.i("SensorCollectWorker: " + datatype[i].getSensorName() + " 注册成功." + "［"
                    + System.currentTimeMillis() + "]");
        }
    }

    /**
     * get TimestampListener.
     *
     * @return Timestamp
     */
    public TimestampListener getTimestampListener() {
        return mTimestampListener;
    }

    /**
     * set TimestampListenr.
     *
     * @param TimestampListener
     */
    public void setTimestampListener(TimestampListener TimestampListener) {
        this.mTimestampListener = TimestampListener;
    }

    /**
     * start sensor collect.
     */
    public void start() {
        if (mSensorManager != null) {
            for (int i = 0; i < mSensorEntity.length; i++) {
                // The period is 20 * 1000 µs = 20 ms, about 50 events per second. The system
                // treats it as a hint, not a guarantee.
                mSensorManager.registerListener(this, mSensorEntity[i], SENSOR_RATEUS);
                BioLog.i("SensorCollectWorker: " + mCustomName + " : " + mSensorName[i] + " 开始采集数据." + "［"
                        + System.currentTimeMillis() + "]");
            }
        }
    }

    /**
     * destroy.
     */
    public void destroy() {
        if (mSensorManager != null) {
            for (int i = 0; i < mSensorEntity.length; i++) {
                try {
                    // Failures are logged so one bad sensor does not stop the rest from being
                    // released.
                    mSensorManager.unregisterListener(this, mSensorEntity[i]);
                } catch (Throwable e) {
                    BioLog.e(e);
                }
                // After destroy every slot is null, so isLive returns false.
                mSensorEntity[i] = null;
            }
            BioLog.i("SensorCollectWorker: " + mCustomName + " 停止采集数据." + "［"
                    + System.currentTimeMillis() + "]");
        }
    }

    /**
     * Get sensorValue.
     * @return ArrayList.
     */
    public ArrayList<String> getSensorValueCache() {
        // Returns the live list, not a copy, so appends made by the collector show through.
        return mSensorValueCache;
    }

    /**
     * Get mAlias.
     * @return mAlias.
     */
    public int getAlias() {
        return mAlias;
    }

    public String getCurrentSensorValue() {
        return currentSensorValue;
    }

    /**
     * Called when Sampling Sensor values changed.
     *
     * @param event Sensor information collecting event.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null) {
            return;
        }

        try {
            // Reset before each event. Values with fewer than three entries throw here; the
            // exception is caught, leaving "" or a partial value. For example {0.1, 9.8, 0.2}
            // gives "0.1,9.8,0.2".
            currentSensorValue = "";
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            currentSensorValue += String.valueOf(x);
            currentSensorValue = currentSensorValue.concat(",");
            currentSensorValue += String.valueOf(y);
            currentSensorValue = currentSensorValue.concat(",");
            currentSensorValue += String.valueOf(z);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Fires even when building the value failed.
        if (mTimestampListener != null) {
            mTimestampListener.onTimestampSensorChanged();
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 传感器是否存活.
     *
     * @return 传感器是否存活.
     */
    public boolean isLive() {
        // Live only when every sensor of the group was found and destroy has not run.
        for (int i = 0; i < mSensorEntity.length; i++) {
            if (mSensorEntity[i] == null)
                return false;
        }
        return true;
    }

}
