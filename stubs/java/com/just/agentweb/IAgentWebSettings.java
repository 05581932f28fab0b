// Stand-in for AgentWeb 4.0.x (com.just.agentweb), which no registry serves: the settings hook the
// builder takes (the app's CustomSettings extends AbsAgentWebSettings).
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    /** Applies the settings to the web view; returns this. */
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
