/*
 * Model for an MVP presenter that only keeps the IRepositoryManager it is given and returns it
 * from getmManager; onDestroy has nothing to release.
 */
package com.welrania.qt.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CommonRepository implements IModel {

    private final IRepositoryManager mManager;

    public CommonRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    public IRepositoryManager getmManager() {
        return mManager;
    }

    @Override
    public void onDestroy() {
    }
}
