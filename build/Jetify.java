/*
 * Command-line tool that rewrites one archive through the jetifier processor with its default
 * configuration, doing nothing when the output file is already newer than the input.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Jetify in.aar out.aar: writes the AAR (its classes and resources) with the old support
 * library's names turned into AndroidX's, by the served jetifier-processor. Run by the pom (an
 * antrun java task with the plugin's class path) on uCrop 2.2.0 before build/aar.sh unpacks it;
 * an out newer than in is kept.
 */
public class Jetify {

    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        File in = new File(args[0]);
        File out = new File(args[1]);
        // File.lastModified is 0 for a missing file, so a missing output always runs the
        // transform; equal times also rerun it.
        if (out.lastModified() > in.lastModified()) {
            return;
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                .transform2(Collections.singleton(new FileMapping(in, out)), true, false);
    }
}
