/*
 * Stand-in for ALog's ALogConfiguration (ua.pp.ihorzak:alog, not served here): whether logging is on, its tag and whether
 * lines start with the thread name.
 */
package ua.pp.ihorzak.alog;

public final class ALogConfiguration {
    final boolean enabled;
    final boolean threadPrefix;
    final String tag;

    private ALogConfiguration(Builder builder) {
        enabled = builder.enabled;
        threadPrefix = builder.threadPrefix;
        tag = builder.tag;
    }

    public static final class Builder {
        private boolean enabled = true;
        private boolean threadPrefix;
        private String tag;

        public Builder enable(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder enableThreadPrefix(boolean threadPrefix) {
            this.threadPrefix = threadPrefix;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ALogConfiguration build() {
            return new ALogConfiguration(this);
        }
    }
}
