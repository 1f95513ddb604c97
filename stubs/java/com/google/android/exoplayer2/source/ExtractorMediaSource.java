// Stand-in for ExoPlayer's ExtractorMediaSource (com.google.android.exoplayer2.source): a Uri read
// through a data source factory; ExtractorMediaSource.Factory builds it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource {
    public final DefaultDataSourceFactory factory;
    public final Uri uri;

    ExtractorMediaSource(DefaultDataSourceFactory factory, Uri uri) {
        this.factory = factory;
        this.uri = uri;
    }

    public static class Factory {
        private final DefaultDataSourceFactory factory;

        public Factory(DefaultDataSourceFactory factory) {
            this.factory = factory;
        }

        /**
         * Only stores the factory and Uri, while ExoPlayer's version returns a source that loads
         * that media.
         */
        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(factory, uri);
        }
    }
}
