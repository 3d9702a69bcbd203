/*
 * Holds the placeholder resources and the memory-cache choice that ToonImageLoader reads, set
 * through a chained Builder.
 */
package com.syvero.toon.core.utils.toonimageloader;

/**
 * How ToonImageLoader shows an image: the placeholders and whether it is kept in memory.
 */
public class ToonDisplayImageConfig {
    /**
     * Package-private so ToonImageLoader can read them; 0 means no placeholder, since the loader
     * skips resource 0.
     */
    int emptyRes, loadingRes, failRes;
    boolean cacheInMemory;

    public static class Builder {
        private final ToonDisplayImageConfig config = new ToonDisplayImageConfig();

        public Builder showImageForEmptyUri(int res) {
            config.emptyRes = res;
            return this;
        }

        public Builder showImageOnLoading(int res) {
            config.loadingRes = res;
            return this;
        }

        public Builder showImageOnFail(int res) {
            config.failRes = res;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            config.cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            return this;
        }

        public Builder considerExifParams(boolean consider) {
            return this;
        }

        public ToonDisplayImageConfig build() {
            // Returns the same instance the builder mutates, so setters called afterwards still
            // change it.
            return config;
        }
    }
}
