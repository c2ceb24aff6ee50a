package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import expo.modules.devlauncher.launcher.DevLauncherAppEntry;
import expo.modules.devlauncher.logs.DevLauncherRemoteLog;

/**
 * Supplies the adapters for the two dev launcher types and returns null for any other type, so
 * Gson moves on to its next factory. The shared field name index and table act as field reader and
 * writer.
 */
public final class DevLauncherTypeAdapterFactory implements TypeAdapterFactory {
  private static final FieldNameIndex fieldNameIndex = new FieldNameIndex();

  private static final FieldNameTable fieldNameTable = new FieldNameTable();

  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = null;
    try {
      rawType = type.getRawType();
    } catch (NoClassDefFoundError e) {
      // fall through to the next candidate type
    }
    if (rawType == DevLauncherAppEntry.class) {
      return (TypeAdapter<T>) new DevLauncherAppEntryAdapter(gson, fieldNameIndex, fieldNameTable);
    }
    // The raw type is looked up again; if its class cannot be loaded, null is returned.
    try {
      rawType = type.getRawType();
    } catch (NoClassDefFoundError e) {
      return null;
    }
    if (rawType == DevLauncherRemoteLog.class) {
      return (TypeAdapter<T>) new DevLauncherRemoteLogAdapter(gson, fieldNameIndex, fieldNameTable);
    }
    return null;
  }
}
