package com.priroria.wb.milian.entity.event;

/**
 * Asks the open screens to close the app; carries no fields.
 */
public class FinishAppEvent {
}
