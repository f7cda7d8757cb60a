/*
 * Regenerates R.java from the manifest and resources with aapt and checks that the committed
 * R.java matches it in content.
 */
package soldeza.realcarparkingistanbul;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    static String code(String file) throws Exception {
        // Drops block comments, even multi-line ones, and all whitespace, then turns "};" into
        // "}", so layout alone never fails the comparison.
        return Files.readString(Path.of(file)).replaceAll("(?s)/\\*.*?\\*/|\\s", "").replace("};", "}");
    }

    @Test
    public void aaptGivesEveryResourceItsNumberInR() throws Exception {
        // Removing old output means a stale R.java cannot pass if aapt writes nothing.
        Files.deleteIfExists(Path.of("target/R.java"));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target").inheritIO().start();
        // Waits for aapt to finish; a nonzero exit fails the test before any comparison.
        assertEquals(0, aapt.waitFor());
        assertEquals(code("src/main/java/soldeza/realcarparkingistanbul/R.java"), code("target/R.java"));
    }
}
