/*
 * Empty class: its instances carry no state and no behavior.
 */
package app.reader;

public class ReaderConfig {
}
