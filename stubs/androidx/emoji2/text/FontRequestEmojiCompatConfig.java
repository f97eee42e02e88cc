/* Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig (emoji2 is not on this build's classpath): the loader and executor members DispatchTask kind 1 uses. */
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class FontRequestEmojiCompatConfig {
    private final EmojiCompat.MetadataRepoLoader metadataLoader;
    private Executor loadingExecutor;

    public FontRequestEmojiCompatConfig(EmojiCompat.MetadataRepoLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }

    public FontRequestEmojiCompatConfig setLoadingExecutor(Executor executor) {
        this.loadingExecutor = executor;
        return this;
    }

    public final EmojiCompat.MetadataRepoLoader getMetadataRepoLoader() {
        return this.metadataLoader;
    }
}
