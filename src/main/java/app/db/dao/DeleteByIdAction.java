package app.db.dao;

/**
 * Deletes one row by primary key: kind 0 from favorites, kind 1 from messages, and any other kind
 * from history. A missing id deletes nothing and still returns unit.
 */
public final class DeleteByIdAction implements X3.l_2 {
    public final int kind;
    public final long id;

    public DeleteByIdAction(int kind, long id) {
        this.kind = kind;
        this.id = id;
    }

    @Override // X3.l_2
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                F0.a_2 connection = (F0.a_2) obj;
                Y3.g_2.e(connection, "_connection");
                F0.c_2 statement = connection.P("DELETE FROM favorites WHERE id = ?");
                try {
                    statement.c(1, this.id);
                    statement.I();
                    return J3.k_2.a;
                } finally {
                    statement.close();
                }
            case 1:
                F0.a_2 connection2 = (F0.a_2) obj;
                Y3.g_2.e(connection2, "_connection");
                F0.c_2 statement2 = connection2.P("DELETE FROM messages WHERE id = ?");
                try {
                    statement2.c(1, this.id);
                    statement2.I();
                    return J3.k_2.a;
                } finally {
                    statement2.close();
                }
            default:
                F0.a_2 connection3 = (F0.a_2) obj;
                Y3.g_2.e(connection3, "_connection");
                F0.c_2 statement3 = connection3.P("DELETE FROM history WHERE id = ?");
                try {
                    statement3.c(1, this.id);
                    statement3.I();
                    return J3.k_2.a;
                } finally {
                    statement3.close();
                }
        }
    }
}
