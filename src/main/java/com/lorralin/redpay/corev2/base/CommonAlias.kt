package com.lorralin.redpay.corev2.base
