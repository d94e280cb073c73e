/*
 * Lets field descriptors, such as the map key and value ones in ProtobufDataEncoder, be built in
 * code with a chosen tag; the encoder casts the annotation it finds to this class to read that
 * tag. Equality, hash and text use only the tag together with the default integer encoding.
 */
package protobuf;

import com.google.firebase.encoders.proto.Protobuf$IntEncoding;

import java.lang.annotation.Annotation;

/** Runtime instance of the {@link Protobuf} annotation carrying a field tag. */
public final class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Protobuf)) {
            return false;
        }
        ProtobufTag otherTag = (ProtobufTag) other;
        return tag == otherTag.tag && Protobuf$IntEncoding.DEFAULT.equals(Protobuf$IntEncoding.DEFAULT);
    }

    @Override
    public int hashCode() {
        // Equal tags always give equal hashes.
        return (0xde0d66 ^ tag) + (Protobuf$IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(" + "tag=" + tag + "intEncoding=" + Protobuf$IntEncoding.DEFAULT + ")";
    }
}
