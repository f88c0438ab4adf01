/*
 * Uses OrderProcessor's behaviour unchanged, adding no overrides of its own.
 */
package com.lorralin.feature.payment.domain.processor.orderProcessor

import com.lorralin.core.base.ResourceRepository

class IDNOrderProcessor(resourceRepository: ResourceRepository) : OrderProcessor(resourceRepository)
