package app.main.core.news

interface NewsDataProvider {
    /** The next search hint, or null while there is none. */
    fun getHintText(): CharSequence?
}
