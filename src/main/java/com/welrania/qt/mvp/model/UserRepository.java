/*
 * Fetches users through a Retrofit service that the repository manager supplies on every call. The
 * request comes back as an RxJava Observable, and nothing is sent until the caller subscribes to
 * it.
 */
package com.welrania.qt.mvp.model;

import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.User;

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class UserRepository implements IModel {

    private final IRepositoryManager mManager;

    public UserRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /** A page of users after lastIdQueried; evictCache is ignored, as there is no cache. */
    public Observable<List<User>> getUsers(int lastIdQueried, boolean evictCache) {
        // The page size is fixed at 10 and lastIdQueried is passed straight through, so
        // getUsers(20, true) asks the service for ids after 20 with a size of 10.
        return mManager.createRetrofitService(UserService.class).getUsers(lastIdQueried, 10);
    }

    @Override
    public void onDestroy() {
    }
}
