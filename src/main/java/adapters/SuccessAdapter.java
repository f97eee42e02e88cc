package adapters;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** OnSuccessListener that hands the task's result to a Kotlin function; kind only tells the call sites apart. */
public final class SuccessAdapter implements OnSuccessListener {
    public final int kind;
    public final Function1 function;

    public SuccessAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is passed on as is, with no cast or null check, so the function must accept
        // whatever the task yields.
        this.function.invoke(result);
    }
}
