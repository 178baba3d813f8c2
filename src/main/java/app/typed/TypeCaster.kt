/*
 * Converts a Castable to a type given only as a type argument.
 */
package app.typed

inline fun <reified T> castAs(castable: Castable): T {
    // Reification makes T's class object available here despite erasure.
    return castable.castTo(T::class.java)
}
