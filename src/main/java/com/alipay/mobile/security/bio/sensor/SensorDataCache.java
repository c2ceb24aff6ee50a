package com.alipay.mobile.security.bio.sensor;

import android.hardware.Sensor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class SensorDataCache {
    private ArrayList<String> mDeviceOrientation = new ArrayList<String>();
    private HashMap<Integer, ArrayList<String>> mDeviceMotion = new HashMap<Integer, ArrayList<String>>();
    /**
     * At most four decimals, with trailing zeros dropped: 0.12345678 gives "0.1235" and 1.50 gives
     * "1.5". The separator follows the default locale.
     */
    DecimalFormat decimalFormat=new DecimalFormat("#.####");

    /**
     * add single sersor data.
     *
     * @param sensorValuesCache 传感器数据.
     * @param sensorType 传感器类型.
     */
    public void addSensorItem(ArrayList<String> sensorValuesCache, int sensorType) {

        // Only accelerometer, gyroscope, linear acceleration and alias 201 are kept; other aliases
        // are ignored. Each call replaces the earlier data for that type.
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_GYROSCOPE:
            case Sensor.TYPE_LINEAR_ACCELERATION:
                // The list is copied so later appends by the collector leave the stored data
                // unchanged.
                mDeviceMotion.put(sensorType, new ArrayList<String>(sensorValuesCache));
                break;
            case 201:
                mDeviceOrientation = new ArrayList<String>(sensorValuesCache);
                break;
            default:
        }
    }

    /**
     * add multi sensor data.
     *
     * @param sensorCacheList 传感器缓存数据.
     */
    public void addSensorItem(List<ExtInfoSensorBaseCollectWorker> sensorCacheList) {

        for (ExtInfoSensorBaseCollectWorker dataCollectWorker : sensorCacheList) {
            // Dead workers are skipped, and any data stored for them earlier stays.
            if (dataCollectWorker.isLive()) {
                addSensorItem(dataCollectWorker.getSensorValueCache(), dataCollectWorker.getAlias());
            }
        }
    }

    /**
     * DeviceMotion gives every motion type an entry, so the get calls below never return null.
     * Each timestamp list holds one absolute time followed by offsets from it.
     */
    public LinkedHashMap<String, Object> toSensorDataMap() {
        LinkedHashMap<String, Object> tempSensorMap = new LinkedHashMap<String, Object>();

        //generate MAP format sensor-data
        DeviceOrientation deviceOrientaition = new DeviceOrientation(mDeviceOrientation);
        DeviceMotion deviceMotion = new DeviceMotion(mDeviceMotion);

        HashMap<String, Object> tempDeviceOrientaition=new HashMap<String,Object>();
        tempDeviceOrientaition.put("alpha",deviceOrientaition.deviceOrientationValues.x);
        tempDeviceOrientaition.put("beta",deviceOrientaition.deviceOrientationValues.y);
        tempDeviceOrientaition.put("gamma",deviceOrientaition.deviceOrientationValues.z);
        tempDeviceOrientaition.put("timestamp",deviceOrientaition.deviceOrientationValues.t);

        tempSensorMap.put("deviceOrientation",tempDeviceOrientaition);

        LinkedHashMap<String, Object> tempDeviceMotion=new LinkedHashMap<String, Object>();
        HashMap<Integer,SensorValues> tempMotion=deviceMotion.deviceMotionValues;
        HashMap<String,Object> acceleration=new HashMap<String, Object>();
        acceleration.put("x",tempMotion.get(Sensor.TYPE_LINEAR_ACCELERATION).x);
        acceleration.put("y",tempMotion.get(Sensor.TYPE_LINEAR_ACCELERATION).y);
        acceleration.put("z",tempMotion.get(Sensor.TYPE_LINEAR_ACCELERATION).z);
        HashMap<String, Object> tempAIaG=new HashMap<String, Object>();
        tempAIaG.put("x",tempMotion.get(Sensor.TYPE_ACCELEROMETER).x);
        tempAIaG.put("y",tempMotion.get(Sensor.TYPE_ACCELEROMETER).y);
        tempAIaG.put("z",tempMotion.get(Sensor.TYPE_ACCELEROMETER).z);
        HashMap<String,Object> rotationRate=new HashMap<String, Object>();
        rotationRate.put("alpha",tempMotion.get(Sensor.TYPE_GYROSCOPE).x);
        rotationRate.put("beta",tempMotion.get(Sensor.TYPE_GYROSCOPE).y);
        rotationRate.put("gamma",tempMotion.get(Sensor.TYPE_GYROSCOPE).z);


        tempDeviceMotion.put("acceleration",acceleration);
        tempDeviceMotion.put("accelerationIncludingGravity",tempAIaG);
        tempDeviceMotion.put("rotationRate",rotationRate);
        tempDeviceMotion.put("timestamp",deviceMotion.timestamp);
        tempSensorMap.put("deviceMotion",tempDeviceMotion);

        return tempSensorMap;
    }

    /**
     * Returns first minus second as text, or null if either is not a long. For example "1500" and
     * "1000" give "500".
     */
    public String getTimeDiff (String num1Str,String num2Str) {
        long value =0;
        try {
            long first=Long.parseLong(num1Str);
            long second=Long.parseLong(num2Str);
            value = first - second;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return String.valueOf(value);
    }

    public String formatDecimal (String doubleStr) {
        double value=0;
        try {
             value=Double.parseDouble(doubleStr);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return null;
        }
        return decimalFormat.format(value);
    }

    class DeviceOrientation {
        private SensorValues deviceOrientationValues = new SensorValues(null,false);

        /**
         * Null or empty data leaves all four lists empty.
         */
        public DeviceOrientation(ArrayList<String> senserData) {
            if (senserData != null && senserData.size() != 0) {
                deviceOrientationValues = new SensorValues(senserData,true);
            }
        }

    }

    /**
     * 设备运动数据.
     */
    class DeviceMotion {
        private int[] senserTypes = {Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ACCELEROMETER,Sensor.TYPE_GYROSCOPE};
        private HashMap<Integer, SensorValues> deviceMotionValues = new HashMap<Integer,SensorValues>();
        private boolean needTime =true;
        private List<String> timestamp = new ArrayList<String>();


        /**
         * The shared timestamp list comes from the first type, in HashMap order, that yields any
         * times. Later types are built without times, and missing types get empty values.
         */
        public DeviceMotion(HashMap<Integer, ArrayList<String>> senserData) {

            for (Integer type : senserData.keySet()) {
                for (int t : senserTypes) {
                    if (type == t) {
                        SensorValues temp = new SensorValues(senserData.get(type), needTime);
                        deviceMotionValues.put(type, temp);
                        if(timestamp.size()==0&&temp.t.size()!=0){
                            timestamp=temp.t;
                            needTime = false;
                        }
                        break;
                    }
                }
            }

            for(int t: senserTypes) {
                if (!deviceMotionValues.containsKey(t)) {
                    deviceMotionValues.put(t, new SensorValues(null, false));
                }
            }
        }
    }

    class SensorValues{

        private List<String> x = new LinkedList<String>();
        private List<String> y = new LinkedList<String>();
        private List<String> z = new LinkedList<String>();
        private List<String> t = new LinkedList<String>();



        /**
         * An entry must split into exactly four fields, "x,y,z,time"; anything else is skipped.
         * The first time is kept as-is and later ones become offsets: 1000, 1020, 1045 give
         * "1000", "20", "45".
         */
        public SensorValues(ArrayList<String> senserData,boolean needTime){
            if(senserData != null && senserData.size() != 0){
                for (String value:senserData){
                    String[] temp = value.split(",");
                    if (temp.length == 4) {
                        x.add(formatDecimal(temp[0]));
                        y.add(formatDecimal(temp[1]));
                        z.add(formatDecimal(temp[2]));
                        if(needTime) {
                            if(t.isEmpty()) {
                                t.add(temp[3]);
                            }else {
                                t.add(getTimeDiff(temp[3],t.get(0)));
                            }
                        }
                    }

                }
            }
        }

    }

}
