// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: a trip update.
package com.dranetec.sdk.views.dao;

public class Trip {
}
