/*
 * Builds a TimestampTypeAdapter only for an exact java.sql.Timestamp token, wrapping the context's
 * java.util.Date adapter; any other type gets null.
 */
package app.db.adapter;

import reflect.TypeToken;
import json.JsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter create(JsonContext gson, TypeToken type) {
        if (type.a == Timestamp.class) {
            final TypeAdapter dateTypeAdapter = gson.getAdapter(new TypeToken<>(Date.class));
            return new TimestampTypeAdapter(dateTypeAdapter);
        }
        return null;
    }
}
