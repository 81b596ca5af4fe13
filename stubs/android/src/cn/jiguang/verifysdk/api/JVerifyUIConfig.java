// Stand-in for JVerification's JVerifyUIConfig: the look of the sign-in page (kept; the stand-in shows no page).
package cn.jiguang.verifysdk.api;

/**
 * Only these builder options exist, and nothing reads them back through a getter. The real class
 * has many more options and getters.
 */
public class JVerifyUIConfig {
    private final int navColor, numberColor;
    private final String navText, navReturnImgPath, logBtnText, logBtnImgPath, privacyOneName, privacyOneUrl;
    private final boolean statusBarColorWithNav, navTransparent;

    private JVerifyUIConfig(Builder b) {
        navColor = b.navColor;
        numberColor = b.numberColor;
        navText = b.navText;
        navReturnImgPath = b.navReturnImgPath;
        logBtnText = b.logBtnText;
        logBtnImgPath = b.logBtnImgPath;
        privacyOneName = b.privacyOneName;
        privacyOneUrl = b.privacyOneUrl;
        statusBarColorWithNav = b.statusBarColorWithNav;
        navTransparent = b.navTransparent;
    }

    public static class Builder {
        private int navColor, numberColor;
        private String navText, navReturnImgPath, logBtnText, logBtnImgPath, privacyOneName, privacyOneUrl;
        private boolean statusBarColorWithNav, navTransparent;

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean withNav) {
            statusBarColorWithNav = withNav;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            navReturnImgPath = path;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            logBtnImgPath = path;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOneName = name;
            privacyOneUrl = url;
            return this;
        }

        public Builder setNavTransparent(boolean transparent) {
            navTransparent = transparent;
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
