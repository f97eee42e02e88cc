package app.typechain;

import com.google.android.gms.internal.ads.PA;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ClassChainTypeThree implements ObjectEncoder {
    public static final ClassChainTypeThree INSTANCE = new ClassChainTypeThree();


    static {
        Class<Protobuf> tagClass1 = Protobuf.class;
        Class<Protobuf> tagClass2 = Protobuf.class;
        // Runs once at class initialization; calls are evaluated innermost first, numbering 1 from
        // the tag-1 annotation up to 3.
        PA.u(PA.l(Protobuf.class, PA.q(PA.l(tagClass2, PA.q(PA.l(tagClass1, AtProtobuf.builder().tag(1).build()), 2)), 3)));
    }

    // Only a null value gets past the type check; any other value is rejected.
    @Override
    public void encode(Object value, Object output) {
        if (value == null) {
            // An output that is not an ObjectEncoderContext fails here first.
            ObjectEncoderContext sink = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
