package com.priroria.wb.common.entity.event;

/**
 * Posted after a recharge with the new coin balance, so screens that show it can update.
 */
public class CoinChangeEvent {
    String coin;

    public CoinChangeEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
