/*
 * Gathers view ids as Java fields that the Kotlin pages and ChooseCountryFragment read in place of
 * R.id. Most names match their layout id, but topBar points at R.id.topbar. Renaming an id in a
 * layout means changing its field here too, or the build fails.
 */
package com.zennora.banlv;

/**
 * The view ids that the Kotlin files and ChooseCountryFragment read, each the R.id of the same
 * name.
 */
public final class ViewIds {
    public static final int topBar = R.id.topbar;
    public static final int list = R.id.list;
    public static final int frameContainer = R.id.frameContainer;
    public static final int shebeixinghao = R.id.shebeixinghao;
    public static final int shebeimingcheng = R.id.shebeimingcheng;
    public static final int xitong = R.id.xitong;
    public static final int yiyong = R.id.yiyong;
    public static final int keyong = R.id.keyong;
    public static final int ccyiyong = R.id.ccyiyong;
    public static final int cckeyong = R.id.cckeyong;
    public static final int fblpx = R.id.fblpx;
    public static final int dianliang = R.id.dianliang;
    public static final int health = R.id.health;
    public static final int batteryLayout = R.id.batteryLayout;
    public static final int memoryLayout = R.id.memoryLayout;
    public static final int storageLayout = R.id.storageLayout;
    public static final int screenLayout = R.id.screenLayout;
}
