/*
 * Holds one chapter's id as a plain, mutable public field.
 */
package app.reader;

public class ChapterInfo {
    public String id;
}
