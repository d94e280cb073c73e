/*
 * Immutable value that holds an auth token with its expiration and creation timestamps, compared
 * and hashed over all three fields.
 */
package installations;

import util.InputUtils;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationTokenResult) {
            InstallationTokenResult other = (InstallationTokenResult) obj;
            // The token is dereferenced directly, so equality and hashing need a non-null token,
            // which TokenResultListener checks before constructing one.
            if (this.token.equals(other.token) && this.tokenExpirationTimestamp == other.tokenExpirationTimestamp && this.tokenCreationTimestamp == other.tokenCreationTimestamp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        // Each long is folded to an int by XOR of its high and low halves, so 0x1_00000005 gives 1
        // ^ 5 = 4; the parts are then combined with XOR and the 1000003 multiplier.
        int hash = (((int) (expiration ^ (expiration >>> 32))) ^ hashCode) * 1000003;
        long creation = this.tokenCreationTimestamp;
        return ((int) (creation ^ (creation >>> 32))) ^ hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallationTokenResult{token=");
        builder.append(this.token);
        builder.append(", tokenExpirationTimestamp=");
        builder.append(this.tokenExpirationTimestamp);
        builder.append(", tokenCreationTimestamp=");
        // The creation timestamp and the closing brace go to InputUtils.appendAndBuild, which
        // produces the returned string.
        return InputUtils.appendAndBuild(this.tokenCreationTimestamp, "}", builder);
    }
}
