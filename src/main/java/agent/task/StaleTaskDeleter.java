/*
 * Removes task rows in one DELETE statement. A row is deleted when its state is in the list and
 * its id is not among the newest keepLimit ids by createdAt across those same states. call()
 * builds the SQL text and binds each state's converted string twice and the limit once. It then
 * runs execute() between the database's c() and k() calls, with p() after execute() returns.
 */
package agent.task;

import android.support.v4.media.session.b_2;

import app.db.SqlStatement;
import converter.AgentKtUtils;
import room.RoomDatabase;
import runtime.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/** Deletes tasks in the given states, except the newest {@code keepLimit} of them. */
public final class StaleTaskDeleter implements Callable {
    /**
     * Always 100, because the constructor ignores its caller on this point. The kept rows are
     * counted across all listed states together, not per state.
     */
    public final int keepLimit;
    public final AgentTaskDao dao;
    public final List states;

    public StaleTaskDeleter(AgentTaskDao agentTaskDao, ArrayList arrayList) {
        this.keepLimit = 100;
        this.dao = agentTaskDao;
        this.states = arrayList;
    }

    @Override
    public final Object call() {
        AgentTaskDao agentTaskDao = this.dao;
        StringBuilder sb = new StringBuilder();
        sb.append("\n        DELETE FROM agent_tasks WHERE state IN (");
        List list = this.states;
        // size fixes where each parameter goes. The outer group uses positions 1 to size, the
        // subquery group uses size+1 to 2*size, and the limit goes to 2*size+1.
        int size = list.size();
        b_2.x(size, sb);
        sb.append(") AND id NOT IN (");
        sb.append("\n");
        sb.append("            SELECT id FROM agent_tasks WHERE state IN (");
        b_2.x(list.size(), sb);
        sb.append(") ORDER BY createdAt DESC LIMIT ");
        sb.append("?");
        sb.append("\n");
        sb.append("        )");
        sb.append("\n");
        sb.append("        ");
        SqlStatement statement = ((RoomDatabase) agentTaskDao.database).d(sb.toString());
        // The state list is bound twice: once for the outer filter, once for the subquery.
        Iterator firstIterator = list.iterator();
        int index = 1;
        while (firstIterator.hasNext()) {
            TaskState state = (TaskState) firstIterator.next();
            AgentKtUtils converters = (AgentKtUtils) agentTaskDao.converters;
            statement.bindString(converters.fromState(state), index);
            index++;
        }
        int secondGroupStart = size + 1;
        Iterator secondIterator = list.iterator();
        int secondIndex = secondGroupStart;
        while (secondIterator.hasNext()) {
            TaskState state = (TaskState) secondIterator.next();
            AgentKtUtils converters = (AgentKtUtils) agentTaskDao.converters;
            statement.bindString(converters.fromState(state), secondIndex);
            secondIndex++;
        }
        // With two states, positions 1 and 2 hold the outer values, 3 and 4 the subquery values,
        // and the limit goes to 3 + 2 = 5.
        statement.bindLong(secondGroupStart + size, this.keepLimit);
        RoomDatabase roomDatabase = (RoomDatabase) agentTaskDao.database;
        roomDatabase.c();
        // k() sits in the finally block, so it runs even when execute() throws. p() runs only
        // after execute() succeeds.
        try {
            statement.execute();
            roomDatabase.p();
        } finally {
            roomDatabase.k();
        }
        return Unit.a;
    }
}
