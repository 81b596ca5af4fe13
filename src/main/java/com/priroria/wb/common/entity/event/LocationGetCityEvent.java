package com.priroria.wb.common.entity.event;

/**
 * The current city became known.
 */
public class LocationGetCityEvent {
}
