// Stand-in for the e-book engine's page-turn modes, in the order ReaderManager's codes read.
package app.core.main.reader.setting;

public enum ScrollMode {
    none, curl, slide, shift, scroll
}
