package com.welrania.qt.adapter;

/** What an EmptyResultListener is made for: the adapter whose dialog it answers. */
interface ResultDialogOwner {
}
