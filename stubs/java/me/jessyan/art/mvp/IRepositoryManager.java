// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.mvp;

public interface IRepositoryManager {
    /** The Retrofit service for this interface, created once and cached. */
    <T> T createRetrofitService(Class<T> service);

    /** The repository of this class, made through its (IRepositoryManager) constructor and cached. */
    <T extends IModel> T createRepository(Class<T> repository);
}
