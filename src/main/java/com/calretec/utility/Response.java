package com.calretec.utility;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Empty and package-private, so only com.calretec.utility can reference it.
 */
@EvdezoInclude
class Response{
}
