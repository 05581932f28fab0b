package com.welrania.qt.app.room.entity;

public class MessageBean {
    public int msgId; // msg_id, 0 时自增
    public String title;
    public String text;
    public String date;
    public String userId; // user_id
    public String userName; // user_name
    public String plate;
    public String plateColor;
    public String inTime; // in_time
    public String outTime; // out_time
    public String payMoney; // pay_money
    public String extaInfo; // exta_info
    public String section;
    public String berth;
    public String standard;
    public String custom; // 推送类型 0-4
    public String spare01; // spare_01
    public String spare02; // spare_02

    // 以下各项 PushActivity / NotificationMsgAdapter 读写, 不入库
    public String content;
    public String id;
    public String startTime;
    public String endTime;
    public String money;
    public String time;
    public String type;
    public String carInTime;
    public String carOutTime;
}
