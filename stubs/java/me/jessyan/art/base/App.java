// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.base;

import me.jessyan.art.di.component.AppComponent;

/** Implemented by the app's Application; ArtUtils.obtainAppComponentFromContext reads it. */
public interface App {
    AppComponent getAppComponent();
}
