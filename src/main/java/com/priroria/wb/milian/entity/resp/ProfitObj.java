package com.priroria.wb.milian.entity.resp;

/**
 * "Cash.GetProfit" info[0]: the labels and amounts of the income screen. Amounts are in coins;
 * cash_rate is how many coins make one yuan.
 */
public class ProfitObj {
    String all_name;
    String all;
    String can_name;
    String can;
    String get_name;
    String cash_rate;
    String tip;

    public String getAll_name() {
        return all_name;
    }

    public String getAll() {
        return all;
    }

    public String getCan_name() {
        return can_name;
    }

    public String getCan() {
        return can;
    }

    public String getGet_name() {
        return get_name;
    }

    public String getCash_rate() {
        return cash_rate;
    }

    public String getTip() {
        return tip;
    }
}
