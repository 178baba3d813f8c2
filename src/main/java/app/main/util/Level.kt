/*
 * A user's level number and optional name, both defaulted so Level() is valid.
 */
package app.main.util

data class Level(val level: Int = 0, val name: String? = null)
