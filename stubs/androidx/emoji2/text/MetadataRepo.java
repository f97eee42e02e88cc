/* Stand-in for androidx.emoji2's MetadataRepo (emoji2 is not on this build's classpath): the loaded emoji metadata, passed through by DispatchTask kind 1's callback. */
package androidx.emoji2.text;

public final class MetadataRepo {
}
