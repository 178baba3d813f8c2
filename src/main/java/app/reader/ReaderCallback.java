/*
 * Interface with no methods; implementers share only the type itself.
 */
package app.reader;

public interface ReaderCallback {
}
