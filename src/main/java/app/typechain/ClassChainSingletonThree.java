package app.typechain;

import com.google.android.gms.internal.ads.PA;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class ClassChainSingletonThree implements ValueEncoder {
    public static final ClassChainSingletonThree INSTANCE = new ClassChainSingletonThree();


    static {
        Class<Tag> tagClass1 = Tag.class;
        Class<Tag> tagClass2 = Tag.class;
        // Runs once at class initialization; calls are evaluated innermost first, numbering 1 from
        // TagEntry up to 3.
        PA.u(PA.l(Tag.class, PA.q(PA.l(tagClass2, PA.q(PA.l(tagClass1, new TagEntry(1)), 2)), 3)));
    }

    // Only a null value gets past the type check; any other value is rejected.
    @Override
    public void encode(Object value, Object output) {
        if (value == null) {
            // An output that is not an EncoderContext fails here first.
            EncoderContext sink = (EncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
