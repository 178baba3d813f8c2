// Stand-in for the e-book engine's stream parser interface.
package app.core.main.data.parse;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {
    Object parse(InputStream in) throws IOException;
}
