/*
 * Passes one result to the single registered ResultCallback. setListener must run before dispatch,
 * because a dispatch with no listener is dropped, and after any dispatch the next getInstance
 * builds a new dispatcher with no listener.
 */
package com.drabelio.android.phone.zbehavior.callback;

public class ResultDispatcher {
   private static ResultDispatcher instance;
   private ResultCallback listener;

   private ResultDispatcher() {
   }

   public static ResultDispatcher getInstance() {
      // Locking the class makes concurrent first calls share one instance.
      synchronized(ResultDispatcher.class) {
         if(instance == null) {
            instance = new ResultDispatcher();
         }

         return instance;
      }
   }

   public void setListener(ResultCallback listener) {
      this.listener = listener;
   }

   // Delivers the result once, then drops the listener and the singleton
   public void dispatch(ResultData resultData) {
      if(this.listener != null) {
         this.listener.onResult(resultData);
      }

      this.listener = null;
      instance = null;
   }
}
