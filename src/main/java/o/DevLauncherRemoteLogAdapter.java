/*
 * Converts DevLauncherRemoteLog objects to and from JSON objects for Gson. write emits the
 * properties in a fixed order and asks nameWriter for each property name by number. It hands the
 * data array and the messages list to Gson adapters and writes the plain strings directly. read
 * walks the incoming object's properties and lets fieldIndex turn each name into a number. It then
 * fills the matching field of a freshly constructed log. The numbers in each direction only mean
 * something together with the injected table object that interprets them.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import expo.modules.devlauncher.logs.DevLauncherRemoteLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.List;

public final class DevLauncherRemoteLogAdapter extends TypeAdapter implements TypeAdapterMarker {
    private Gson gson;
    private FieldReader fieldIndex;
    private FieldWriter nameWriter;

    /**
     * Both helpers are needed. A null fieldIndex or nameWriter only fails once read or write first
     * uses it on a non-null value.
     */
    public DevLauncherRemoteLogAdapter(Gson gson, FieldReader fieldIndex, FieldWriter nameWriter) {
        this.gson = gson;
        this.fieldIndex = fieldIndex;
        this.nameWriter = nameWriter;
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // A null log becomes a JSON null, not an empty object.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        DevLauncherRemoteLog devLauncherRemoteLog = (DevLauncherRemoteLog) value;
        Gson gson = this.gson;
        FieldWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        // The numbers written are 8, 0, 5, 7 and 10, in that order. Each name is followed at once
        // by its value, so this order is the JSON property order.
        nameWriter.writeField(jsonWriter, 8);
        Class<String[]> cls = String[].class;
        String[] dataValue = devLauncherRemoteLog.data;
        // AdapterResolver chooses the adapter from the declared String[] class and the current
        // value. The value, null or not, goes straight to that adapter's write.
        AdapterResolver.resolve(gson, cls, dataValue).write(jsonWriter, dataValue);
        nameWriter.writeField(jsonWriter, 0);
        jsonWriter.value(devLauncherRemoteLog.level);
        // messages is written only when AdapterResolver.requireExpose reports false. Otherwise the
        // property is left out entirely, name included.
        if (devLauncherRemoteLog != devLauncherRemoteLog.messages && !AdapterResolver.requireExpose(gson)) {
            nameWriter.writeField(jsonWriter, 5);
            TypeToken<List<String>> token = new StringListToken();
            List<String> messages = devLauncherRemoteLog.messages;
            Type type = token.getType();
            Type runtimeType = type;
            // This follows Gson's runtime-type rule: the value's own class replaces the declared
            // type only when that type is Object, a type variable or a raw Class. StringListToken
            // yields a parameterized List<String>, which is none of these, so runtimeType stays
            // the declared type.
            if (messages != null && (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class))) {
                runtimeType = messages.getClass();
            }
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(runtimeType));
            // When the runtime type differs and its adapter is only reflective or marked, a
            // non-reflective adapter for the declared type wins instead.
            if (type != runtimeType && ((adapter instanceof TypeAdapterMarker) || (adapter instanceof ReflectiveTypeAdapterFactory.Adapter))) {
                TypeAdapter declaredAdapter = gson.getAdapter(token);
                if (!(declaredAdapter instanceof TypeAdapterMarker) && !(declaredAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    adapter = declaredAdapter;
                }
            }
            adapter.write(jsonWriter, messages);
        }
        nameWriter.writeField(jsonWriter, 7);
        jsonWriter.value(devLauncherRemoteLog.mode);
        nameWriter.writeField(jsonWriter, 10);
        jsonWriter.value(devLauncherRemoteLog.type);
        jsonWriter.endObject();
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null yields a null log, not an empty one.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        DevLauncherRemoteLog devLauncherRemoteLog = new DevLauncherRemoteLog();
        Gson gson = this.gson;
        FieldReader fieldIndex = this.fieldIndex;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // fieldIndex consumes the property name and returns its number. Numbers with no case
            // fall to default, where the value is skipped.
            int index = fieldIndex.readFieldIndex(jsonReader);
            // This is checked before any case reads, so a null value clears its field and is
            // consumed with nextNull.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (index) {
                case 5:
                    // When exposure is required, messages is also skipped on read, and the field
                    // keeps whatever the constructor left in it.
                    if (AdapterResolver.requireExpose(gson)) {
                        jsonReader.skipValue();
                    } else if (notNull) {
                        devLauncherRemoteLog.messages = gson.getAdapter(new StringListToken()).read(jsonReader);
                    } else {
                        devLauncherRemoteLog.messages = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 6:
                    if (notNull) {
                        devLauncherRemoteLog.data = gson.getAdapter(String[].class).read(jsonReader);
                    } else {
                        devLauncherRemoteLog.data = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 7:
                    if (notNull) {
                        // A boolean is accepted for a string field and stored as "true" or
                        // "false". Other tokens go through nextString, which also turns numbers
                        // into their text.
                        devLauncherRemoteLog.mode = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        devLauncherRemoteLog.mode = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 9:
                    if (notNull) {
                        devLauncherRemoteLog.level = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        devLauncherRemoteLog.level = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 10:
                    if (notNull) {
                        devLauncherRemoteLog.type = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        devLauncherRemoteLog.type = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return devLauncherRemoteLog;
    }
}
