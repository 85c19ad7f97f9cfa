package app.auth2;

/**
 * The outcome of a sign-out: which of its steps succeeded.
 *
 * @param configChecked whether the config check step succeeded.
 * @param cachesDropped whether the caches were dropped.
 * @param infoSent whether the device info was sent.
 */
public final class LogoutOutcome {
    /**
     * Each flag is independent of the others. All three false means no step succeeded.
     */
    public final boolean configChecked;
    public final boolean cachesDropped;
    public final boolean infoSent;

    public LogoutOutcome(boolean configChecked, boolean cachesDropped, boolean infoSent) {
        this.configChecked = configChecked;
        this.cachesDropped = cachesDropped;
        this.infoSent = infoSent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LogoutOutcome)) return false;
        LogoutOutcome that = (LogoutOutcome) o;
        if (configChecked != that.configChecked) return false;
        if (cachesDropped != that.cachesDropped) return false;
        return infoSent == that.infoSent;
    }

    @Override
    public int hashCode() {
        // Uses 1231 and 1237, the values Boolean.hashCode gives. With all three true the running
        // value goes 1231, 39392, then 1222383.
        int result = configChecked ? 1231 : 1237;
        result = 31 * result + (cachesDropped ? 1231 : 1237);
        return 31 * result + (infoSent ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "Outcome(configChecked=" + configChecked + ", cachesDropped=" + cachesDropped
                + ", infoSent=" + infoSent + ")";
    }
}
