package theme_engine.script.io;

import java.io.InputStream;

/**
 * Theme files are plain UTF-8 XML, so the stream is handed on unchanged.
 */
public class StreamWrapper {
   public static InputStream wrap(InputStream in, String themeDir) {
      return in;
   }
}
