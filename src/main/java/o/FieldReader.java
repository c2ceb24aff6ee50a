/*
 * Maps the next JSON property name to an integer index for adapters.
 */
package o;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface FieldReader {
  int readFieldIndex(JsonReader reader) throws IOException;
}
