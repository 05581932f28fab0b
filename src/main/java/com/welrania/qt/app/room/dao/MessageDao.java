/*
 * Stores messages, deletes one or many, and lists a user's messages. MessageDaoImpl implements it
 * over the qt_message table.
 */
package com.welrania.qt.app.room.dao;

import com.welrania.qt.app.room.entity.MessageBean;

import java.util.List;

/**
 * 消息数据的数据库访问
 */
public interface MessageDao {
    void insert(MessageBean bean);

    void delete(MessageBean bean);

    void deleteAll(List<MessageBean> list);

    /**
     * 查询某用户的消息, 按日期倒序
     */
    List<MessageBean> findByUserId(String userId);
}
