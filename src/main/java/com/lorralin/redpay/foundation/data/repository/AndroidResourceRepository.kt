package com.lorralin.redpay.foundation.data.repository

import android.content.Context

/**
 * [ResourceRepository] over the given context's resources: foundationv2's repository, which
 * serves the same members, under this version's interface. loadJSONFromAsset gives the asset's
 * text, or the IOException when it can't be read.
 */
class AndroidResourceRepository(context: Context) :
    com.lorralin.redpay.foundationv2.repository.AndroidResourceRepository(context), ResourceRepository
