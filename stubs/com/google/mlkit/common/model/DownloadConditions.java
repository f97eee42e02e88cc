package com.google.mlkit.common.model;

/** STAND-IN for ML Kit's DownloadConditions (not served); the stand-in download ignores them. */
public class DownloadConditions {
    private final boolean wifiRequired;

    private DownloadConditions(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
    }

    public boolean isWifiRequired() {
        return this.wifiRequired;
    }

    public static class Builder {
        private boolean wifiRequired;

        public Builder requireWifi() {
            this.wifiRequired = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(this.wifiRequired);
        }
    }
}
