/*
 * Serves several roles, chosen by the integer type. read parses one JSON object into a report
 * file, a rollout parameter, a thread or a binary image, and falls back to a generic value reader
 * for other types. apply returns a result holder's value for type 21 and, for every other type,
 * the UTF-8 bytes of a serialized crash report. While reading, required fields are tracked through
 * nulls or bit flags, and a missing one ends in IllegalStateException naming it.
 */
package json;

import android.media.AudioFocusRequest;
import android.text.PrecomputedText;
import android.util.Base64;
import android.util.JsonReader;

import com.google.common.base.Function;

import crashreport.BinaryImage;
import crashreport.CrashReport;
import crashreport.ReportFile;
import crashreport.RolloutAssignment;
import crashreport.RolloutParameter;
import crashreport.ThreadModel;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import formatextractor.FormatExtractor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import result.ResultHolder;

import transform.Transformer;

import recycler.RecyclerViewUtils;

public final class JsonTypeAdapter implements ColorListener, ExtractorsFactory, Function, Transformer {
    /**
     * Chooses the branch taken in apply and read.
     */
    public final int type;

    public JsonTypeAdapter(int type) {
        this.type = type;
    }

    /**
     * Casts without checking, so any other argument raises ClassCastException.
     */
    public static AudioFocusRequest toAudioFocusRequest(Object obj) {
        return (AudioFocusRequest) obj;
    }

