/*
 * Empty class: its instances hold no fields and no methods.
 */
package app.reader;

public class Settings {
}
