// Stand-in for the JShare SDK's Platform: a share target (WeChat, QQ), passed back to PlatActionListener.
package cn.jiguang.share.android.api;

public abstract class Platform {

    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
