/*
 * Empty marker type; its class alone carries the meaning.
 */
package com.priroria.wb.common.entity.event;

public class MatchSuccessEvent {
}
