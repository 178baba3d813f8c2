// Stand-in for the e-book engine's book model: the chapter table and positions ("paragraph,element,char").
package ext.book.core.text.model;

public class BookModelImpl implements BookModel {
    public final ChapterTable chapterTable = new ChapterTable();

    public int getChapterLength(int chapter) {
        return chapterTable.getEntry(chapter).length;
    }

    public String getPosition(int chapter, int offset) {
        return buildPosition(0, 0, offset);
    }

    public static String buildPosition(int paragraph, int element, int character) {
        return paragraph + "," + element + "," + character;
    }
}
