package app.reader;

import java.io.Serializable;

/**
 * The book handed to the reader screens as the "book_info" extra.
 */
public class BookInfo implements Serializable {
    public String bookId;
    public int bookType;
}
