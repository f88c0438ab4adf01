/*
 * Configures the app's database on top of the storm DatabaseHelper base class. It holds the file
 * name and schema version as constants and returns BACKUP_RESTORE as the upgrade strategy, unless
 * the crash reporter supplies a patch.
 */
package in.redbus.android.persistance;

import android.content.Context;

import com.elririo.storm.DatabaseHelper;
import com.elririo.storm.api.DatabaseFactory;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RbDatabaseHelper extends DatabaseHelper {
    /**
     * The same file name that DbHelper deletes when a notification query fails.
     */
    public static final String DB_NAME = "rbdb";
    public static final int DB_VERSION = 20;

    public RbDatabaseHelper(Context context, DatabaseFactory databaseFactory) {
        super(context, databaseFactory);
    }

    @Override
    public UpgradeStrategy getUpgradeStrategy() {
        // A patch from the crash reporter, looked up by class and method name, overrides the
        // returned strategy.
        Patch patch = EvdezoCrashReporter.getPatch(RbDatabaseHelper.class, "getUpgradeStrategy", null);
        if (patch != null) {
            return (UpgradeStrategy) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return UpgradeStrategy.BACKUP_RESTORE;
    }
}
