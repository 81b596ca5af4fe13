package com.priroria.wb.common.entity;

/**
 * One gift of the list GetGiftResp holds; nothing reads its fields.
 */
public class ChatGiftBean {
}
