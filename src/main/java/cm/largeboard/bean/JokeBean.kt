/*
 * Joke data: id defaults to 0 and content to null, compared by value.
 */
package cm.largeboard.bean

data class JokeBean(val id: Int = 0, val content: String? = null)
