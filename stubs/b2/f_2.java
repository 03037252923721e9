// Stand-in for play-services LibraryVersion (obfuscated b2.f): c = the instance, a(library) = its version,
// the "version" entry of the class path's /<library>.properties, or "UNKNOWN" where the class path holds none.
package b2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class f_2 {
    public static final f_2 c = new f_2();

    public String a(String libraryName) {
        if (libraryName == null || libraryName.isEmpty()) throw new IllegalArgumentException("Please provide a valid libraryName");
        try (InputStream in = f_2.class.getResourceAsStream("/" + libraryName + ".properties")) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(in);
                return properties.getProperty("version", "UNKNOWN");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "UNKNOWN";
    }
}
