/*
 * Converts java.sql.Date to and from JSON text in the pattern MMM d, yyyy. A null date is written
 * as null, and text that does not parse raises JsonFormatException.
 */
package app.db.adapter;

import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonWriter;
import json.JsonContext;
import json.JsonFormatException;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** Type adapter for java.sql.Date objects */
public final class SqlDateTypeAdapter extends TypeAdapter {

    /**
     * Matches only when typeToken.a is exactly java.sql.Date.class, so subclasses and all other
     * types get null.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        public final TypeAdapter create(JsonContext gson, TypeToken typeToken) {
            return typeToken.a == Date.class ? new SqlDateTypeAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat keeps parse state and is not thread-safe, so each use below holds the
     * adapter's lock; month names follow the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {}

    @Override 
    public final Object read(JsonReader in) {
        if (in.I() == 9) {
            in.E();
            return null;
        }
        String s = in.G();
        synchronized (this) {
            TimeZone oldTimeZone = format.getTimeZone();
            try {
                java.util.Date dateJavaUtil = format.parse(s);
                return new Date(dateJavaUtil.getTime());
            } catch (ParseException pe) {
                // The message quotes the bad text and the reader path from in.u(true), and keeps
                // the ParseException as its cause.
                throw new JsonFormatException("Failed parsing '" + s + "' as SQL Date; at path " + in.u(true), pe);
            } finally {
                format.setTimeZone(oldTimeZone);
            }
        }
    }

    @Override 
    public final void write(JsonWriter out, Object value) {
        Date date = (Date) value;
        if (date == null) {
            out.v();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(date);
        }
        out.D(dateFormatAsString);
    }
}
