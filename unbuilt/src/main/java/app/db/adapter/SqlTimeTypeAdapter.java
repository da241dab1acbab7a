/*
 * Converts java.sql.Time to and from JSON text in a 12-hour hh:mm:ss pattern with an AM/PM marker.
 * A null value is written as null, and text that does not parse raises JsonFormatException.
 */
package app.db.adapter;

import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonWriter;
import json.JsonContext;
import json.JsonFormatException;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Type adapter for java.sql.Time objects */
public final class SqlTimeTypeAdapter extends TypeAdapter {

    /**
     * Hands out a new adapter only when typeToken.a is exactly java.sql.Time.class; every other
     * type gets null.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        public final TypeAdapter create(JsonContext gson, TypeToken typeToken) {
            return typeToken.a == Time.class ? new SqlTimeTypeAdapter() : null;
        }
    };

    /**
     * Each parse and format holds the adapter's lock because SimpleDateFormat is not thread-safe.
     */
    public final SimpleDateFormat localeFormat = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeTypeAdapter() {}

    @Override 
    public final Object read(JsonReader in) {
        if (in.I() == 9) {
            in.E();
            return null;
        }
        String s = in.G();
        synchronized (this) {
            TimeZone originalTimeZone = localeFormat.getTimeZone();
            try {
                Date date = localeFormat.parse(s);
                // The text carries no date, so the Time's millisecond value combines the
                // formatter's default date fields with the parsed time of day.
                return new Time(date.getTime());
            } catch (ParseException pe) {
                throw new JsonFormatException("Failed parsing '" + s + "' as SQL Time; at path " + in.u(true), pe);
            } finally {
                localeFormat.setTimeZone(originalTimeZone);
            }
        }
    }

    @Override 
    public final void write(JsonWriter out, Object value) {
        Time timeObj = (Time) value;
        if (timeObj == null) {
            out.v();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = localeFormat.format(timeObj);
        }
        out.D(dateFormatAsString);
    }
}
