package model

/**
 * One message of the conversation screen, as the list shows it. The fields are those of the
 * stored row (MessageEntity); text1 is the spoken or typed text and text2 its translation.
 */
data class Message(
    @JvmField val id: Long,
    @JvmField val langCode1: String,
    @JvmField val langCode2: String,
    @JvmField var text1: String,
    @JvmField var text2: String,
    @JvmField val isTextToSpeachSupported: Boolean,
    @JvmField val isMyMessage: Boolean,
    @JvmField var isLoadingTranslation: Boolean,
    @JvmField var isError: Boolean
)
