package com.lorralin.redpay.foundation.entities.reqres.visa
