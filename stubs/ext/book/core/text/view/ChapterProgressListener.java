// Stand-in for the e-book engine's chapter progress listener.
package ext.book.core.text.view;

public interface ChapterProgressListener {
    void onChapterProgress(int chapterIndex, String position);
}
