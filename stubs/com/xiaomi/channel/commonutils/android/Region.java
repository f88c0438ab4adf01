// Stand-in for the Xiaomi MiPush SDK (a vendor jar no registry serves): the push region.
package com.xiaomi.channel.commonutils.android;

public enum Region {
    India
}
