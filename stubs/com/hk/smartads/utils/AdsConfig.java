/*
 * Stand-in for the ad kit's configuration (com.hk.smartads), which no registry here serves.
 * There is no ad service to configure; build() hands the context on to Prefs.
 */
package com.hk.smartads.utils;

import android.content.Context;

public class AdsConfig {
    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setPackageName(String packageName) {
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            return this;
        }

        public AdsConfig build() {
            Prefs.context = context.getApplicationContext();
            return new AdsConfig();
        }
    }
}
