// Stand-in for MagicIndicator's title contract: a tab title told when it is selected, left or entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The title at index is being left; leavePercent runs 0..1 as the swipe goes on. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title at index is being entered; enterPercent runs 0..1 as the swipe goes on. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
