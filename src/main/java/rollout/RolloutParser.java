package rollout;

import app.bridge.TaggedDelegate;
import encoding.EncoderBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses rollout assignments serialized as JSON.
 */
public abstract class RolloutParser {

    /**
     * Built once when the class loads; both RolloutParser and ColorListener are registered with
     * the same listener instance.
     */
    public static final TaggedDelegate encoder;

    static {
        EncoderBuilder builder = new EncoderBuilder();
        builder.register(RolloutParser.class, ActivityClickListener.INSTANCE);
        builder.register(ColorListener.class, ActivityClickListener.INSTANCE);
        encoder = new TaggedDelegate(builder, 27);
    }

    /**
     * Recreate a rollout object by deserializing the json object param.
     *
     * @param json the json representation of a rollout object
     * @return a deserialized rollout object
     */
    public static ColorListener fromJson(String json)
            throws JSONException {

        // Malformed JSON text throws JSONException here, before any field is read.
        JSONObject rolloutJson = new JSONObject(json);
        // Each getString and getLong throws JSONException when its key is absent, so a partial
        // object yields no rollout.
        String rolloutId = rolloutJson.getString(
                "rolloutId");
        String parameterKey =
                rolloutJson.getString("parameterKey");
        String parameterValue =
                rolloutJson.getString("parameterValue");
        String variantId =
                rolloutJson.getString("variantId");
        long templateVersion = rolloutJson
                .getLong("templateVersion");

        // Trim the parameter value to at most 256 characters
        if (parameterValue.length() > 256) {
            // Values longer than 256 characters keep only their first 256; a 300-character value
            // loses its last 44.
            parameterValue = parameterValue.substring(0, 256);
        }

        return new ColorListener(
                rolloutId,
                parameterKey,
                parameterValue,
                variantId,
                templateVersion);
    }
}
