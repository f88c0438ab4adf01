// Stand-in for the MoEngage SDK, which no registry here serves: the data centres the SDK can send to.
package com.moengage.core

enum class DataCenter {
    DATA_CENTER_1, DATA_CENTER_2, DATA_CENTER_3, DATA_CENTER_4
}
