/*
 * Stand-in for the outside web services that the app calls (AccuWeather locations, Google's
 * geocode, places, earth directions and static maps, Foursquare venues, the YouTube Data API, the
 * Haramain recordings, the app's backend, Google's text-to-speech), and the app's file hosts (tanzil.net's and everyayah.com's verse recitations, the
 * CDNs' audio, images, fonts and books, served from the plain files of the folder files/ beside this one):
 * one HTTPS server on this machine (and a plain HTTP one on the same address for http:// addresses), OkHttp's MockWebServer with a certificate from okhttp-tls, whose
 * answers are computed from the request and the small data set below. The app's addresses stay: the
 * test JVM reads its host names from the hosts file that start() writes (jdk.net.hosts.file,
 * surefire's argLine), and trusts the certificate authority that signs the server's certificate
 * (javax.net.ssl.trustStore, made by build/prepare.sh).
 */
package webservices;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OutsideServices extends Dispatcher {
    /** The host names that the server answers for; each route's host must stand here. */
    public static final List<String> HOSTS = new ArrayList<>(List.of("api.accuweather.com", "maps.googleapis.com",
            "api.foursquare.com", "www.google.com", "youtube.googleapis.com", "content.googleapis.com", "haramain.app",
            "backend.example", "tanzil.net", "everyayah.com", "cdn.names-audio.example", "cdn.audio-host.example", "cdn.dua-audio.example",
            "cdn.app.example", "cdn.images.example", "cdn.example", "cdn.gallery.example", "cdn.gallery-host.example",
            "cdn.fontstore.example", "cdn.fonts.example", "books.example", "cdn.cards.example", "cdn.cards-host.example",
            "cdn.babyaudio.example", "cdn.media-host.example", "cdn.placesicons.example", "content-texttospeech.googleapis.com",
            "cdn.quranfonts.example", "cdn.quran-translations.example"));

    /**
     * The file hosts' folders (host, path prefix, the kind of a name without extension); a file is
     * served by its name's extension.
     */
    static final String[][] FILE_FOLDERS = {
            {"cdn.names-audio.example", "/99_names/", "mp3"}, {"cdn.audio-host.example", "/99_names/", "mp3"},
            {"cdn.dua-audio.example", "/ramadanduasrecitation/", "mp3"}, {"cdn.app.example", "/welverex/audio/", "mp3"},
            {"cdn.app.example", "/homescreenmosques/", "png"}, {"cdn.example", "/homescreenmosques/", "png"},
            {"cdn.images.example", "/islamicgallery/", "jpg"}, {"cdn.example", "/islamicgallery/", "jpg"},
            {"cdn.gallery.example", "/islamicgallery/", "jpg"}, {"cdn.gallery-host.example", "/islamicgallery/", "jpg"},
            {"cdn.fontstore.example", "/greetingcardsv2/gcfonts/", "ttf"}, {"cdn.fonts.example", "/greetingcardsv2/gcfonts/", "ttf"},
            {"books.example", "/hajjAndUmrah/", "pdf"},
            {"cdn.example", "/articles/", "png"},
            {"cdn.cards.example", "/greetingcardsv2/templates/", "jpg"}, {"cdn.cards-host.example", "/greetingcardsv2/", "jpg"},
            {"cdn.babyaudio.example", "/islamicbabynames/Audio/", "mp3"}, {"cdn.media-host.example", "/nooraniqaida/audio/", "m4a"},
            {"cdn.placesicons.example", "/islamicplaces/", "png"}, {"haramain.app", "/audio/", "mp3"}, {"cdn.quran-translations.example", "/audio/", "mp3"}, {"maps.googleapis.com", "/maps/api/staticmap", "png"},
    };

    /** The store's file of each kind, by the extension of the asked name. */
    static final Map<String, String> STORE = Map.of("mp3", "clip.wav", "wav", "clip.wav", "m4a", "clip.wav",
            "png", "plain.png", "jpg", "plain.png", "jpeg", "plain.png", "pdf", "book.pdf", "ttf", "font.ttf", "otf", "font.ttf");
    static final File STORE_FOLDER = new File("stubs/webservices/files");

    /** Cities: key, name, state, country code, country, latitude, longitude, GMT offset. */
    static final Object[][] CITIES = {
            {"1", "Mecca", "Makkah", "SA", "Saudi Arabia", 21.4225, 39.8262, 3.0},
            {"2", "Medina", "Al Madinah", "SA", "Saudi Arabia", 24.4672, 39.6112, 3.0},
            {"3", "Jeddah", "Makkah", "SA", "Saudi Arabia", 21.5433, 39.1728, 3.0},
            {"4", "Riyadh", "Riyadh", "SA", "Saudi Arabia", 24.7136, 46.6753, 3.0},
            {"5", "London", "England", "GB", "United Kingdom", 51.5072, -0.1276, 0.0},
            {"6", "Lahore", "Punjab", "PK", "Pakistan", 31.5204, 74.3587, 5.0},
            {"7", "Lagos", "Lagos", "NG", "Nigeria", 6.5244, 3.3792, 1.0},
            {"8", "Cairo", "Cairo", "EG", "Egypt", 30.0444, 31.2357, 2.0},
            {"9", "Istanbul", "Istanbul", "TR", "Turkey", 41.0082, 28.9784, 3.0},
            {"10", "Jakarta", "Jakarta", "ID", "Indonesia", -6.2088, 106.8456, 7.0},
            {"11", "Dubai", "Dubai", "AE", "United Arab Emirates", 25.2048, 55.2708, 4.0},
    };

    /** Places: id, name, Google type (or Foursquare category id), vicinity, latitude, longitude. */
    static final Object[][] PLACES = {
            {"p1", "Masjid al-Haram", "mosque", "Al Haram, Mecca", 21.4225, 39.8262},
            {"p2", "Masjid Aisha", "mosque", "At Taneem, Mecca", 21.4673, 39.7889},
            {"p3", "Masjid al-Khayf", "mosque", "Mina, Mecca", 21.4146, 39.8844},
            {"p4", "Masjid Nimrah", "mosque", "Arafat, Mecca", 21.3530, 39.9667},
            {"p5", "Al-Masjid an-Nabawi", "mosque", "Al Haram, Medina", 24.4672, 39.6112},
            {"p6", "East London Mosque", "mosque", "Whitechapel Road, London", 51.5175, -0.0653},
            {"p7", "Halal Grill Aziziyah", "food", "Aziziyah, Mecca", 21.4167, 39.8467},
            {"p8", "Islamic Book House", "book_store", "Ibrahim Al Khalil Street, Mecca", 21.4200, 39.8290},
            {"p9", "Aziziyah Halal Butcher", "4bf58dd8d48988d11d951735", "Aziziyah, Mecca", 21.4180, 39.8500},
    };

    /** Channels: id, title, description, then a live video's id and title, or none. */
    static final Object[][] CHANNELS = {
            {"example-mecca-live", "Makkah Live", "The Grand Mosque, day and night.", "mecca-live-1", "Makkah live prayers"},
            {"example-medina-live", "Madinah Live", "The Prophet's Mosque, day and night.", "medina-live-1", "Madinah live prayers"},
            {"example-channel-two", "Channel Two", "Lectures and recitations.", null, null},
    };

    private static OutsideServices started;

    private final MockWebServer server = new MockWebServer();
    private final MockWebServer plainServer = new MockWebServer();
    private final Map<String, Function<RecordedRequest, MockResponse>> routes = new TreeMap<>();
    /** The push tokens (deviceId) that the backend has been sent, in order. */
    public final List<String> tokens = new CopyOnWriteArrayList<>();

    private OutsideServices() {
        route("api.accuweather.com", "/locations/v1/cities/geoposition/search.json", r -> nearestCity(r, false));
        route("api.accuweather.com", "/locations/v1/cities/autocomplete", this::citiesStartingWith);
        route("api.accuweather.com", "/locations/v1/", this::cityByKey);
        route("maps.googleapis.com", "/maps/api/geocode/json", r -> nearestCity(r, true));
        route("maps.googleapis.com", "/maps/api/place/autocomplete/json", this::cityPredictions);
        route("maps.googleapis.com", "/maps/api/place/details/json", this::cityDetails);
        route("maps.googleapis.com", "/maps/api/place/nearbysearch/json", this::nearbyPlaces);
        route("api.foursquare.com", "/v2/venues/search", this::venues);
        route("www.google.com", "/earth/rpc/search", this::directions);
        route("youtube.googleapis.com", "/youtube/v3/channels", this::channels);
        route("content.googleapis.com", "/youtube/v3/search", this::liveVideos);
        route("haramain.app", "/api/v1/latest", this::recordings);
        route("backend.example", "/api/add_app_installation_info", this::storeToken);
        route("tanzil.net", "/res/audio/", this::verse);
        route("content-texttospeech.googleapis.com", "/v1/text:synthesize", this::speech);
        route("cdn.quranfonts.example", "/fonts/mushafalmadinah_604_fonts.zip", r -> pageFonts());
        route("cdn.quran-translations.example", "/translations/", this::translation);
        route("everyayah.com", "/data/", this::verse);
        for (String[] folder : FILE_FOLDERS) route(folder[0], folder[1], r -> file(r, folder[2]));
    }

    /**
     * Starts the server once for this class loader (a Robolectric sandbox), on port 443 of a loopback
     * address of its own, and points the JVM's hosts file at it.
     */
    public static synchronized OutsideServices start() {
        if (started == null) {
            try {
                started = serve();
            } catch (Exception e) {
                throw new IllegalStateException("the stand-in web services could not start", e);
            }
        }
        return started;
    }

    private static OutsideServices serve() throws Exception {
        OutsideServices services = new OutsideServices();
        // The certificate authority that build/prepare.sh made, and the test JVM trusts.
        String trustFile = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustFile)) {
            trust.load(in, password);
        }
        X509Certificate authority = (X509Certificate) trust.getCertificate("outside-services");
        HeldCertificate root = new HeldCertificate(new KeyPair(authority.getPublicKey(),
                (PrivateKey) trust.getKey("outside-services", password)), authority);
        HeldCertificate.Builder serverCertificate = new HeldCertificate.Builder().signedBy(root);
        for (String host : HOSTS) serverCertificate.addSubjectAlternativeName(host);
        services.server.useHttps(new HandshakeCertificates.Builder().heldCertificate(serverCertificate.build())
                .build().sslSocketFactory(), false);
        services.server.setDispatcher(services);
        // A loopback address of its own, so that runs side by side on one machine don't meet.
        Random random = new Random();
        InetAddress address;
        for (int tries = 0; ; tries++) {
            address = InetAddress.getByAddress(new byte[]{127, (byte) (1 + random.nextInt(250)),
                    (byte) random.nextInt(256), (byte) (1 + random.nextInt(250))});
            try (ServerSocket free = new ServerSocket(443, 1, address)) {
                break;
            } catch (IOException e) {
                if (tries == 20) throw e;
            }
        }
        services.server.start(address, 443);
        services.plainServer.setDispatcher(services);
        services.plainServer.start(address, 80);
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile != null) {
            StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
            for (String host : HOSTS) hosts.append(address.getHostAddress()).append(' ').append(host).append('\n');
            Files.write(new File(hostsFile).toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));
        }
        return services;
    }

    /**
     * Answers requests to host whose path starts with pathPrefix (the longest prefix wins), e.g. a
     * route that serves files: route("cdn.example", "/files/", request -> ...).
     */
    public void route(String host, String pathPrefix, Function<RecordedRequest, MockResponse> answer) {
        routes.put(host + pathPrefix, answer);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // HTTP/2 names the host in :authority, HTTP/1.1 in Host.
        String host = request.getHeader(request.getHeader("Host") == null ? ":authority" : "Host");
        String key = (host == null ? "" : host.replaceFirst(":443$", "")) + request.getRequestUrl().encodedPath();
        String best = null;
        for (String prefix : routes.keySet()) {
            if (key.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        try {
            return best == null ? new MockResponse().setResponseCode(404) : routes.get(best).apply(request);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
    }

    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** Metres between two points on the earth. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double[] point(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** AccuWeather's location record of a city. */
    static JSONObject accuWeatherCity(Object[] city) {
        try {
            return new JSONObject().put("Key", city[0]).put("LocalizedName", city[1])
                    .put("AdministrativeArea", new JSONObject().put("LocalizedName", city[2]))
                    .put("Country", new JSONObject().put("ID", city[3]).put("LocalizedName", city[4]))
                    .put("GeoPosition", new JSONObject().put("Latitude", city[5]).put("Longitude", city[6]))
                    .put("TimeZone", new JSONObject().put("GmtOffset", city[7]));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject component(Object name, Object shortName, String type) throws JSONException {
        return new JSONObject().put("long_name", name).put("short_name", shortName).put("types", new JSONArray().put(type).put("political"));
    }

    /** The city within 50 km of the asked point (AccuWeather's q, Google's latlng), nearest first. */
    MockResponse nearestCity(RecordedRequest request, boolean google) {
        HttpUrl url = request.getRequestUrl();
        double[] at = point(url.queryParameter(google ? "latlng" : "q"));
        Object[] nearest = null;
        for (Object[] city : CITIES) {
            double metres = distance(at[0], at[1], (double) city[5], (double) city[6]);
            if (metres < 50000 && (nearest == null || metres < distance(at[0], at[1], (double) nearest[5], (double) nearest[6]))) nearest = city;
        }
        if (!google) return nearest == null ? new MockResponse().setResponseCode(404) : json(accuWeatherCity(nearest));
        try {
            JSONArray results = new JSONArray();
            if (nearest != null) {
                results.put(new JSONObject().put("address_components", new JSONArray()
                                .put(component(nearest[1], nearest[1], "locality"))
                                .put(component(nearest[2], nearest[2], "administrative_area_level_1"))
                                .put(component(nearest[4], nearest[3], "country")))
                        .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", nearest[5]).put("lng", nearest[6]))));
            }
            return json(new JSONObject().put("status", nearest == null ? "ZERO_RESULTS" : "OK").put("results", results));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AccuWeather's autocomplete: the cities whose names start with q. */
    MockResponse citiesStartingWith(RecordedRequest request) {
        String typed = request.getRequestUrl().queryParameter("q").trim().toLowerCase(Locale.ROOT);
        JSONArray found = new JSONArray();
        for (Object[] city : CITIES) {
            if (!typed.isEmpty() && ((String) city[1]).toLowerCase(Locale.ROOT).startsWith(typed)) found.put(accuWeatherCity(city));
        }
        return json(found);
    }

    /** Google's place autocomplete: the cities whose names start with input, each named by its terms. */
    MockResponse cityPredictions(RecordedRequest request) {
        String typed = request.getRequestUrl().queryParameter("input").trim().toLowerCase(Locale.ROOT);
        try {
            JSONArray predictions = new JSONArray();
            for (Object[] city : CITIES) {
                if (!typed.isEmpty() && ((String) city[1]).toLowerCase(Locale.ROOT).startsWith(typed)) {
                    predictions.put(new JSONObject().put("reference", "city-" + city[0]).put("place_id", "city-" + city[0])
                            .put("description", city[1] + ", " + city[2] + ", " + city[4])
                            .put("terms", new JSONArray().put(new JSONObject().put("value", city[1]))
                                    .put(new JSONObject().put("value", city[2])).put(new JSONObject().put("value", city[4]))));
                }
            }
            return json(new JSONObject().put("status", predictions.length() == 0 ? "ZERO_RESULTS" : "OK").put("predictions", predictions));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Google's place details of a predicted city (reference or placeid city-KEY). */
    MockResponse cityDetails(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String reference = url.queryParameter("reference") != null ? url.queryParameter("reference") : url.queryParameter("placeid");
        try {
            for (Object[] city : CITIES) {
                if (("city-" + city[0]).equals(reference)) {
                    return json(new JSONObject().put("status", "OK").put("result", new JSONObject().put("place_id", reference).put("name", city[1])
                            .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", city[5]).put("lng", city[6])))
                            .put("utc_offset", Math.round((double) city[7] * 60))
                            .put("address_components", new JSONArray().put(component(city[1], city[1], "locality"))
                                    .put(component(city[2], city[2], "administrative_area_level_1")).put(component(city[4], city[3], "country")))));
                }
            }
            return json(new JSONObject().put("status", "NOT_FOUND"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AccuWeather's location by key: /locations/v1/KEY. */
    MockResponse cityByKey(RecordedRequest request) {
        String key = request.getRequestUrl().pathSegments().get(2);
        for (Object[] city : CITIES) {
            if (city[0].equals(key)) return json(accuWeatherCity(city));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The places of a kind within radius metres of a point (50 km by default), nearest first. */
    static List<Object[]> placesNear(double[] at, String kind, String names, double radius) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            boolean named = names == null;
            for (String name : names == null ? new String[0] : names.split("\\|")) {
                named |= ((String) place[1]).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT));
            }
            if (place[2].equals(kind) && named && distance(at[0], at[1], (double) place[4], (double) place[5]) <= radius) found.add(place);
        }
        found.sort(Comparator.comparingDouble(place -> distance(at[0], at[1], (double) place[4], (double) place[5])));
        return found;
    }

    /** Google's nearby search: location, type, name (alternatives split by |) and radius. */
    MockResponse nearbyPlaces(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String radius = url.queryParameter("radius");
        try {
            JSONArray results = new JSONArray();
            for (Object[] place : placesNear(point(url.queryParameter("location")), url.queryParameter("type"),
                    url.queryParameter("name"), radius == null ? 50000 : Double.parseDouble(radius))) {
                results.put(new JSONObject().put("place_id", place[0]).put("name", place[1]).put("vicinity", place[3])
                        .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", place[4]).put("lng", place[5]))));
            }
            return json(new JSONObject().put("status", results.length() == 0 ? "ZERO_RESULTS" : "OK").put("results", results));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Foursquare's venue search: ll, radius and categoryId. */
    MockResponse venues(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        double[] at = point(url.queryParameter("ll"));
        try {
            JSONArray venues = new JSONArray();
            for (Object[] place : placesNear(at, url.queryParameter("categoryId"), null, Double.parseDouble(url.queryParameter("radius")))) {
                venues.put(new JSONObject().put("id", place[0]).put("name", place[1]).put("location", new JSONObject()
                        .put("lat", place[4]).put("lng", place[5]).put("formattedAddress", new JSONArray().put(place[3]))
                        .put("distance", Math.round(distance(at[0], at[1], (double) place[4], (double) place[5])))));
            }
            return json(new JSONObject().put("meta", new JSONObject().put("code", 200))
                    .put("response", new JSONObject().put("venues", venues)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Directions from q's "from:LAT,LNG to:LAT,LNG": the trip's distance, its line's two ends in
     * E7 degrees and one step, heading toward the destination's compass point.
     */
    MockResponse directions(RecordedRequest request) {
        String[] q = request.getRequestUrl().queryParameter("q").split(" to:");
        double[] from = point(q[0].replace("from:", "")), to = point(q[1]);
        double metres = distance(from[0], from[1], to[0], to[1]);
        String length = metres < 1000 ? Math.round(metres) + " m" : String.format(Locale.US, "%.1f km", metres / 1000);
        double bearing = Math.toDegrees(Math.atan2(to[1] - from[1], to[0] - from[0]));
        String[] compass = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        String heading = compass[(int) Math.round((bearing + 360) % 360 / 45) % 8];
        StringBuilder line = new StringBuilder();
        for (double[] end : new double[][]{from, to}) {
            line.append("<latitude_e7_diff>").append(Math.round(end[0] * 1e7)).append("</latitude_e7_diff>")
                    .append("<latitude_e7_diff>").append(Math.round(end[1] * 1e7)).append("</latitude_e7_diff>");
        }
        return new MockResponse().setHeader("Content-Type", "text/xml").setBody("<?xml version=\"1.0\"?><response><route><trip>"
                + "<compact_polyline>" + line + "</compact_polyline><distance><formatted_value>" + length + "</formatted_value></distance>"
                + "<step><distance><formatted_value>" + length + "</formatted_value></distance>"
                + "<text>Head </text><text>" + heading + "</text></step></trip></route></response>");
    }

    /** YouTube's channels: the snippet of each channel whose id is asked. */
    MockResponse channels(RecordedRequest request) {
        String ids = request.getRequestUrl().queryParameter("id");
        try {
            JSONArray items = new JSONArray();
            for (Object[] channel : CHANNELS) {
                if (List.of(ids.split(",")).contains(channel[0])) {
                    items.put(new JSONObject().put("id", channel[0])
                            .put("snippet", new JSONObject().put("title", channel[1]).put("description", channel[2])));
                }
            }
            return json(new JSONObject().put("items", items));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** YouTube's search: the channel's live video when eventType=live asks for it. */
    MockResponse liveVideos(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        try {
            JSONArray items = new JSONArray();
            for (Object[] channel : CHANNELS) {
                if (channel[0].equals(url.queryParameter("channelId")) && channel[3] != null && "live".equals(url.queryParameter("eventType"))) {
                    items.put(new JSONObject().put("id", new JSONObject().put("kind", "youtube#video").put("videoId", channel[3]))
                            .put("snippet", new JSONObject().put("title", channel[4]).put("channelId", channel[0]).put("liveBroadcastContent", "live")
                                    .put("thumbnails", new JSONObject().put("high", new JSONObject()
                                            .put("url", "https://i.ytimg.example/vi/" + channel[3] + "/hqdefault.jpg")))));
                }
            }
            return json(new JSONObject().put("items", items));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Haramain recordings: two a day (Makkah's fajr, Madeenah's isha) over the last two weeks,
     * each with its audio (urls[0].url, served from the store) and its reciter's name (urls[0].sheikh, which the row shows before the date), ids rising with time; the newest ten below maxId (a query or a path part "maxId="), newest first.
     */
    MockResponse recordings(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String last = url.pathSegments().get(url.pathSize() - 1);
        String maxId = url.queryParameter("maxId") != null ? url.queryParameter("maxId") : last.replace("maxId=", "");
        int below = maxId.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(maxId);
        try {
            JSONArray entries = new JSONArray();
            for (int id = 28; id >= 1 && entries.length() < 10; id--) {
                if (id >= below) continue;
                boolean makkah = id % 2 == 0;
                String day = java.time.LocalDate.now().minusDays(13 - (id - 1) / 2).toString();
                entries.put(new JSONObject().put("id", id).put("entry_date", day)
                        .put("entry_type_text", makkah ? "Makkah, fajr" : "Madeenah, isha").put("sura_text", makkah ? "Al-Fatihah" : "Al-Mulk")
                        .put("urls", new JSONArray().put(new JSONObject().put("url", "https://haramain.app/audio/" + id + ".mp3")
                                .put("sheikh", makkah ? "Imam of Makkah" : "Imam of Madeenah")))
                        .put("videos", new JSONArray()));
            }
            return json(new JSONObject().put("entries", entries));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file of the store, its kind picked by the asked name's extension (else the folder's kind); a 404 for a kind it doesn't hold. */
    static MockResponse file(RecordedRequest request, String kind) {
        String path = request.getRequestUrl().encodedPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        String name = STORE.get(last.contains(".") ? last.substring(last.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : kind);
        if (name == null || path.endsWith("/")) return new MockResponse().setResponseCode(404);
        try {
            okio.Buffer body = new okio.Buffer().write(Files.readAllBytes(new File(STORE_FOLDER, name).toPath()));
            String type = name.endsWith(".wav") ? "audio/wav" : name.endsWith(".png") ? "image/png"
                    : name.endsWith(".pdf") ? "application/pdf" : "font/ttf";
            return new MockResponse().setHeader("Content-Type", type).setBody(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Quran's page fonts: a zip of the folder "Fonts for 604 Pages" with one font a mushaf page,
     * QCF2001.ttf to QCF2604.ttf, each a copy of the store's page.ttf (a small font the machine has).
     */
    static MockResponse pageFonts() {
        try {
            byte[] font = Files.readAllBytes(new File(STORE_FOLDER, "page.ttf").toPath());
            okio.Buffer body = new okio.Buffer();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(body.outputStream())) {
                zip.putNextEntry(new java.util.zip.ZipEntry("Fonts for 604 Pages/"));   // the folder first, as the app unpacks it
                for (int page = 1; page <= 604; page++) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(String.format(Locale.ROOT, "Fonts for 604 Pages/QCF2%03d.ttf", page)));
                    zip.write(font);
                }
            }
            return new MockResponse().setHeader("Content-Type", "application/zip").setBody(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A Quran translation, one verse a line in the Quran's order, from files/translations/NAME.gz
     * (kept compressed); a 404 for a translation it doesn't hold.
     */
    MockResponse translation(RecordedRequest request) {
        String name = request.getRequestUrl().pathSegments().get(request.getRequestUrl().pathSize() - 1);
        File stored = new File(STORE_FOLDER, "translations/" + name + ".gz");
        if (name.isEmpty() || !stored.isFile()) return new MockResponse().setResponseCode(404);
        try (InputStream in = new java.util.zip.GZIPInputStream(new FileInputStream(stored))) {
            return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(new okio.Buffer().write(in.readAllBytes()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Verses a surah has, the Quran's 114 in order. */
    static final int[] SURAH_VERSES = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99,
            128, 111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
            54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30,
            52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8,
            19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};

    /**
     * The recitation of one verse, for a verse that the Quran has: tanzil.net's
     * /res/audio/RECITER/SSSVVV.mp3 and everyayah.com's /data/RECITER/SSSVVV.mp3.
     */
    MockResponse verse(RecordedRequest request) {
        List<String> parts = request.getRequestUrl().pathSegments();
        String name = parts.get(parts.size() - 1);
        if (parts.size() < 3 || !name.matches("\\d{6}\\.mp3")) return new MockResponse().setResponseCode(404);
        int surah = Integer.parseInt(name.substring(0, 3)), ayah = Integer.parseInt(name.substring(3, 6));
        boolean held = surah >= 1 && surah <= 114 && ayah >= 1 && ayah <= SURAH_VERSES[surah - 1];
        return held ? file(request, "mp3") : new MockResponse().setResponseCode(404);
    }

    /**
     * Google's text-to-speech, a speech engine that is not rebuilt: the spoken text is a plain tone,
     * 60 ms a character (0.3 to 5 seconds), as an 8 kHz WAV clip in the answer's base64 audioContent.
     */
    MockResponse speech(RecordedRequest request) {
        try {
            String text = new JSONObject(request.getBody().readUtf8()).getJSONObject("input").getString("text");
            int samples = 8000 * Math.max(300, Math.min(5000, 60 * text.length())) / 1000;
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
            for (int i = 0; i < samples; i++) wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
            return json(new JSONObject().put("audioContent", java.util.Base64.getEncoder().encodeToString(wav.array())));
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
    }

    /** The backend's installation record: its push token (deviceId) is stored. */
    MockResponse storeToken(RecordedRequest request) {
        try {
            JSONObject installation = new JSONObject(request.getBody().readUtf8());
            String token = installation.getString("deviceId");
            if (token.isEmpty()) return new MockResponse().setResponseCode(400);
            tokens.add(token);
            return json(new JSONObject().put("success", true));
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
    }
}
