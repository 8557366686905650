// Run by Maven (antrun, generate-sources) with jetifier-processor on the class path: rewrites the
// Support Library references of the given AARs to AndroidX in place, as AGP's Jetifier would.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        for (String name : args) {
            // The processor writes to a separate file that then replaces the AAR, so an AAR is
            // never rewritten while it is being read. REPLACE_EXISTING lets the move overwrite the
            // original.
            File aar = new File(name), out = new File(name + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
