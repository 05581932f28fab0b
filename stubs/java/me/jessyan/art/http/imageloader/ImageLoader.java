// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.http.imageloader;

/**
 * Returned by AppComponent.imageLoader(). The app only fetches it (the demo holder
 * ActivityLauncher) and never loads an image through it, so it has no members.
 */
public final class ImageLoader {
}
