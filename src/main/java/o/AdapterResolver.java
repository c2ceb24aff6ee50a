package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public final class AdapterResolver {
  // Prefers the adapter for the runtime type unless that one is reflective and the declared type has its own.
  @SuppressWarnings("unchecked")
  public static TypeAdapter resolve(Gson gson, Class type, Object field) {
    Class runtimeType;
    // A non-null field uses its runtime class; a null field keeps the declared type.
    if (field != null && (type == Object.class || type instanceof Class)) {
      runtimeType = field.getClass();
    } else {
      runtimeType = type;
    }
    TypeAdapter adapter1 = gson.getAdapter(TypeToken.get((Type) runtimeType));
    // A differing runtime type is replaced only when its adapter is generated or reflective and
    // the declared type's adapter is neither.
    if (type != runtimeType
        && (adapter1 instanceof TypeAdapterMarker
            || adapter1 instanceof ReflectiveTypeAdapterFactory.Adapter)) {
      TypeAdapter adapter2 = gson.getAdapter(type);
      if (!(adapter2 instanceof TypeAdapterMarker)
          && !(adapter2 instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        adapter1 = adapter2;
      }
    }
    return adapter1;
  }

  // Whether the Gson instance writes and reads only @Expose fields; Gson keeps that flag private.
  static boolean requireExpose(Gson gson) {
    try {
      Field field = Excluder.class.getDeclaredField("requireExpose");
      field.setAccessible(true);
      return field.getBoolean(gson.excluder());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
