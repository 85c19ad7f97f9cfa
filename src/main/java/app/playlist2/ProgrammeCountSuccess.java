/*
 * Wraps a programme count as an EpgResult success, equal to another only when both counts match.
 */
package app.playlist2;

import app.util.HashUtil;

/** Success result carrying a programme count. */
public final class ProgrammeCountSuccess extends EpgResult {
    public final int programmeCount;

    public ProgrammeCountSuccess(int programmeCount) {
        super();
        this.programmeCount = programmeCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // False for null and for other EpgResult types, even when they carry the same number.
        if (!(obj instanceof ProgrammeCountSuccess)) {
            return false;
        }
        ProgrammeCountSuccess programmeCountSuccess = (ProgrammeCountSuccess) obj;
        return this.programmeCount == programmeCountSuccess.programmeCount;
    }

    @Override
    public int hashCode() {
        // The hash is the count itself, so a count of 240 hashes to 240.
        return Integer.hashCode(this.programmeCount);
    }

    @Override
    public String toString() {
        return HashUtil.appendAndBuild(new StringBuilder("Success(programmeCount="), this.programmeCount, ")");
    }
}
