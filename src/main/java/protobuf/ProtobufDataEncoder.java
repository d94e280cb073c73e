/*
 * Writes objects in protobuf binary form to an output stream, taking each field's tag from its
 * Protobuf annotation. encodeObject chooses the encoding by the value's runtime type: strings and
 * byte arrays are length-prefixed, doubles and floats are fixed-width little-endian, and integers,
 * booleans and enums become varints. Collections repeat the field, maps become nested entries and
 * other objects become nested messages. encodeNested runs an encoder twice, first into a counting
 * stream to learn the length and then for real, so any object encoder must write the same bytes
 * both times.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import n1.InputUtils;
import vb.FieldDescriptor;
import vb.FieldWriter;
import vb.ObjectEncoder;
import vb.ValueEncoder;
import xb.MapEntryEncoder;

public final class ProtobufDataEncoder implements FieldWriter {
   public static final Charset UTF8 = Charset.forName("UTF-8");
   /**
    * Carry tags 1 and 2, the protobuf map-entry layout of key, then value; nullEncoder writes each
    * map entry.
    */
   public static final FieldDescriptor keyDescriptor;
   public static final FieldDescriptor valueDescriptor;
   public static final MapEntryEncoder nullEncoder;
   public final ValueEncoderContext valueContext;
   /**
    * Not final: encodeNested points it at a counting stream while measuring and restores it
    * afterwards.
    */
   public OutputStream output;
   /**
    * Looked up by the value's exact class, so a subclass finds no entry.
    */
   public final HashMap objectEncoders;
   public final HashMap valueEncoders;
   public final ObjectEncoder fallbackEncoder;

   public ProtobufDataEncoder(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder) {
      // One context is created per encoder and reused for every value-encoder call.
      valueContext = new ValueEncoderContext(this);
      this.output = output;
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   @Override
   public final FieldWriter add(FieldDescriptor field, Object value) throws IOException {
      // The add overloads pass skipDefault true, so zero, false and empty values write nothing.
      encodeObject(field, value, true);
      return this;
   }

   @Override
   public final FieldWriter add(FieldDescriptor field, int value) throws IOException {
      encodeInt(field, value, true);
      return this;
   }

   @Override
   public final FieldWriter add(FieldDescriptor field, long value) throws IOException {
      // A zero long writes nothing; any other value gets the tag shifted by 3 with wire type 0,
      // then the value as a varint.
      if (value == 0L) {
         return this;
      } else {
         Protobuf protobuf = (Protobuf)field.annotations.get(Protobuf.class);
         if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
         } else {
            // For example, tag 3 with value 300 gives the bytes 0x18, 0xAC, 0x02.
            writeVarint32(((ProtobufTag)protobuf).tag << 3);
            writeVarint64(value);
            return this;
         }
      }
   }

   @Override
   public final FieldWriter add(FieldDescriptor field, double value) throws IOException {
      encodeDouble(field, value, true);
      return this;
   }

   @Override
   public final FieldWriter add(FieldDescriptor field, boolean value) throws IOException {
      encodeInt(field, value ? 1 : 0, true);
      return this;
   }

   public final void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
      if (!skipDefault || value != 0.0D) {
         // Wire type 1 marks eight fixed bytes, written little-endian. Since -0.0 == 0.0 in Java,
         // negative zero is skipped as a default too.
         writeVarint32(getTag(field) << 3 | 1);
         output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
      }

   }

   /**
    * Throws EncodingException when the field has no Protobuf annotation; the annotation found must
    * be a ProtobufTag, because it is cast to read tag.
    */
   public static int getTag(FieldDescriptor field) {
      Protobuf protobuf = (Protobuf)field.annotations.get(Protobuf.class);
      if (protobuf == null) {
         throw new EncodingException("Field has no @Protobuf config");
      } else {
         return ((ProtobufTag)protobuf).tag;
      }
   }

   /**
    * A negative int is passed on as it is, and writeVarint32 treats it as unsigned, so -1 becomes
    * five bytes: FF FF FF FF 0F.
    */
   public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
      if (!skipDefault || value != 0) {
         Protobuf protobuf = (Protobuf)field.annotations.get(Protobuf.class);
         if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
         } else {
            writeVarint32(((ProtobufTag)protobuf).tag << 3);
            writeVarint32(value);
         }
      }
   }

   /**
    * Emits 7 bits per byte, lowest group first, with the top bit set while more follow; 300
    * becomes 0xAC, 0x02, and 0 becomes a single 0x00.
    */
   public final void writeVarint32(int value) throws IOException {
      for(; (value & -128) != 0; value >>>= 7) {
         output.write(value & 127 | 128);
      }

      output.write(value & 127);
   }

   /**
    * Same scheme for 64 bits; the unsigned shift lets negative values end, with -1 taking ten
    * bytes.
    */
   public final void writeVarint64(long value) throws IOException {
      for(; (value & -128L) != 0L; value >>>= 7) {
         output.write((int)value & 127 | 128);
      }

      output.write((int)value & 127);
   }

   public final void encodeObject(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
      // A null value writes nothing, even when skipDefault is false.
      if (value != null) {
         if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence)value;
            // Wire type 2 with the UTF-8 byte count, not the char count, as the length; "é" is one
            // char but gives length 2.
            if (!skipDefault || charSequence.length() != 0) {
               writeVarint32(getTag(field) << 3 | 2);
               byte[] bytes = charSequence.toString().getBytes(UTF8);
               writeVarint32(bytes.length);
               output.write(bytes);
               return;
            }
         } else {
            if (value instanceof Collection) {
               // Each element is written as its own field under the same tag, with skipDefault
               // false, so zeros and empty strings in a list are kept.
               for (Object element : (Collection)value) {
                  encodeObject(field, element, false);
               }

               return;
            }

            if (value instanceof Map) {
               for (Map.Entry entry : (Set<Map.Entry>)((Map)value).entrySet()) {
                  // Each entry is written as a nested message through nullEncoder, again with
                  // skipDefault false.
                  encodeNested(nullEncoder, field, entry, false);
               }

               return;
            }

            if (value instanceof Double) {
               encodeDouble(field, (Double)value, skipDefault);
               return;
            }

            float floatValue;
            if (value instanceof Float) {
               floatValue = (Float)value;
               if (!skipDefault || floatValue != 0.0F) {
                  // Wire type 5 marks four fixed bytes, written little-endian.
                  writeVarint32(getTag(field) << 3 | 5);
                  output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                  return;
               }
            } else {
               if (value instanceof Number) {
                  // Other Number types, such as Integer, Long or Short, are widened to long, so a
                  // negative Integer takes ten bytes here but five through encodeInt.
                  long longValue = ((Number)value).longValue();
                  if (!skipDefault || longValue != 0L) {
                     Protobuf protobuf = (Protobuf)field.annotations.get(Protobuf.class);
                     if (protobuf == null) {
                        throw new EncodingException("Field has no @Protobuf config");
                     } else {
                        writeVarint32(((ProtobufTag)protobuf).tag << 3);
                        writeVarint64(longValue);
                        return;
                     }
                  }

                  return;
               }

               if (value instanceof Boolean) {
                  encodeInt(field, (Boolean)value ? 1 : 0, skipDefault);
                  return;
               }

               if (value instanceof byte[]) {
                  byte[] bytes = (byte[])value;
                  if (skipDefault && bytes.length == 0) {
                     return;
                  }

                  // Written like a string: the length, then the raw bytes.
                  writeVarint32(getTag(field) << 3 | 2);
                  writeVarint32(bytes.length);
                  output.write(bytes);
                  return;
               }

               // Order decides ties: object encoders first, then value encoders, then enum
               // handling, then the fallback.
               ObjectEncoder objectEncoder = (ObjectEncoder)objectEncoders.get(value.getClass());
               if (objectEncoder != null) {
                  encodeNested(objectEncoder, field, value, skipDefault);
                  return;
               }

               ValueEncoder valueEncoder = (ValueEncoder)valueEncoders.get(value.getClass());
               if (valueEncoder != null) {
                  ValueEncoderContext context = valueContext;
                  // The shared context is reset before each use; its encoded flag limits the value
                  // encoder to a single value.
                  context.encoded = false;
                  context.field = field;
                  context.skipDefault = skipDefault;
                  valueEncoder.encode(value, context);
                  return;
               }

               if (value instanceof ProtoEnum) {
                  // Enums pass true rather than skipDefault, so number or ordinal 0 is omitted
                  // even inside a collection.
                  encodeInt(field, ((ProtoEnum)value).getNumber(), true);
                  return;
               }

               if (value instanceof Enum) {
                  encodeInt(field, ((Enum)value).ordinal(), true);
                  return;
               }

               encodeNested(fallbackEncoder, field, value, skipDefault);
            }
         }

      }
   }

   public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
      // The counter starts at 0 and is used only to learn the payload size before anything reaches
      // the real output.
      CountingOutputStream countingStream = new CountingOutputStream();
      countingStream.count = 0L;

      long size;
      try {
         OutputStream actualOutput = output;
         output = countingStream;

         try {
            objectEncoder.encode(value, this);
         } finally {
            // Restored in finally so that, if the encoder throws, later writes do not keep going
            // to the counter.
            output = actualOutput;
         }

         size = countingStream.count;
      } catch (Throwable error) {
         try {
            countingStream.close();
         } catch (Throwable suppressed) {
            error.addSuppressed(suppressed);
         }

         throw error;
      }

      countingStream.close();
      // A nested message whose fields are all defaults counts 0 bytes and is omitted when
      // skipDefault is true.
      if (!skipDefault || size != 0L) {
         writeVarint32(getTag(field) << 3 | 2);
         writeVarint64(size);
         objectEncoder.encode(value, this);
      }

   }

   static {
      // Built once at class load; the key descriptor uses tag 1 and the value descriptor uses tag
      // 2.
      keyDescriptor = new FieldDescriptor("key", InputUtils.toUnmodifiable(InputUtils.mapOf(Protobuf.class, new ProtobufTag(1))));
      valueDescriptor = new FieldDescriptor("value", InputUtils.toUnmodifiable(InputUtils.mapOf(Protobuf.class, new ProtobufTag(2))));
      nullEncoder = new MapEntryEncoder(1);
   }
}
