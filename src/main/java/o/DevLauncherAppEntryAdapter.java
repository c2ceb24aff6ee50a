/*
 * Serializes and deserializes DevLauncherAppEntry by hand instead of by reflection, handing
 * property names to a FieldWriter on output and a FieldReader on input, both keyed by integer
 * indices. The two use separate numberings: branchName is written with index 6 but read at index
 * 2. When the Gson instance requires @Expose, nothing is written inside the object and every value
 * is skipped on read, leaving the entry's defaults.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import expo.modules.devlauncher.launcher.DevLauncherAppEntry;

import java.io.IOException;

public final class DevLauncherAppEntryAdapter extends TypeAdapter implements TypeAdapterMarker {
  private Gson gson;

  private FieldReader fieldReader;

  private FieldWriter fieldWriter;

  public DevLauncherAppEntryAdapter(Gson gson, FieldReader fieldReader, FieldWriter fieldWriter) {
    this.gson = gson;
    this.fieldReader = fieldReader;
    this.fieldWriter = fieldWriter;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    DevLauncherAppEntry entry = (DevLauncherAppEntry)value;
    Gson gson = this.gson;
    FieldWriter fieldWriter = this.fieldWriter;
    out.beginObject();
    // The @Expose flag is looked up by reflection before each field, once per field and call.
    if (!AdapterResolver.requireExpose(gson)) {
      fieldWriter.writeField(out, 6);
      out.value(entry.branchName);
    }
    if (!AdapterResolver.requireExpose(gson)) {
      fieldWriter.writeField(out, 4);
      out.value(entry.isEASUpdate);
    }
    if (!AdapterResolver.requireExpose(gson)) {
      fieldWriter.writeField(out, 1);
      out.value(entry.name);
    }
    if (!AdapterResolver.requireExpose(gson)) {
      fieldWriter.writeField(out, 2);
      // The timestamp adapter is chosen from the declared long type and the boxed value; for a
      // non-null value it resolves to Long's adapter, for null it resolves for long.class.
      Class timestampType = long.class;
      Long timestamp = entry.timestamp;
      AdapterResolver.resolve(gson, timestampType, timestamp).write(out, timestamp);
    }
    if (!AdapterResolver.requireExpose(gson)) {
      fieldWriter.writeField(out, 9);
      out.value(entry.updateMessage);
    }
    if (!AdapterResolver.requireExpose(gson)) {
      fieldWriter.writeField(out, 3);
      out.value(entry.url);
    }
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    // A JSON null yields null, and the token is consumed.
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    DevLauncherAppEntry entry = new DevLauncherAppEntry();
    Gson gson = this.gson;
    FieldReader fieldReader = this.fieldReader;
    in.beginObject();
    while (in.hasNext()) {
      Object result;
      int index = fieldReader.readFieldIndex(in);
      // Taken before the value is consumed, so each branch knows whether to read a value or a
      // null.
      boolean flag = in.peek() != JsonToken.NULL;
      if (AdapterResolver.requireExpose(gson)) {
		in.skipValue();
		continue;
      }
      if (index == 0) {
        if (flag) {
          // String fields accept JSON booleans as "true" or "false"; numbers and strings come
          // through nextString.
          if (in.peek() != JsonToken.BOOLEAN) {
            result = in.nextString();
          } else {
            result = Boolean.toString(in.nextBoolean());
          }
          entry.updateMessage = (String)result;
        } else {
          entry.updateMessage = null;
          in.nextNull();
        }
        continue;
      }
      if (index == 1) {
        if (flag) {
          entry.timestamp = gson.getAdapter(Long.class).read(in);
        } else {
          // Unlike the other fields, a null timestamp is consumed without assigning, so the
          // constructor's value stays.
          in.nextNull();
        }
        continue;
      }
      if (index == 2) {
        if (flag) {
          if (in.peek() != JsonToken.BOOLEAN) {
            result = in.nextString();
          } else {
            result = Boolean.toString(in.nextBoolean());
          }
          entry.branchName = (String)result;
        } else {
          entry.branchName = null;
          in.nextNull();
        }
        continue;
      }
      if (index == 3) {
        if (flag) {
          entry.isEASUpdate = gson.getAdapter(Boolean.class).read(in);
        } else {
          entry.isEASUpdate = null;
          in.nextNull();
        }
        continue;
      }
      if (index == 4) {
        if (flag) {
          if (in.peek() != JsonToken.BOOLEAN) {
            result = in.nextString();
          } else {
            result = Boolean.toString(in.nextBoolean());
          }
          entry.url = (String)result;
        } else {
          entry.url = null;
          in.nextNull();
        }
        continue;
      }
      if (index == 8) {
        if (flag) {
          if (in.peek() != JsonToken.BOOLEAN) {
            result = in.nextString();
          } else {
            result = Boolean.toString(in.nextBoolean());
          }
          entry.name = (String)result;
        } else {
          entry.name = null;
          in.nextNull();
        }
        continue;
      }
      // Unknown or unmapped indices have their value skipped, so extra properties do not fail the
      // read.
      in.skipValue();
    }
    in.endObject();
    return entry;
  }
}
