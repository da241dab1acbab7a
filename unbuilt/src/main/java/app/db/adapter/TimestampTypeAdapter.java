/*
 * Reads and writes java.sql.Timestamp through a wrapped java.util.Date adapter, so the JSON form
 * is whatever that adapter produces; a Timestamp is itself a java.util.Date, so write passes it
 * unchanged.
 */
package app.db.adapter;

import stream.JsonReader;
import stream.JsonWriter;
import json.TypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends TypeAdapter {
    public static final TimestampTypeAdapterFactory FACTORY = new TimestampTypeAdapterFactory();
    public final TypeAdapter dateAdapter;

    public TimestampTypeAdapter(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    public final Object read(JsonReader in) {
        Date date = (Date) dateAdapter.read(in);
        // Null from the date adapter stays null; otherwise only the Date's millisecond value goes
        // into the Timestamp.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    public final void write(JsonWriter out, Object value) {
        Timestamp timestamp = (Timestamp) value;
        dateAdapter.write(out, timestamp);
    }
}