    /**
     * Returns false for null, since instanceof is false for null.
     */
    public static boolean isPrecomputedText(Object obj) {
        return obj instanceof PrecomputedText;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            // Type 21 unwraps the holder's result field; every other type treats the input as a
            // crash report.
            case 21:
                return ((ResultHolder) obj).result;
            default:
                CrashReport crashReport = (CrashReport) obj;
                // The report is serialized to a JSON string, then encoded to bytes as UTF-8.
                return ReportJsonTransform.serializer.serialize(crashReport).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a fresh array with one new extractor, so callers never share extractor
        // state.
        return new Extractor[]{new FormatExtractor()};
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        switch (this.type) {
            // Case 0 reads a filename and a Base64 contents string into a report file. Unknown
            // keys are skipped, so extra fields do not break parsing.
            case 0:
                String filename = null;
                jsonReader.beginObject();
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // Throws NullPointerException here if the reader ever yields a null name,
                    // before any equals call.
                    nextName.getClass();
                    if (nextName.equals("filename")) {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (nextName.equals("contents")) {
                        // Malformed Base64 makes decode throw IllegalArgumentException rather than
                        // return partial bytes.
                        contents = Base64.decode(jsonReader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Both fields must have appeared. For an object holding only a filename, only "
                // contents" is appended to the list of missing names.
                if (filename == null || contents == null) {
                    StringBuilder missing = new StringBuilder();
                    if (filename == null) {
                        missing.append(" filename");
                    }
                    if (contents == null) {
                        missing.append(" contents");
                    }
                    throw new IllegalStateException(RecyclerViewUtils.buildMessage(missing, "Missing required properties:"));
                }
                return new ReportFile(filename, contents);
            // Case 1 fills a mutable rollout parameter field by field, and build turns the
            // collected fields into the result.
            case 1:
                RolloutParameter rolloutParameter = new RolloutParameter();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    if (nextName.equals("parameterKey")) {
                        String parameterKey = jsonReader.nextString();
                        if (parameterKey == null) {
                            throw new NullPointerException("Null parameterKey");
                        }
                        rolloutParameter.parameterKey = parameterKey;
                    } else if (nextName.equals("rolloutVariant")) {
                        // rolloutVariant is a nested object, and both rolloutId and variantId
                        // inside it are needed to form the assignment.
                        jsonReader.beginObject();
                        String rolloutId = null;
                        String variantId = null;
                        while (jsonReader.hasNext()) {
                            String variantField = jsonReader.nextName();
                            variantField.getClass();
                            if (variantField.equals("variantId")) {
                                variantId = jsonReader.nextString();
                                if (variantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                            } else if (variantField.equals("rolloutId")) {
                                rolloutId = jsonReader.nextString();
                                if (rolloutId == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                        if (rolloutId == null || variantId == null) {
                            StringBuilder missing = new StringBuilder();
                            if (rolloutId == null) {
                                missing.append(" rolloutId");
                            }
                            if (variantId == null) {
                                missing.append(" variantId");
                            }
                            throw new IllegalStateException(RecyclerViewUtils.buildMessage(missing, "Missing required properties:"));
                        }
                        rolloutParameter.rolloutAssignment = new RolloutAssignment(rolloutId, variantId);
                    } else if (nextName.equals("parameterValue")) {
                        String parameterValue = jsonReader.nextString();
                        if (parameterValue == null) {
                            throw new NullPointerException("Null parameterValue");
                        }
                        rolloutParameter.parameterValue = parameterValue;
                    } else if (nextName.equals("templateVersion")) {
                        rolloutParameter.templateVersion = jsonReader.nextLong();
                        // Bit 1 of bits records that templateVersion was read, because a long left
                        // at 0 cannot tell absent from zero.
                        rolloutParameter.bits |= 1;
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return rolloutParameter.build();
            case 2:
                jsonReader.beginObject();
                String threadName = null;
                List frames = null;
                // importance is a primitive, so bit 1 of threadFields marks whether it was
                // present; a plain 0 would be ambiguous.
                int importance = 0;
                byte threadFields = 0;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    if (nextName.equals("importance")) {
                        importance = jsonReader.nextInt();
                        threadFields = (byte) (threadFields | 1);
                    } else if (nextName.equals("name")) {
                        threadName = jsonReader.nextString();
                        if (threadName == null) {
                            throw new NullPointerException("Null name");
                        }
                    } else if (nextName.equals("frames")) {
                        // Each frame is read by a new adapter of type 4, which falls to the
                        // default branch and the generic value reader.
                        frames = ReportJsonTransform.readList(jsonReader, new JsonTypeAdapter(4));
                        if (frames == null) {
                            throw new NullPointerException("Null frames");
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // threadFields equal to 1 means importance was seen; name and frames are checked
                // through null instead.
                if (threadFields == 1 && threadName != null && frames != null) {
                    return new ThreadModel(threadName, importance, frames);
                }
                StringBuilder missingThread = new StringBuilder();
                if (threadName == null) {
                    missingThread.append(" name");
                }
                if ((threadFields & 1) == 0) {
                    missingThread.append(" importance");
                }
                if (frames == null) {
                    missingThread.append(" frames");
                }
                throw new IllegalStateException(RecyclerViewUtils.buildMessage(missingThread, "Missing required properties:"));
            // Case 3 reads a binary image. baseAddress sets bit 1 and size sets bit 2, so both
            // present gives 3. For example, an object with baseAddress and name but no size leaves
            // imageFields at 1, fails the check below, and appends only " size".
            case 3:
                jsonReader.beginObject();
                long size = 0;
                long baseAddress = 0;
                byte imageFields = 0;
                String imageName = null;
                String uuid = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    if (nextName.equals("baseAddress")) {
                        baseAddress = jsonReader.nextLong();
                        imageFields = (byte) (imageFields | 1);
                    } else if (nextName.equals("name")) {
                        imageName = jsonReader.nextString();
                        if (imageName == null) {
                            throw new NullPointerException("Null name");
                        }
                    } else if (nextName.equals("size")) {
                        size = jsonReader.nextLong();
                        imageFields = (byte) (imageFields | 2);
                    } else if (nextName.equals("uuid")) {
                        // uuid is optional. It is decoded from Base64 into text with the report's
                        // charset, and it stays null if the key is absent.
                        byte[] uuidBytes = Base64.decode(jsonReader.nextString(), 2);
                        Charset charset = CrashReport.CHARSET;
                        uuid = new String(uuidBytes, charset);
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                if (imageFields == 3 && imageName != null) {
                    return new BinaryImage(imageName, uuid, baseAddress, size);
                }
                StringBuilder missingImage = new StringBuilder();
                if ((imageFields & 1) == 0) {
                    missingImage.append(" baseAddress");
                }
                if ((imageFields & 2) == 0) {
                    missingImage.append(" size");
                }
                if (imageName == null) {
                    missingImage.append(" name");
                }
                throw new IllegalStateException(RecyclerViewUtils.buildMessage(missingImage, "Missing required properties:"));
            default:
                // Any other type, including the 4 used for frames, reads the value with the shared
                // generic reader.
                return ReportJsonTransform.readValue(jsonReader);
        }
    }
}
