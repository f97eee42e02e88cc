package app.db.dao;

import androidx.navigation.NavDestination;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lambdas that capture nothing, picked by kind: 12 gives a destination's parent (walking a
 * navigation hierarchy), 22 steps a prepared statement once (Room's execSQL).
 */
public final class StatelessLambda implements Function1 {
    public final int kind;

    public StatelessLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // Only kind 12 is a navigation lambda. Every other kind treats the argument as a
        // SQLiteStatement.
        if (this.kind == 12) {
            NavDestination destination = (NavDestination) argument;
            Intrinsics.checkNotNullParameter(destination, "it");
            return destination.getParent();
        }
        SQLiteStatement statement = (SQLiteStatement) argument;
        Intrinsics.checkNotNullParameter(statement, "it");
        // Only one step runs. The result tells whether it produced a row.
        return Boolean.valueOf(statement.step());
    }
}
