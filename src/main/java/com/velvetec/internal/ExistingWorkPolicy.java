package com.velvetec.internal;

import java.text.SimpleDateFormat;

public final class ExistingWorkPolicy {

    public String label;

    public String name;

    public String date;

    public String tag;

    public Long timestamp;

    public String source;

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    public ExistingWorkPolicy() {}

    public ExistingWorkPolicy(Builder builder) {
        date = new SimpleDateFormat("", LocaleHolder.locale).format(builder.timestamp);
        timestamp = builder.timestamp;
        tag = builder.tag;
        label = builder.label;
        name = builder.name;
        source = builder.source;
    }

    public final String format() {
        return String.format("", date, timestamp, tag, label, name, source);
    }

    public static final class Builder {

        public String source = "";

        public String tag = "";

        public Long timestamp = null;

        public String name = "";

        public String label = "";

        public final Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public final Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public final Builder label(String label) {
            this.label = label;
            return this;
        }

        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final Builder source(String source) {
            this.source = source;
            return this;
        }

        public static Long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }
    }
}
