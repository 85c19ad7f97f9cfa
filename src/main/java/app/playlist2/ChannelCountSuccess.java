/*
 * Wraps a channel count as a PlaylistResult success, with value equality on that count alone.
 */
package app.playlist2;

import app.util.HashUtil;

/** Success result carrying a channel count. */
public final class ChannelCountSuccess extends PlaylistResult {
    public final int channelCount;

    public ChannelCountSuccess(int channelCount) {
        super();
        this.channelCount = channelCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also false for null and for any other PlaylistResult type, even one carrying the same
        // number.
        if (!(obj instanceof ChannelCountSuccess)) {
            return false;
        }
        ChannelCountSuccess channelCountSuccess = (ChannelCountSuccess) obj;
        return this.channelCount == channelCountSuccess.channelCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a count of 12 hashes to 12.
        return Integer.hashCode(this.channelCount);
    }

    @Override
    public String toString() {
        return HashUtil.appendAndBuild(new StringBuilder("Success(channelCount="), this.channelCount, ")");
    }
}
