package com.welrania.qt.app.room.entity;

public class MessageBean {
    public int msgId; // msg_id, 0 时自增
    public String title;
    public String content; // text
    public String date;
    public String userId; // user_id
    public String userName; // user_name
    public String plate;
    public String plateColor;
    public String carInTime; // in_time
    public String carOutTime; // out_time
    public String money; // pay_money
    public String extaInfo; // exta_info
    public String section;
    public String berth;
    public String standard;
    public String type; // custom, 推送类型 0-4
    public String spare01; // spare_01
    public String spare02; // spare_02
}
