package app.db.dao;

import k2.T4_2;

import app.db.entity.ChatMessage;

public final class MessageUpdateAction implements X3.l_2 {
    public final int kind;
    public final MessagesDao dao;
    public final ChatMessage message;

    public MessageUpdateAction(MessagesDao messagesDao, ChatMessage chatMessage, int i) {
        this.kind = i;
        this.dao = messagesDao;
        this.message = chatMessage;
    }

    @Override // X3.l_2
    public final Object g(Object obj) {
        F0.a_2 connection = (F0.a_2) obj;
        switch (this.kind) {
            case 0:
                Y3.g_2.e(connection, "_connection");
                MessagesDao messagesDao = this.dao;
                S1.i updateAdapter = messagesDao.updateAdapter;
                ChatMessage entity = this.message;
                // The WHERE id uses the tenth placeholder, which S1.i.h must bind after the nine
                // SET values; the count of changed rows is read and then discarded.
                F0.c_2 statement = connection.P("UPDATE OR ABORT `messages` SET `id` = ?,`langCode1` = ?,`langCode2` = ?,`text1` = ?,`text2` = ?,`isTextToSpeachSupported` = ?,`isMyMessage` = ?,`isLoadingTranslation` = ?,`isError` = ? WHERE `id` = ?");
                try {
                    S1.i.h(statement, entity);
                    statement.I();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        T4_2.a(statement, th);
                    }
                }
                T4_2.a(statement, null);
                c2.a_2.a(connection);
                return J3.k_2.a;
            default:
                Y3.g_2.e(connection, "_connection");
                // Any non-zero kind inserts the message and returns its new row id, or -1 if
                // nothing was written.
                return this.dao.insertAdapter.insertEntity(connection, this.message);
        }
    }
}
