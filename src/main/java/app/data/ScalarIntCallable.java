/*
 * Runs the DAO's compiled update statement for one row inside a transaction and returns what
 * executeUpdate reports, as an Integer. The statement is taken from statements, given rowId and
 * mode as arguments 1 and 2, and handed back in an outer finally whether or not the update
 * succeeds.
 */
package app.data;

import agent.task.SqlStatements;
import androidx.room.RoomDatabase;
import app.db.SqlStatement;

import java.util.concurrent.Callable;

public final class ScalarIntCallable implements Callable {
   public final ChannelDao dao;
   public final long rowId;
   /**
    * Fixed at 1 and bound as the second statement argument.
    */
   public final int mode = 1;

   public ScalarIntCallable(ChannelDao dao, long rowId) {
      this.dao = dao;
      this.rowId = rowId;
   }

   @Override
   public final Object call() {
      ChannelDao dao = this.dao;
      SqlStatements statements = (SqlStatements)dao.statements;
      RoomDatabase database = (RoomDatabase)dao.database;
      SqlStatement statement = statements.compileStatement();
      statement.bind(1, this.rowId);
      statement.bind(2, (long)this.mode);

      Integer updated;
      try {
         database.beginTransaction();

         try {
            updated = statement.executeUpdate();
            // Marked successful only after executeUpdate returns, so an exception reaches
            // endTransaction without success and the transaction is rolled back.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         statements.releaseStatement(statement);
      }

      return updated;
   }
}
