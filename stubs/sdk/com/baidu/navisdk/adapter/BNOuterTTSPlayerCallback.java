// Stand-in for the Baidu Navi SDK's BNOuterTTSPlayerCallback, the app's own text-to-speech player.
// The app passes null for it to BaiduNaviManager.init, so it declares nothing.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {
}
