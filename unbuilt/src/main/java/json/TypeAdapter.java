/*
 * Contract for writing a value to a JsonWriter and reading one back.
 */
package json;

import app.stream.JsonReader;
import app.stream.JsonWriter;

public abstract class TypeAdapter {

  public abstract void write(JsonWriter out, Object value);

  public abstract Object read(JsonReader in);
}
