/*
 * Writer handed to a registered ValueEncoder by ProtobufDataEncoder.encodeObject, which clears
 * encoded and sets field and skipDefault just before each call. Each add forwards one value to the
 * encoder under the stored field, and a second add within the same call throws EncodingException.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

import vb.FieldDescriptor;
import vb.ValueWriter;

public final class ValueEncoderContext implements ValueWriter {
   public boolean encoded = false;
   public FieldDescriptor field;
   public boolean skipDefault = false;
   public final ProtobufDataEncoder encoder;

   public ValueEncoderContext(ProtobufDataEncoder encoder) {
      this.encoder = encoder;
   }

   @Override
   public final ValueWriter add(String value) throws IOException {
      if (encoded) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         encoded = true;
         // Goes through encodeObject, so with skipDefault set an empty string writes nothing.
         encoder.encodeObject(field, value, skipDefault);
         return this;
      }
   }

   @Override
   public final ValueWriter add(boolean value) throws IOException {
      if (encoded) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         encoded = true;
         // Written as varint 1 or 0 through encodeInt; false is dropped when skipDefault is set.
         encoder.encodeInt(field, value ? 1 : 0, skipDefault);
         return this;
      }
   }
}
