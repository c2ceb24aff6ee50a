package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.x.ah;
import com.alipay.alipaysecuritysdk.modules.x.ai;
import com.alipay.alipaysecuritysdk.modules.x.ak;
import com.alipay.alipaysecuritysdk.modules.x.bj;
import com.alipay.alipaysecuritysdk.modules.x.dr;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;
import com.alipay.softtee.NativeHelper;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * TrustedTerminalManager is a singleton class used to get an implementation of specific trusted
 * module. Client can call {@link #getInstance(Context)} to retrieve an instance of TrustedTerminalManager and call {@link #getModule(Class)} to get an specific implementation.
 * </p>
 *
 */
public class TrustedTerminalManager {
    
    /**
     * Singleton instance.
     */
    private static volatile TrustedTerminalManager mInstance;
    
    /**
     * Context.
     */
    private final Context mContext;
    
    /**
     * Mutex.
     */
    private static final Object LOCK = new Object();
    
    /**
     * Implementation class map.
     */
    private static final Map<Class<?>, Class<?>> clazzMap = new HashMap<Class<?>, Class<?>>();
    
    /**
     * Implementation object map.
     */
    private final ConcurrentHashMap<Class<?>, ITrustedModule> moduleMap = new ConcurrentHashMap<Class<?>, ITrustedModule>();
    
    
    /**
     * Fills the static interface-to-implementation table that getModule reads. An interface
     * missing here makes getModule log code 102 and return null.
     */
    private TrustedTerminalManager(Context context) {
        mContext = context;
        clazzMap.put(IEvelopeCryptoModule.class, EvelopeCryptoModule.class);
        clazzMap.put(ISafeOtpModule.class, SafeOtpModule.class);
        clazzMap.put(IDynamicCryptoModule.class, DynamicCryptoModule.class);
        clazzMap.put(ITrustedSignatureModule.class, TrustedSignatureModule.class);
        clazzMap.put(IStaticCryptoModule.class, StaticCryptoModule.class);
        clazzMap.put(ISafeSignatureModule.class, SafeSignatureModule.class);
        clazzMap.put(IStaticStoreModule.class, StaticStoreModule.class);
        clazzMap.put(IModelProtectModule.class, ModelProtectModule.class);
        clazzMap.put(ITrustedEngineModule.class, TrustedEngineModule.class);
        clazzMap.put(IDeviceColorModule.class, DeviceColorModule.class);
        
    }
    
    /**
     * Get an instance of TrustedTerminalManager. Note that the TrustedTerminalManager instance is always singleton.
     *
     * @param context The context.
     * @return TrustedTerminalManager object, null if failed to initialize.
     */
    public static TrustedTerminalManager getInstance(Context context) {
        return getInstance(context, "");
    }
    
    /**
     * Get an instance of TrustedTerminalManager with config. Note that the TrustedTerminalManager instance is always singleton.
     *
     * @param context The context.
     * @param config  config of TrustedTerminalManager initialization.
     * @return TrustedTerminalManager object, null if failed to initialize.
     */
    public static TrustedTerminalManager getInstance(Context context, String config) {
        // The lock is taken only while no instance exists. If initialize returns nonzero, nothing
        // is stored and this call returns null. The next call then runs initialize again.
        if (mInstance == null) {
            synchronized (TrustedTerminalManager.class) {
                // initialize runs under the class lock, so only one thread at a time can run it.
                if (mInstance == null && initialize(context, config) == 0) {
                    mInstance = new TrustedTerminalManager(context);
                }
            }
        }
        return mInstance;
    }
    
    public String getVersion() {
        return "";
    }

    /**
     * <p>
     * get an implementation of specific trusted module. Supported Modules:
     * <ul>
     * <li>IEvelopeCryptoModule</li>
     * <li>IDynamicCryptoModule</li>
     * <li>IStaticCryptoModule</li>
     * <li>IStaticStoreModule</li>
     * <li>IModelProtectModule</li>
     * <li>ITrustedEngineModule</li>
     * <li>ITrustedSignatureModule</li>
     * <li>ISafeSignatureModule</li>
     * <li>IDeviceColorModule</li>
     * <li>ISafeOtpModule</li>
     * </ul>
     * </p>
     *
     * @param iModuleInterface the module class.
     * @return implement of the module interface.
     */
    public ITrustedModule getModule(Class<?> iModuleInterface) {
        
        // check whether the module implementation is already existed.
        ITrustedModule ret = null;
        // Codes: 101 means a null interface, 102 an interface not in the table, and 103/104 a
        // reflection failure. Any other nonzero value comes from the module's own initialize.
        // Codes are only logged, never returned.
        int errCode = 0;
        if (iModuleInterface == null) {
            errCode = 101;
        } else {
            ret = moduleMap.get(iModuleInterface);
            if (ret == null) {
                
                // get the implement type of the module.
                Class<?> clazz = clazzMap.get(iModuleInterface);
                if (clazz == null) {
                    errCode = 102;
                } else {
                    // The second lookup under LOCK keeps two threads from both building and
                    // initializing the same module.
                    synchronized (LOCK) {
                        
                        // check again.
                        ret = moduleMap.get(iModuleInterface);
                        if (ret == null) {
                            
                            // construct a new implement.
                            try {
                                ah.c("SEC_SDK-ttm", "可信模块管理器新建实例：" + iModuleInterface.toString());
                                // The implementation class needs an accessible no-argument
                                // constructor; otherwise the code is 103 or 104 and null is
                                // returned.
                                ret = (ITrustedModule) clazz.newInstance();
                            } catch (InstantiationException e) {
                                errCode = 103;
                            } catch (IllegalAccessException e) {
                                errCode = 104;
                            }
                            
                            if (errCode == 0) {
                                ah.c("SEC_SDK-ttm", "可信模块管理器初始化实例：" + iModuleInterface.toString());
                                
                                // initialize the module.
                                if ((errCode = ret.initialize(mContext)) == 0) {
                                    
                                    moduleMap.put(iModuleInterface, ret);
                                    ah.c("SEC_SDK-ttm", "可信模块管理器构造实例成功：" + iModuleInterface.toString());
                                } else {
                                    ret = null;
                                }
                            }
                        }
                    }
                }
            }
        }
        
        if (errCode != 0) {
            ah.c("SEC_SDK-ttm", "获取模块失败：" + String.valueOf(errCode));
        }
        
        return ret;
    }
    
    /**
     * The steps run in a fixed order, and each runs only if every earlier step returned 0. The
     * first nonzero code is the one returned.
     */
    private static int initialize(Context context, String config) {
        
        long start = System.currentTimeMillis();
        int errCode = 0;

        // The context is handed to ak only when ak.a().b() is false. Otherwise the context ak
        // already holds is kept.
        boolean needInit = !ak.a().b();
        if (needInit) {
            ak.a().a = context;
        }
        try {
            // An EdgeException becomes its error code instead of propagating, so the later steps
            // are skipped.
            EdgeNativeBridge.scpInvokeEvent(533853635);
        } catch (EdgeException e) {
            errCode = e.getErrorCode();
        }
        ah.c("SEC_SDK-ttm", "可信管理器初始化开始, 初始化Command: " + String.valueOf(errCode));

        if (errCode == 0) {
            errCode = bj.a();
            ah.c("SEC_SDK-ttm", "可信管理器初始化开始, 初始化SCP: " + String.valueOf(errCode));

            if (errCode == 0) {
                errCode = EdgeNativeBridge.initSI(context, config);
                ah.c("SEC_SDK-ttm", "可信管理器初始化开始, 初始化图片: " + String.valueOf(errCode));

                if (errCode == 0) {
                    dr d = dr.a();
                    // A null context fails this last step with code 1, after the earlier steps
                    // have already received it.
                    if (context == null) {
                        errCode = 1;
                    } else {
                        d.a = context;
                        errCode = NativeHelper.init(d.a);
                    }
                    ah.c("SEC_SDK-ttm", "可信管理器初始化开始, 初始化SoftTee: " + String.valueOf(errCode));
                }
            }
        }
        // end - start is in milliseconds and covers every step that ran, including a failed one.
        long end = System.currentTimeMillis();
        
        if (errCode != 0) {
            ah.b("SEC_SDK-ttm", "可信管理器初始化失败：", new TrustedException(errCode));
        }
        
        // shouldSample decides from the code alone whether to report. The report carries the
        // duration as "cost" and the code as "error".
        if (TrustedTerminalUtils.shouldSample(errCode)) {
            AbstractMap<String, String> m = new HashMap<String, String>();
            m.put("cost", String.valueOf(end - start));
            m.put("error", String.valueOf(errCode));
            
            ai.c("TrustedTerminalManager", "initialize", String.valueOf(errCode), m);
        }
        return errCode;
    }
}
