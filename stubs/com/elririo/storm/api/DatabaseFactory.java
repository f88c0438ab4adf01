// Stand-in for the storm ORM's DatabaseFactory (com.elririo.storm.api): names the database, its version and the table
// helpers whose tables it holds; DatabaseHelper creates and upgrades the database from it.
package com.elririo.storm.api;

import com.elririo.storm.TableHelper;

public interface DatabaseFactory {
    String getName();

    int getVersion();

    TableHelper[] getTableHelpers();
}
