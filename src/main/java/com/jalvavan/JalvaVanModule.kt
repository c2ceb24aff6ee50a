/*
 * Bridges JavaScript calls to one VidaBase instance, which React Native exposes under NAME. Calls
 * that VidaBase answers directly resolve with its return value once it returns. Registration,
 * biometric enabling and disabling, and biometric signing instead settle the promise from a
 * callback, so their try/catch only covers exceptions thrown while starting the call. Signing
 * takes a map with string id and content and answers with a map holding the id and a Base64
 * signature.
 */
package com.jalvavan

import androidx.fragment.app.FragmentActivity

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap

import id.vida.analytics.Message
import id.vida.analytics.VidaBase

import org.bouncycastle.util.encoders.Base64

class JalvaVanModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String {
    return NAME
  }

  companion object {
    /**
     * React Native exposes this module to JavaScript under the string getName returns, so renaming
     * it changes how every JavaScript caller must look it up.
     */
    const val NAME = "PushSigningKit"
  }

  // THIS CLASS
  private var _vida: VidaBase = VidaBase()

  // PUBLIC
  @ReactMethod
  fun changePassword(oldPassword: String,newPassword: String,promise: Promise){
    // Resolves with null once ChangePassword returns; any Throwable it throws becomes a rejection
    // with code ERROR and that throwable's message.
    try {
      _vida.ChangePassword(reactApplicationContext,oldPassword, newPassword)

      promise.resolve(null)
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun isHardwareBacked(promise: Promise) {
    try {
      promise.resolve(_vida.IsHardwareBacked())
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun isBiometryAvailable(promise: Promise){
    try {
      promise.resolve(_vida.IsBiometryAvailable())
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun registerDeviceAsync(credentialId : String, password: String, promise: Promise) {
    try {
      // The callback settles the promise, possibly later; the surrounding catch only sees
      // exceptions thrown before RegisterDeviceAsync returns.
      _vida.RegisterDeviceAsync(reactApplicationContext, credentialId, password,object :
        VidaBase.RegistrationCallback {
        override fun onSuccess() {
          promise.resolve("Registered")
        }

        override fun onError(t: Throwable?) {
          // A null throwable gives a rejection with a null message under the code Registration
          // failed.
          promise.reject("Registration failed", t?.message,t)
        }
      })
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun setToken(token: String, promise: Promise) {
    try {
      // Resolves with the fixed text Token set only if SetToken returns without throwing.
      _vida.SetToken(reactApplicationContext, token)
      promise.resolve("Token set")
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun signMessage(message: ReadableMap, promise: Promise){
    val id = message.getString("id")
    val content = message.getString("content")

    // Both keys must hold strings; otherwise VidaBase is never called and the promise is rejected
    // with code Incorrect message.
    if(id != null && content != null){
      try{
        val message = Message(id, content)
        // The result pair carries the message id first and the raw signature bytes second; the
        // bytes are Base64-encoded for JavaScript, so bytes 01 02 03 become AQID.
        val result = _vida.SignMessage(reactApplicationContext, message)

        val resultMap: WritableMap = Arguments.createMap()
        resultMap.putString("id", result.first)
        resultMap.putString("signature", Base64.toBase64String(result.second))

        promise.resolve(resultMap)
      }
      catch(e: Throwable) {
        promise.reject("ERROR", e.message, e)
      }
    } else {
      promise.reject("Incorrect message","Not present id or content in message", null)
    }
  }

  @ReactMethod
  fun signMessageWithUserPresence(message: ReadableMap, password: String, promise: Promise){
    val id = message.getString("id")
    val content = message.getString("content")

    if(id != null && content != null){
      try{
        val message = Message(id, content)
        // Same flow as signMessage, except the password goes to SignMessageWithUserPresence, which
        // hands back the pair directly.
        val result = _vida.SignMessageWithUserPresence(reactApplicationContext, message, password)

        val resultMap: WritableMap = Arguments.createMap()
        resultMap.putString("id", result.first)
        resultMap.putString("signature", Base64.toBase64String(result.second))

        promise.resolve(resultMap)
      }
      catch(e: Throwable) {
        promise.reject("ERROR", e.message, e)
      }
    } else {
      promise.reject("Incorrect message","Not present id or content in message", null)
    }
  }

  @ReactMethod
  fun hasBiometryEnabled(promise: Promise){
    try {
      promise.resolve(_vida.HasBiometryEnabled(reactApplicationContext))
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun enableBiometrics(password: String, title: String?, description: String?, cancel: String?, promise: Promise){
    // The work is posted to the UI thread and this method returns at once. The try sits inside the
    // Runnable, so failures there still reject the promise, including the FragmentActivity cast
    // when currentActivity is null or of another type.
    UiThreadUtil.runOnUiThread(Runnable {
      try {
        _vida.EnableBiometrics(currentActivity as FragmentActivity, password, object : VidaBase.EnableBiometricsCallback {
          override fun onSuccess() {
            promise.resolve("Biometry enabled")
          }

          override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // The integer error code becomes the rejection code as text, so code 7 rejects with
            // code "7" and errString as the message.
            promise.reject(errorCode.toString(), errString.toString(), null)
          }

          override fun onAuthenticationFailed(errorCode: Int, errString: CharSequence) {
            promise.reject(errorCode.toString(), errString.toString(), null)
          }

          override fun onError(t: Throwable?) {
            // A fixed message replaces the throwable's own message here, though the throwable
            // itself is still attached.
            promise.reject("ERROR", "Biometry enabling error", t)
          }
        }, title, description, cancel)
      } catch (e: Throwable) {
        promise.reject("ERROR", e.message, e)
      }
    })
  }

  @ReactMethod
  fun disableBiometrics(password: String, promise: Promise){
    try {
      // Unlike enableBiometrics, this runs on the calling thread with the application context and
      // needs no activity.
      _vida.DisableBiometrics(reactApplicationContext, password,object : VidaBase.DisableBiometricsCallback {
        override fun onSuccess() {
          promise.resolve("Biometry disabled")
        }

        override fun onError(t: Throwable?) {
          promise.reject("Biometry disabling failed", t?.message,t)
        }
      })
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun hasSilentCredentials(promise: Promise){
    try {
      promise.resolve(_vida.HasSilentCredentials(reactApplicationContext))
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun hasPresenceCredentials(promise: Promise){
    try {
      promise.resolve(_vida.HasPresenceCredentials(reactApplicationContext))
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun finishTransaction(transactionId: String, password: String?, promise: Promise){
    try{
      // A null password is passed to FinishTransaction unchanged.
      _vida.FinishTransaction(reactApplicationContext, transactionId, password)
      promise.resolve("Transaction complete")
    } catch (e: Throwable) {
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun wipeDevice(password: String?, promise: Promise){
    try{
      // Picks the WipeDevice overload by whether a password was given; both paths resolve with
      // Device wiped.
      if(password != null)
        _vida.WipeDevice(reactApplicationContext, password)
      else
        _vida.WipeDevice(reactApplicationContext)

      promise.resolve("Device wiped")
    } catch (e: Throwable){
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun signMessageWithUserPresenceUsingBiometrics(message: ReadableMap, title: String?, description: String?, cancel: String?, promise: Promise){
    val id = message.getString("id")
    val content = message.getString("content")

    if(id != null && content != null){
      // The Message is built before posting to the UI thread, so the Runnable only captures the
      // finished msg.
      val msg = Message(id, content)

      UiThreadUtil.runOnUiThread(Runnable {
        try{
          // This overload takes the activity and a callback instead of a password, and reports the
          // id and signature through onSuccess rather than returning a pair.
          _vida.SignMessageWithUserPresence(currentActivity as FragmentActivity, msg, object : VidaBase.SignCallback {
            override fun onSuccess(messageId: String, signature: ByteArray) {
              val resultMap: WritableMap = Arguments.createMap()
              resultMap.putString("id", messageId)
              resultMap.putString("signature", Base64.toBase64String(signature))

              promise.resolve(resultMap)
            }

            override fun onError(t: Throwable?) {
              promise.reject("ERROR", t?.message, t)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
              promise.reject(errorCode.toString(), errString.toString(), null)
            }

            override fun onAuthenticationFailed(errorCode: Int, errString: CharSequence) {
              promise.reject(errorCode.toString(), errString.toString(), null)
            }
          }, title, description, cancel)
        }
        catch(e: Throwable) {
          promise.reject("ERROR", e.message, e)
        }
      })
    } else {
      // Rejects on the calling thread, without posting to the UI thread.
      promise.reject("Incorrect message","Not present id or content in message")
    }
  }

  @ReactMethod
  fun cancelBiometricAuthentication(promise: Promise){
    try{

      // Resolves as soon as cancelBiometricAuthentication returns; any pending biometric promise
      // is settled only through its own callbacks.
      _vida.cancelBiometricAuthentication()

      promise.resolve("Authentication Cancelled")
    } catch(e: Throwable){
      promise.reject("ERROR", e.message, e)
    }
  }

  @ReactMethod
  fun getCredentialId(promise: Promise){
    try{

      val credentialId = _vida.getCredentialId(reactApplicationContext)

      // A null credential id becomes a rejection with code NO_CREDENTIAL_ID rather than a null
      // resolution.
      if (credentialId != null) {
        promise.resolve(credentialId)
      } else {
        promise.reject("NO_CREDENTIAL_ID", "No credentialId", null)
      }
    } catch(e: Throwable){
      promise.reject("ERROR", e.message, e)
    }
  }
}
