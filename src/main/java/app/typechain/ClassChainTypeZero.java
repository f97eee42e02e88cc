package app.typechain;

import com.google.android.gms.internal.ads.PA;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class ClassChainTypeZero implements ValueEncoder {
    public static final ClassChainTypeZero INSTANCE = new ClassChainTypeZero();


    static {
        Class<Tag> tagClass1 = Tag.class;
        Class<Tag> tagClass2 = Tag.class;
        Class<Tag> tagClass3 = Tag.class;
        Class<Tag> tagClass4 = Tag.class;
        Class<Tag> tagClass5 = Tag.class;
        Class<Tag> tagClass6 = Tag.class;
        // Runs once at class initialization; the nesting is evaluated innermost first, numbering 1
        // from TagEntry, then 2 through 7 outward.
        PA.u(PA.l(Tag.class,
                PA.q(PA.l(tagClass6,
                PA.q(PA.l(tagClass5, PA.q(PA.l(tagClass4, PA.q(PA.l(tagClass3, PA.q(PA.l(tagClass2, PA.q(PA.l(tagClass1, new TagEntry(1)), 2)), 3)), 4)), 5)), 6)),
                7)));
    }

    // Only a null value gets past the type check; any other value is rejected.
    @Override
    public void encode(Object value, Object output) {
        if (value == null) {
            // An output that is not an EncoderContext fails with ClassCastException here first.
            EncoderContext sink = (EncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
