/*
 * Empty Serializable marker type; its class alone carries the meaning.
 */
package com.priroria.wb.common.entity.event;

import java.io.Serializable;

public class SkipEvent implements Serializable {
}
