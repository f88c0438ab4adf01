package com.lorralin.feature.custinfo.helper
