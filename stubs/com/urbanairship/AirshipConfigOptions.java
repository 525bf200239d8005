/*
 * Stand-in for Urban Airship's AirshipConfigOptions (com.urbanairship.android:urbanairship-core): not served here. The keys,
 * secrets and settings would identify the app to the Airship service, which is not reached, so the stand-in keeps none.
 */
package com.urbanairship;

public class AirshipConfigOptions {
    private AirshipConfigOptions() {
    }

    public static class Builder {
        public Builder setDevelopmentAppKey(String key) {
            return this;
        }

        public Builder setDevelopmentAppSecret(String secret) {
            return this;
        }

        public Builder setDevelopmentLogLevel(int logLevel) {
            return this;
        }

        public Builder setProductionAppKey(String key) {
            return this;
        }

        public Builder setProductionAppSecret(String secret) {
            return this;
        }

        public Builder setNotificationChannel(String channel) {
            return this;
        }

        public Builder setInProduction(boolean inProduction) {
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions();
        }
    }
}
