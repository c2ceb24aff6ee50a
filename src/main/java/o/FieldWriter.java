/*
 * Writes the JSON property name identified by an integer index.
 */
package o;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface FieldWriter {
  void writeField(JsonWriter out, int index) throws IOException;
}
