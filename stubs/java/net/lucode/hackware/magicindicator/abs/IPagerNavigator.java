package net.lucode.hackware.magicindicator.abs;

/** Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): what a MagicIndicator drives. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}
