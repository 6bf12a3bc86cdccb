/*
 * Holds pushed items as a LinkedList of PushB plus a next_time long. It also defines PushType with
 * three codes: Notify 0, PopDesk 1 and UnReadMsgCount 2.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.PushB;

import java.util.LinkedList;

/***
 * APP信息接收那个接口
 */
public class PushP extends BaseProtocol {

    /***
     * 消息类型定义
     * 
     */
    public enum PushType {

        Notify(0), // 通知
        PopDesk(1), // 弹窗
        UnReadMsgCount(2);// 未读数

        /**
         * The -1 initializer is always overwritten, because each constant passes its own code to
         * the constructor.
         */
        private int type = -1;

        PushType(int type) {
            this.type = type;
        }

        public int getValue() {
            return type;
        }

        /**
         * Compares an int code with this constant's code; for example, PopDesk.equeal(1) is true
         * and PopDesk.equeal(2) is false.
         */
        public boolean equeal(int type) {
            return this.type == type;
        }

    }

    private long next_time;
    private LinkedList<PushB> list;

    public long getNext_time() {
        return next_time;
    }

    public void setNext_time(long next_time) {
        this.next_time = next_time;
    }

    public LinkedList<PushB> getList() {
        return list;
    }

    public void setList(LinkedList<PushB> list) {
        this.list = list;
    }

}
