/*
 * Closed set of four singletons, so a when over them needs no else branch.
 */
package com

sealed class DATACENTER {

    object DATA_CENTER1 : DATACENTER()

    object DATA_CENTER2 : DATACENTER()

    object DATA_CENTER3 : DATACENTER()

    object DATA_CENTER4 : DATACENTER()
}
