/*
 * Coroutine state machine for a block with a single suspending call. The label records how far it
 * has got, so a resume after suspension continues past showHistoryEntryDialog instead of calling
 * it again.
 */
package app.translator.tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import russian.english.translator.entity.TranslationEntity;
import russian.english.translator.ui.fragment.HistoryFragment;

/**
 * Coroutine block launched for a tapped history row: runs showHistoryEntryDialog, which checks
 * the row's favorite state and shows its options dialog. It removes nothing by itself.
 */
public final class HistoryEntryDialogTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TranslationEntity entity;
    public final HistoryFragment fragment;
    /**
     * 0 before the block starts, 1 once showHistoryEntryDialog has been called.
     */
    public int label;

    public HistoryEntryDialogTask(TranslationEntity entity, HistoryFragment fragment, Continuation continuation) {
        // Arity 2 matches Function2's scope and continuation.
        super(2, continuation);
        this.entity = entity;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the captured row and fragment into a fresh instance with label 0, so each launch
        // runs from the start.
        return new HistoryEntryDialogTask(this.entity, this.fragment, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((HistoryEntryDialogTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                // Rethrows if the value handed in is a failure.
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // The label is set to 1 before the call, so a later resume goes to case 1; if the
                // call finishes without suspending, the break returns Unit at once.
                if (HistoryEntryDialogKt.showHistoryEntryDialog(this.entity, this.fragment, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the block was resumed without having been started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
