package app.sync.coroutines

/** One answer of a learn session: the card's favorites id and whether it was known. */
data class CardAnswer(val entryId: Long, val isCorrect: Boolean)
