/*
 * Holds a single integer server status, set through the constructor, the fluent builder or the
 * setter, with equality and hashing based on that one number.
 */
package com.bralevo.inbox.common.types.response;

public class HealthCheckResponse {

    public int serverStatus;

    public HealthCheckResponse(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public static HealthCheckResponseBuilder builder() { return new HealthCheckResponseBuilder(); }

    /**
     * The builder's serverStatus starts at 0, the int default, so calling build() without
     * serverStatus(...) yields a status of 0.
     */
    public static class HealthCheckResponseBuilder {
        public int serverStatus;

        public HealthCheckResponseBuilder() {
        }

        public HealthCheckResponseBuilder serverStatus(int serverStatus) {
            this.serverStatus = serverStatus;
            return this;
        }

        public HealthCheckResponse build() {
            return new HealthCheckResponse(this.serverStatus);
        }

        public String toString() {
            return "HealthCheckResponse.HealthCheckResponseBuilder(serverStatus=" + this.serverStatus + ")";
        }
    }

    public boolean canEqual(Object other) {
        return (other instanceof HealthCheckResponse);
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HealthCheckResponse)) return false;
        HealthCheckResponse other = (HealthCheckResponse) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) return false;
        if (getServerStatus() != other.getServerStatus()) return false;
        return true;
    }

    public int getServerStatus() {
        return this.serverStatus;
    }

    public int hashCode() {
        int result = 1;
        // The hash is 59 plus the status, so a status of 200 hashes to 259, and equal statuses
        // always give equal hashes as equals requires.
        result = result * 59 + getServerStatus();
        return result;
    }

    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public String toString() {
        return "HealthCheckResponse(serverStatus=" + getServerStatus() + ")";
    }
}
