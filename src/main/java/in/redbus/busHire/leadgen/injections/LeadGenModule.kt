/*
 * Supplies the Dagger graph with a LeadGenDataSource built on the application context.
 */
package `in`.redbus.busHire.leadgen.injections

import dagger.Module
import dagger.Provides
import `in`.redbus.android.App
import `in`.redbus.busHire.leadgen.datasource.LeadGenDataSource

@Module
class LeadGenModule {
    @Provides
    fun provideLeadGenDataSource(): LeadGenDataSource {
        // The application context comes from App's singleton, so the data source is not tied to
        // any activity's lifetime.
        return LeadGenDataSource(App.getInstance().applicationContext)
    }
}
