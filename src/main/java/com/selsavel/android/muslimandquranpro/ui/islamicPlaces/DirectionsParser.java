/*
 * Parses an XML directions response in one streaming pass and reports results through a
 * DirectionsListener as each part completes. The route polyline is reported when compact_polyline
 * closes, the first formatted_value is reported as the total distance, and the step list is
 * reported when the first trip closes. Each step collects its own distance and joins its text
 * pieces into an instruction, with a turn code taken from them. Distances are converted to meters,
 * then rendered as meters, kilometers or miles through string resources, depending on the unit
 * given at construction.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.Context;

import app.text.StringUtils;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class DirectionsParser {
    /**
     * Latitude from the previous latitude end tag, held until the next coordinate completes the
     * pair.
     */
    public double latitude;
    /**
     * Content of the most recent TEXT event. End-tag handlers read it as the content of the
     * element just closed.
     */
    public String text;
    public final Context context;
    /**
     * Zero selects metric output in formatDistance; any other value selects miles.
     */
    public final int unit;
    public final DirectionsListener listener;

    public DirectionsParser(Context context, int unit, DirectionsListener listener) {
        this.context = context;
        this.unit = unit;
        this.listener = listener;
    }

    /**
     * Expects "value unit". For example, "2.5 km" becomes 2500 m, which in metric is at least 1000
     * and so is shown as 2.5 km. A single token, or a unit other than m, km, mile or miles, gives
     * 0.
     */
    public final String formatDistance(String str) throws ParseException {
        double distance;

        String[] splitDist = str.split(" ");
        if (splitDist.length > 1) {
            String measurement = splitDist[1].toLowerCase();
            float value = Float.parseFloat(splitDist[0].toLowerCase().replace(",", ""));
            distance = 0.0;

            if (measurement.equals("mile") || measurement.equals("miles"))
                distance = value * 1609.344;
            if (measurement.equals("m"))
                distance = value;
            if (measurement.equals("km"))
                distance = value * 1000.0;

        } else
            distance = 0.0;

        // The value is rounded by DecimalFormat to one or two decimals and parsed back with the
        // default locale. A comma decimal separator therefore round-trips into the float passed to
        // the string resource.
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        if (unit == 0) { // metric units
            if (distance < 1000)
                return context.getString(R.string._meters, format.parse(new DecimalFormat("#.0#").format(distance)).floatValue());
            else
                return context.getString(R.string._km, format.parse(new DecimalFormat("#.0#").format(distance / 1000)).floatValue());
        } else { // imperial units
            return context.getString(R.string._miles, format.parse(new DecimalFormat("#.0#").format(distance / 1609.344)).floatValue());
        }
    }

    public final void parseDirections(InputStream stream) {
        try {

            ArrayList<DirectionStep> steps = new ArrayList<>();
            ArrayList<LatLng> polyline = new ArrayList<>();

            // fromLat alternates between latitude and longitude end tags, so each pair yields one
            // LatLng.
            boolean fromLat = true;

            // endTrip becomes true when the first trip closes; after that, step and trip tags are
            // ignored.
            boolean endTrip = false;
            boolean isPolyline = true;

            // The first formatted_value seen is the total distance; later ones fill in step
            // distances.
            boolean readDistance = false;
            int textCount = 0;

            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            XmlPullParser parser = parserFactory.newPullParser();
            parser.setInput(stream, null);

            int eventType = parser.getEventType();
            DirectionStep step = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();

                if (eventType == XmlPullParser.START_TAG) {
                    if (!endTrip && name.equalsIgnoreCase("step")) {
                        step = new DirectionStep();
                        step.instruction = "";
                        textCount = 0;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (name.equalsIgnoreCase("compact_polyline")) {
                        listener.onPolylineParsed(polyline);
                        isPolyline = false;
                    } else if (name.equalsIgnoreCase("formatted_value")) {
                        if (!readDistance) {
                            listener.onDistanceParsed(formatDistance(text));
                            readDistance = true;
                        } else if (step != null && step.distance == null)
                            step.distance = formatDistance(text);
                    } else if (name.equalsIgnoreCase("text")) {

                        // Text is taken only once the open step has its distance, so text read
                        // before the step's formatted_value is dropped. The first text equal to
                        // "Head " or "Continue onto " sets turn 0; otherwise the second text piece
                        // decides between left (1) and right (2).
                        if (step != null && step.distance != null) {
                            textCount++;
                            if (step.turn == null && (text.equalsIgnoreCase("Head ") || text.equalsIgnoreCase("Continue onto ")))
                                step.turn = 0;
                            else {
                                if (textCount == 2) {
                                    if (text.equalsIgnoreCase("left"))
                                        step.turn = 1;
                                    else if (text.equalsIgnoreCase("right"))
                                        step.turn = 2;
                                }
                            }

                            step.instruction = step.instruction + text;
                        }

                    } else if (!endTrip && name.equalsIgnoreCase("step")) {
                        steps.add(step);
                        step = null;
                    } else if (!endTrip && name.equalsIgnoreCase("trip")) {
                        listener.onStepsParsed(steps);
                        endTrip = true;
                    }

                    // Coordinates count only until compact_polyline has closed. The e7 strings are
                    // converted by e7ToDecimal and paired without further arithmetic.
                    if (isPolyline && (name.equalsIgnoreCase("latitude_e7_diff") || name.equalsIgnoreCase("longitude_e7_diff"))) { // Polyline:- start

                        if (fromLat) {
                            latitude = Double.parseDouble(e7ToDecimal(text));
                            fromLat = false;
                        } else {
                            double longitude = Double.parseDouble(e7ToDecimal(text));
                            LatLng latLng = new LatLng(latitude, longitude);
                            polyline.add(latLng);
                            fromLat = true;
                        }

                    } // polyline:- end
                } else if (eventType == XmlPullParser.TEXT) {
                    text = parser.getText();
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            // A locale parse failure in formatDistance is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    // API gives E7 numbers in diff, so must multiply each number by 10^-7
    public static String e7ToDecimal(String e7) {
        // Padding to seven digits keeps the split non-negative. For example, "123" becomes
        // "0000123" with split 0 and an empty integer part, while "-1234567890" keeps sign "-"
        // with split 3 and integer part "123".
        String sign = "";
        if (e7.charAt(0) == '-') {
            e7 = e7.substring(1);
            sign = "-";
        }
        StringBuilder e7Sb = new StringBuilder(e7);
        while (e7Sb.length() < 7)
            e7Sb.insert(0, "0");

        String e7Zeros = e7Sb.toString();
        int split = e7Zeros.length() - 7;
        return StringUtils.concat(
                sign,
                StringUtils.appendRemainder(
                        split,
                        e7Zeros,
                        new StringBuilder(e7Zeros.substring(0, split)).append("."))
        );
    }

}
