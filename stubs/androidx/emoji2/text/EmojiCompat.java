/* Stand-in for androidx.emoji2's EmojiCompat (emoji2 is not on this build's classpath): only the nested loader types the app's library copy (DispatchTask kind 1) uses. */
package androidx.emoji2.text;

public class EmojiCompat {

    /** Loads the emoji metadata and reports to the callback. */
    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    /** Told when the emoji metadata has loaded or failed to load. */
    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onLoaded(MetadataRepo metadataRepo);

        public abstract void onFailed(Throwable throwable);
    }
}
