// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.integration;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;
import retrofit2.Retrofit;

/** IRepositoryManager over one Retrofit; services and repositories are cached per class. */
public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, IModel> repositories = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        if (retrofit == null) {
            throw new NullPointerException("retrofit");
        }
        this.retrofit = retrofit;
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object cached = services.get(service);
        if (cached == null) {
            cached = retrofit.create(service);
            services.put(service, cached);
        }
        return service.cast(cached);
    }

    @Override
    public synchronized <T extends IModel> T createRepository(Class<T> repository) {
        IModel cached = repositories.get(repository);
        if (cached == null) {
            try {
                cached = repository.getConstructor(IRepositoryManager.class).newInstance(this);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(repository.getName()
                        + " needs a public constructor taking IRepositoryManager", e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Creating " + repository.getName() + " failed", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Creating " + repository.getName() + " failed", e);
            }
            repositories.put(repository, cached);
        }
        return repository.cast(cached);
    }
}
