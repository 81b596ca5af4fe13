// Stand-in for MagicIndicator's indicator contract: the mark drawn under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views, in page order, whose bounds the mark follows. */
    void onTitlesLaidOut(List<View> titles);

    void onPageScrolled(int position, float positionOffset);
}
