/*
 * Feeds a fixed directions document through DirectionsParser and checks what its listener
 * receives: the trip's distance in the chosen unit, the route line as points, and each step's
 * joined text, formatted distance and turn value. The helper collects every callback argument into
 * one list in arrival order, so the tests read distance, line and steps by index.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DirectionsParserTest {
    // A route to a mosque: the trip's distance, its line in E7 degrees, then two steps.
    private static final String ROUTE = "<directions><trip><formatted_value>1.5 mile</formatted_value>"
            + "<compact_polyline><latitude_e7_diff>214224870</latitude_e7_diff><latitude_e7_diff>398262060</latitude_e7_diff>"
            + "<latitude_e7_diff>-5</latitude_e7_diff><latitude_e7_diff>12345678</latitude_e7_diff></compact_polyline>"
            + "<step><formatted_value>800 m</formatted_value><text>Head </text><text>north</text></step>"
            + "<step><formatted_value>1,200 m</formatted_value><text>Turn </text><text>left</text><text> onto Main St</text></step>"
            + "</trip></directions>";

    /**
     * Unit 0 gives kilometres and metres and unit 1 gives miles, as the expected strings below
     * show.
     */
    private static List<Object> parse(int unit) {
        return parse(unit, ROUTE);
    }

    private static List<Object> parse(int unit, String route) {
        List<Object> parts = new ArrayList<>();
        // The listener only appends, so the indexes checked below hold only while the parser
        // reports the distance, then the line, then the steps.
        new DirectionsParser(RuntimeEnvironment.getApplication(), unit, new DirectionsListener() {
            public void onPolylineParsed(ArrayList<LatLng> polyline) { parts.add(polyline); }
            public void onStepsParsed(ArrayList<DirectionStep> steps) { parts.add(steps); }
            public void onDistanceParsed(String distance) { parts.add(distance); }
        }).parseDirections(new ByteArrayInputStream(route.getBytes(StandardCharsets.UTF_8)));
        return parts;
    }

    @Test
    public void aRouteGivesItsDistanceLineAndTurnByTurnSteps() {
        List<Object> parts = parse(0);
        assertEquals(3, parts.size());
        // The trip's 1.5 miles are about 2414 m, shown with two decimals as 2.41 km.
        assertEquals("2.41 km", parts.get(0));
        List<LatLng> line = (List<LatLng>) parts.get(1);
        assertEquals(2, line.size());
        // Each value is in units of 1e-7 degrees, so 214224870 gives 21.422487, and four values
        // make two points.
        assertEquals(21.422487, line.get(0).latitude, 1e-9);
        assertEquals(39.826206, line.get(0).longitude, 1e-9);
        // The second point takes -5 and 12345678 as they stand, giving -0.0000005 and 1.2345678,
        // and does not add them to the first point.
        assertEquals(-0.0000005, line.get(1).latitude, 1e-12);
        assertEquals(1.2345678, line.get(1).longitude, 1e-9);
        List<DirectionStep> steps = (List<DirectionStep>) parts.get(2);
        // A step's text pieces are joined. 800 m stays in metres, while 1,200 m is read past its
        // comma and becomes 1.20 km.
        assertEquals("Head north|800.00 m|0", steps.get(0).instruction + "|" + steps.get(0).distance + "|" + steps.get(0).turn);
        assertEquals("Turn left onto Main St|1.20 km|1", steps.get(1).instruction + "|" + steps.get(1).distance + "|" + steps.get(1).turn);
    }

    /** A line of latitude and longitude elements pairs each latitude with the longitude after it. */
    @Test
    public void aLineOfLatitudeAndLongitudeElementsGivesItsPoints() {
        // Only the second value's tag changes here, and the same two points come out.
        List<LatLng> line = (List<LatLng>) parse(0, ROUTE.replace("<latitude_e7_diff>398262060</latitude_e7_diff>",
                "<longitude_e7_diff>398262060</longitude_e7_diff>")).get(1);
        assertEquals(2, line.size());
        assertEquals(39.826206, line.get(0).longitude, 1e-9);
    }

    @Test
    public void imperialUnitsShowMiles() {
        assertEquals("1.50 mi", parse(1).get(0));
    }
}
