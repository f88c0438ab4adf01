// Rewrites one AAR or jar built on the old support library (android.support.*) to AndroidX with the served
// Jetifier (com.android.tools.build.jetifier:jetifier-processor), as the Android Gradle plugin's jetifier does.
// Run by tools/android-prep.py: java -cp <jetifier jars> tools/Jetify.java <input> <output>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
