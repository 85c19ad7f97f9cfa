/*
 * Supplies one of thirty SQL texts through b(), chosen by the kind fixed at construction and
 * handed, together with either a r_2 or a Room database, to the e_2 superclass. The texts update
 * or delete rows in agent_tasks, channels, downloads, epg_programmes, series_episodes, favorites,
 * playlist_sources and the radio tables, and their ? placeholders are bound by position starting
 * at 1.
 */
package agent.task;

import M3.e_2;
import U2.r_2;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SqlStatements extends e_2 {
    /**
     * Set once in the constructor; b() picks its text from it, and every value outside 0 to 28,
     * including negatives, gets the radio_stations text in the default branch.
     */
    public final int kind;

    public SqlStatements(r_2 db, int kind) {
        super(db);
        this.kind = kind;
    }

    // The DAOs written from their calls hold Room's RoomDatabase: the same statements on it.
    public SqlStatements(RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String b() {
        switch (kind) {
            case 0:
                // Fourteen placeholders, bound in the order state, startedAt, completedAt,
                // heartbeatAt, progressPercent, resultSummary, resultDetail, errorCode,
                // errorMessage, retryCount, targetVersionName, targetVersionCode, logTail, with id
                // last at position 14.
                return "\n" +
                    "        UPDATE agent_tasks SET\n" +
                    "            state = ?, startedAt = ?, completedAt = ?,\n" +
                    "            heartbeatAt = ?, progressPercent = ?,\n" +
                    "            resultSummary = ?, resultDetail = ?,\n" +
                    "            errorCode = ?, errorMessage = ?,\n" +
                    "            retryCount = ?, targetVersionName = ?,\n" +
                    "            targetVersionCode = ?, logTail = ?\n" +
                    "        WHERE id = ?\n" +
                    "        ";
            case 1:
                return "DELETE FROM agent_tasks";
            case 2:
                return "DELETE FROM channels";
            case 3:
                // The LIMIT in the subquery caps each run: binding sourceId 5, generation 3 and
                // limit 500 removes at most 500 rows of source 5 whose generation is not 3.
                return "DELETE FROM channels WHERE id IN (SELECT id FROM channels WHERE sourceId = ? AND generation <> ? LIMIT ?)";
            case 4:
                return "DELETE FROM channels WHERE id IN (SELECT id FROM channels WHERE sourceId = ? LIMIT ?)";
            case 5:
                // Moves only rows whose sourceId is 0, giving them the bound sourceId and
                // generation.
                return "UPDATE channels SET sourceId = ?, generation = ? WHERE sourceId = 0";
            case 6:
                return "UPDATE downloads SET status = ?, failure = ?, updatedAt = ? WHERE id = ?";
            case 7:
                // Matches only rows still in RUNNING, so a progress update for a download whose
                // status has already changed touches no row.
                return "UPDATE downloads SET bytesDone = ?, totalBytes = ?, updatedAt = ? WHERE id = ? AND status = 'RUNNING'";
            case 8:
                return "UPDATE downloads SET status = 'DONE', filePath = ?, bytesDone = ?, totalBytes = ?, failure = NULL, updatedAt = ? WHERE id = ?";
            case 9:
                return "UPDATE downloads SET status = 'QUEUED', updatedAt = ? WHERE status = 'RUNNING'";
            case 10:
                return "DELETE FROM downloads WHERE id = ?";
            case 11:
                return "DELETE FROM downloads";
            case 12:
                return "DELETE FROM epg_programmes";
            case 13:
                return "DELETE FROM series_episodes WHERE seriesId = ?";
            case 14:
                return "DELETE FROM series_episodes";
            case 15:
                return "DELETE FROM favorites WHERE sourceId = ?";
            case 16:
                return "DELETE FROM favorites WHERE url = ?";
            case 17:
                return "DELETE FROM favorites";
            case 18:
                // Any source left in RUNNING becomes FAILED with lastError 'interrupted', and it
                // takes no parameters.
                return "UPDATE playlist_sources SET importState = 'FAILED', lastError = 'interrupted' WHERE importState = 'RUNNING'";
            case 19:
                return "DELETE FROM playlist_sources WHERE id = ?";
            case 20:
                // (id = ?) evaluates to 1 for the matching row and 0 for every other, so binding 7
                // leaves only source 7 active, and an id with no row leaves none active.
                return "UPDATE playlist_sources SET isActive = (id = ?)";
            case 21:
                return "UPDATE playlist_sources SET isActive = 0";
            case 22:
                // Binds the generation first and the id second; importRows is reset to 0 and
                // lastError is cleared.
                return "UPDATE playlist_sources SET importState = 'RUNNING', importGeneration = ?, importRows = 0, lastError = NULL WHERE id = ?";
            case 23:
                return "UPDATE playlist_sources SET importRows = ? WHERE id = ?";
            case 24:
                return "UPDATE playlist_sources SET importState = 'FAILED', lastError = ? WHERE id = ?";
            case 25:
                // Six placeholders in order: activeGeneration, importGeneration, channelCount,
                // lastRefreshedAt, importRows, then id; importState goes back to IDLE.
                return "UPDATE playlist_sources SET activeGeneration = ?, importGeneration = ?, channelCount = ?, lastRefreshedAt = ?, importState = 'IDLE', importRows = ?, lastError = NULL WHERE id = ?";
            case 26:
                return "DELETE FROM radio_favorites WHERE stationUuid = ?";
            case 27:
                return "DELETE FROM radio_countries";
            case 28:
                return "DELETE FROM radio_stations WHERE countryCode = ?";
            default:
                return "DELETE FROM radio_stations";
        }
    }
}
