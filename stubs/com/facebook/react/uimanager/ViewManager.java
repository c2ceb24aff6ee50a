// Stand-in for react-android's ViewManager (React Native's host can't run here; see README).
package com.facebook.react.uimanager;

public abstract class ViewManager<T, C> {}
