/*
 * Computes a luminance result for a Bitmap in the native luma library, which is loaded when the
 * class initializes; calculate always passes 80 as the minimum pixel argument.
 */
package id.vida.algos.luma;

import android.graphics.Bitmap;

/** @noinspection ALL*/
public class Luminance {
    static {
        System.loadLibrary("luma");
    }
    public static Luminance instance;
    public static LuminanceResult calculate(Bitmap bitmap){
        return calc(bitmap, 80);
    }

    /**
     * Being static synchronized, this locks Luminance.class, the same lock getInstance takes, so
     * calculations never overlap each other or instance creation.
     */
    public static synchronized native LuminanceResult calc(Bitmap bitmap, int minPixel);

    public static Luminance getInstance(){
        synchronized (Luminance.class){
            if(null == instance){
                instance = new Luminance();
            }
            return instance;
        }
    }
}
