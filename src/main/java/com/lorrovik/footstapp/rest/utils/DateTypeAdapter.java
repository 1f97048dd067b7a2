/*
 * Converts dates to and from JSON text with the pattern given at construction. Both directions go
 * through getFormat, so a change to its locale or zone alters written and read values alike.
 */
package com.lorrovik.footstapp.rest.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes and reads java.util.Date in the server's pattern (DefaultSerializationFormatForDateTime,
 * e.g. "yyyy-MM-dd HH:mm:ss"), in UTC. A format is made per call, since SimpleDateFormat is not
 * thread-safe and one Gson is shared.
 */
public class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private final String mDateFormat;

    public DateTypeAdapter(String clientDateFormat) {
        mDateFormat = clientDateFormat;
    }

    private DateFormat getFormat() {
        // Locale.US fixes the digits and the month and day names, so the text does not follow the
        // device language.
        SimpleDateFormat format = new SimpleDateFormat(mDateFormat, Locale.US);
        // With UTC, a Date at midnight UTC is written as 00:00:00 whatever the device's zone, and
        // it is read back to the same instant.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(getFormat().format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Parsing starts at the beginning of the string, and any characters after a full match
            // are ignored.
            return getFormat().parse(json.getAsString());
        } catch (ParseException e) {
            // Text that does not fit the pattern ends the Gson read with a JsonParseException.
            throw new JsonParseException(e);
        }
    }
}
