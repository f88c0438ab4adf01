package com.lorralin.redpay.foundationv2.entities.reqres.visa
