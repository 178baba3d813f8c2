// Stand-in for the e-book engine's book model type.
package ext.book.core.text.model;

public interface BookModel {
}
