/*
 * Produces a TypeAdapter for a given type within a JsonContext.
 */
package json;

import app.reflect.TypeToken;

public interface TypeAdapterFactory {

  TypeAdapter create(JsonContext context, TypeToken type);
}
